package app.ext

import android.content.Context
import android.view.View
import app.media.ActivityStack
import com.blankj.utilcode.util.Utils

/**
 * The application context: the one recorded in ActivityStack, else the one utilcode holds.
 */
fun getAppContext(): Context = ActivityStack.getApplication() ?: Utils.getApp()

object ViewExt {
    @JvmStatic
    fun appContext(): Context = getAppContext()

    @JvmStatic
    fun getAppContext(): Context = app.ext.getAppContext()

    /** Hides view (GONE); null is ignored. */
    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
