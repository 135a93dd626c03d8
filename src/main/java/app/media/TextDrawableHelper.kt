package app.media

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Sets one compound drawable of a TextView and keeps the other three. position: 0 left, 1 top,
 * 2 right, 3 bottom.
 */
object TextDrawableHelper {

    fun setCompoundDrawable(view: TextView, drawable: Drawable?, position: Int) {
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val drawables = view.compoundDrawables
        if (position in 0..3) {
            drawables[position] = drawable
        }
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    fun setCompoundDrawableRes(view: TextView, resId: Int, position: Int) {
        setCompoundDrawable(view, ContextCompat.getDrawable(view.context, resId), position)
    }
}
