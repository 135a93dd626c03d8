package ext

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.media.ImageHelper
import com.blankj.utilcode.util.ColorUtils

/** dp to px with the system display density, e.g. 150.dp. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** GONE when [gone] is true, otherwise VISIBLE. */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/** VISIBLE when [visible] is true, otherwise GONE. */
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The text a message row shows for this value: empty when there is none. */
fun String?.toDisplayText(): String = this.orEmpty()

/** [default] when this string is null or empty. */
fun String?.orDefault(default: String): String = if (this.isNullOrEmpty()) default else this

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.showIf(show: Boolean) = if (show) show() else hide()

/** VISIBLE when [visible] is true, otherwise INVISIBLE (keeps its room). */
fun View?.visible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun TextView?.setTextSafely(text: CharSequence?) {
    this?.text = text ?: ""
}

fun TextView?.setBold(bold: Boolean) {
    this?.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}

fun String?.safeText(): String = this.orEmpty()

fun colorOf(colorRes: Int): Int = ColorUtils.getColor(colorRes)

/** Loads url into this image; [radius] is the corner the design rounds (the loader shows it square). */
fun ImageView?.load(url: String?, radius: Float) = ImageHelper.loadImage(this, url)

/** This text with each of [words] in the colour [colorRes], bold when [bold]. */
fun String.highlightText(words: Array<out String?>, colorRes: Int, bold: Boolean): CharSequence {
    val span = SpannableString(this)
    for (word in words) {
        val at = if (word.isNullOrEmpty()) -1 else indexOf(word)
        if (at < 0) continue
        span.setSpan(ForegroundColorSpan(colorOf(colorRes)), at, at + word!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) span.setSpan(StyleSpan(Typeface.BOLD), at, at + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return span
}

/** Shows [text] with its [progress] part in [color] (e.g. "#FF6C59") at [sizeSp]. */
fun TextView?.setProgressText(text: String, progress: String, color: String, sizeSp: Int) {
    val span = SpannableString(text)
    val at = text.indexOf(progress)
    if (at >= 0) {
        span.setSpan(ForegroundColorSpan(Color.parseColor(color)), at, at + progress.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(AbsoluteSizeSpan(sizeSp, true), at, at + progress.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this?.text = span
}
