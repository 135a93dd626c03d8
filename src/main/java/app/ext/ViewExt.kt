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

    @JvmStatic
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun show(view: View?) = visible(view)

    /** VISIBLE when show is true, otherwise GONE; null is ignored. */
    @JvmStatic
    fun showIf(view: View?, show: Boolean) {
        view?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The colour of a colour resource. */
    @JvmStatic
    fun color(resId: Int): Int = getAppContext().getColor(resId)

    /** Hides view (GONE); null is ignored. */
    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
