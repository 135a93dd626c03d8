package ext

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import java.util.WeakHashMap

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

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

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
