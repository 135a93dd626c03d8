package app.ext

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** Text helpers of the list rows. */
object StringExt {
    @JvmStatic
    fun orEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun orDefault(text: String?, default: String): String = if (text.isNullOrEmpty()) default else text

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /**
     * text with each of keys, where it first occurs, in colour colorRes, bold when bold, of sizeSp sp; the
     * clicks (one a key, or null) are not used by any caller.
     */
    @JvmStatic
    fun buildSpan(text: String, keys: Array<String>, clicks: Array<Any?>?, colorRes: Int, bold: Boolean, sizeSp: Int): CharSequence {
        val span = SpannableString(text)
        for (key in keys) {
            val start = text.indexOf(key)
            if (key.isEmpty() || start < 0) continue
            val end = start + key.length
            span.setSpan(ForegroundColorSpan(ViewExt.color(colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (bold) span.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }
}
