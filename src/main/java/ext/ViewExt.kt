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
import com.bumptech.glide.Glide
import java.util.WeakHashMap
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

/** dp to px, as a call: 60.dp(). */
fun Int.dp(): Int = dp

/** VISIBLE when [visible] is true, otherwise GONE; null is ignored. */
fun View?.setVisible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

fun TextView?.setViewText(text: CharSequence?) {
    this?.text = text ?: ""
}

fun View?.setViewEnabled(enabled: Boolean) {
    this?.isEnabled = enabled
}

private val clickTimes = WeakHashMap<View, Long>()

/** When the view last took a tap (ms), 0 before the first. */
fun View.lastClickTime(): Long = clickTimes[this] ?: 0L

fun View.setLastClickTime(time: Long) {
    clickTimes[this] = time
}

/** Loads res (a file path, url or resource) into the view. */
fun ImageView.loadImage(res: Any?) {
    Glide.with(this).load(res).into(this)
}

/** Loads res as [loadImage]; a blurRadius above 0 hides its detail (drawn from a 16 px copy). */
fun ImageView.loadImageAt(res: Any?, blurRadius: Int = 0) {
    if (blurRadius > 0) Glide.with(this).load(res).override(16).into(this) else loadImage(res)
}

/** Loads an avatar, cut round. */
fun ImageView.loadAvatar(res: Any?) {
    Glide.with(this).load(res).circleCrop().into(this)
}

fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

/** VISIBLE when [visible] is true, otherwise INVISIBLE (keeps its room). */
fun View?.visible(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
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
