package ext

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.media.ImageHelper

/** The views and texts of the chat's card rows (VIP, live invite, sweet space, clock-in, same city). */
fun setViewsVisible(vararg views: View?) = views.forEach { it.show() }

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun String?.hasText(): Boolean = !isNullOrBlank()

/** Shows text, or hides the view when there is none. */
fun TextView?.setTextOrGone(text: CharSequence?) {
    this?.text = text
    setVisible(!text.isNullOrEmpty())
}

fun Array<out TextView?>.setTextsEnabled(enabled: Boolean) = forEach { it?.isEnabled = enabled }

/** A card's title: bold. */
fun applyTextStyle(view: TextView?) {
    view?.typeface = Typeface.DEFAULT_BOLD
}

fun dp(value: Int): Int = value.dp

fun ImageView?.setCorner(radius: Float) {
    this?.setCornerRadius(radius)
}

fun ImageView?.load(url: String?, placeHolder: Int = 0) {
    if (this == null) return
    if (placeHolder != 0) ImageHelper.loadImageWithPlaceholder(this, url, placeHolder) else ImageHelper.loadImage(this, url)
}

/** An avatar with its placeholder; corner and border are the design's (the loader shows it square). */
fun ImageView.loadAvatar(url: String?, placeHolder: Int, corner: Int, border: Int) = load(url, placeHolder)
