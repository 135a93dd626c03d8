package ext

import android.content.res.Resources
import android.view.View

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
