package app.ext

import android.content.Context
import android.view.View
import app.media.AppContextHolder

/**
 * The application context, as AppContextHolder finds it.
 */
fun getAppContext(): Context = AppContextHolder.getApplication()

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
