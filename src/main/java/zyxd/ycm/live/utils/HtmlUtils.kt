/*
 * Turns HTML strings into Spanned text with inline images. Conversation content gets each img
 * source loaded as a 20dp square drawable. The logo text always embeds one bundled mipmap at that
 * drawable's own size. Neither method passes a tag handler, so only tags that Html itself knows
 * are handled.
 */
package zyxd.ycm.live.utils

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.ckujth.yu.R
import androidx.core.content.ContextCompat
import app.ext.ViewExt
import app.task.BackgroundExecutors
import app.media.AppUtils
import app.chat.ImageLoader
import java.util.Objects

object HtmlUtils {

    @JvmStatic
    fun loadConversationHtmlContent(content: String): SpannableStringBuilder {
        val spanned = Html.fromHtml(
            content,
            Html.ImageGetter { source ->
                val size = AppUtils.dp2px(20f)
                // fromHtml calls this getter once per img tag while it parses. It embeds whatever
                // loadDrawable returns at that moment, bounded to the same square, and a null
                // result is passed back unchanged.
                val drawable: Drawable? = ImageLoader.loadDrawable(source, size) {
                    BackgroundExecutors.executeDelayed(50) {
                    }
                }
                drawable?.setBounds(0, 0, size, size)

                drawable
            },
            null
        )
        // Copies the result into a mutable builder so callers can append text or add spans.
        return SpannableStringBuilder(spanned)
    }

    /**
     * 设置官方logo用来加入回复率
     * 获取官方认证标识
     * 回复率提升100%
     */
    fun loadOfficialLogo(): Spanned? {
        var htmlContent: Spanned? = null
        try {
            val span = "获取官方认证标识" +
                    "<img src='" + R.mipmap.comnearby_my_icon_true + "'/>" +
                    "，回复率提升100%"
            // The getter ignores source, so the src value only marks where the image goes, and the
            // bounds come from the drawable's intrinsic size. Any exception leaves htmlContent
            // null, which is what gets returned.
            htmlContent = Html.fromHtml(span, Html.ImageGetter { source: String? ->
                val drawable: Drawable? = ContextCompat.getDrawable(ViewExt.appContext(), R.mipmap.comnearby_my_icon_true)
                if (Objects.nonNull(drawable)) {
                    drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                }
                if (Objects.nonNull(drawable)) {
                    drawable
                } else {
                    null
                }
            }, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return htmlContent
    }

}
