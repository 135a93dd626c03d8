package app.ext

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import app.media.AppContextHolder
import app.media.AppUtils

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

    /** VISIBLE when show is true, otherwise GONE; null is ignored. */
    @JvmStatic
    fun goneIf(view: View?, gone: Boolean) = showIf(view, !gone)

    fun showIf(view: View?, show: Boolean) {
        view?.visibility = if (show) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = showIf(view, visible)

    /** Shows text, or hides the view when there is none. */
    @JvmStatic
    fun setTextOrGone(view: TextView?, text: CharSequence?) {
        view?.text = text
        showIf(view, !text.isNullOrEmpty())
    }

    /** The colour of a colour resource. */
    @JvmStatic
    fun color(resId: Int): Int = getAppContext().getColor(resId)

    /** Hides view (GONE); null is ignored. */
    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    /** Shows view (VISIBLE); null is ignored. */
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /** Sets the text of a view that may be missing; null text shows "". */
    @JvmStatic
    fun setTextSafe(view: TextView?, text: CharSequence?) {
        view?.text = text ?: ""
    }

    /** Clips view to rounded corners of radius dp. */
    @JvmStatic
    fun setRadius(view: View?, radius: Float) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, dp(radius).toFloat())
            }
        }
        view.clipToOutline = true
    }

    /** dp in pixels. */
    @JvmStatic
    fun dp(value: Float): Int = AppUtils.dpToPx(value)
}
