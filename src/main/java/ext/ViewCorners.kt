package ext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view to a rectangle with corners of radius dp. */
fun View.setCornerRadius(radius: Float) {
    val px = radius * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, px)
        }
    }
    clipToOutline = true
}
