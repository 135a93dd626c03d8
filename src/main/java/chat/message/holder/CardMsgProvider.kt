/*
 * Binds a card message: the shared chat frame, a background image scaled against 250dp, an
 * optional pair of avatars, and a title, content and time whose colour, centring and visibility
 * come from the card body. Background images go through loadCardImage, which checks a bitmap cache
 * in the companion object before it loads through ImageLoader with a CardImageCallback. That cache
 * is shared by every instance. The image view is tagged with its URL before any load, and the
 * callback applies a bitmap only while the tag still matches. This keeps a recycled row from
 * showing a late image meant for another card.
 */
package chat.message.holder

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.ImageLoader
import app.ext.LoadCallback
import app.ext.StringExt
import app.ext.ViewExt
import app.media.AppUtils
import app.media.DynamicNavigator
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean
import java.util.HashMap

/**
 * [自定义消息]
 * CardMsgProvider - 卡片消息类型提供者
 * 
 * 功能说明：
 * - 显示背景图片
 * - 显示标题、内容、时间
 * - 支持头像显示
 * - 支持文本对齐和颜色配置
 */
class CardMsgProvider : MessageHolderBase() {
    override val itemViewType = 58

    /**
     * 内部类：卡片图片加载回调
     * 
     * @param imgUrl 图片URL
     * @param layout 卡片消息提供者
     * @param imageView 图片View
     */
    private class CardImageCallback(
        private val imgUrl: String,
        private val layout: CardMsgProvider,
        private val imageView: ImageView?
    ) : LoadCallback {

        /**
         * The bitmap is cached even when the view now shows another URL, so the next bind of this
         * URL is served from the cache.
         */
        override fun onSuccess(bitmap: Bitmap?) {
            bitmap?.let {
                putBitmap(imgUrl, it)
                if (imageView?.getTag(R.id.cardBgIv) == imgUrl) {
                    layout.resizeAndSetBitmap(imageView, it)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val imMessage = item.imMessage
        // setContentLayout must run before any card view is looked up, because every findViewById
        // below searches the content it places inside the common frame.
        val baseMsgLayout = createCommonLayout(helper)
        baseMsgLayout.setMessage(item)

        baseMsgLayout.setContentLayout(R.layout.comnearby_holder_item_card_msg)

        // 时间显示
        val timeTv = baseMsgLayout.findViewById<TextView>(R.id.chatTimeTv)
        bindChatTime(timeTv, helper.absoluteAdapterPosition, imMessage)

        // When no card body was parsed, only the frame and the time are bound.
        item.cardBean?.body?.let { bodyBean ->
            // type 为 1 时隐藏头像、封面和钻石数
            val isPureBubble = bodyBean.type == 1

            if (isPureBubble) {
                ViewExt.gone(baseMsgLayout.findViewById<View>(R.id.chatAvatarIv))
                ViewExt.gone(baseMsgLayout.findViewById<View>(R.id.chatCoverIv))
                ViewExt.gone(baseMsgLayout.findViewById<View>(R.id.chatDiamondCountTv))
            }

            // 加载背景图片
            loadCardImage(baseMsgLayout.findViewById<ImageView>(R.id.cardBgIv), bodyBean.imgUrl)

            // 获取视图元素
            val titleTv = baseMsgLayout.findViewById<TextView>(R.id.titleTv)
            val contentTv = baseMsgLayout.findViewById<TextView>(R.id.contentTv)
            val timeStrTv = baseMsgLayout.findViewById<TextView>(R.id.timeTv)
            val leftAvatarIv = baseMsgLayout.findViewById<ImageView>(R.id.leftAvatarIv)
            val rightAvatarIv = baseMsgLayout.findViewById<ImageView>(R.id.rightAvatarIv)

            // 头像显示控制：只有当 icon1 和 icon2 都有值时才显示
            val hasBothAvatars = StringExt.isNotEmpty(bodyBean.icon1) && StringExt.isNotEmpty(bodyBean.icon2)
            // The avatar row shows only when both icons are non-empty, but both icons are still
            // passed to ImageLoader.loadIcon either way.
            ViewExt.setVisible(baseMsgLayout.findViewById<View>(R.id.avatarLayout), hasBothAvatars)

            // 加载头像图片
            leftAvatarIv?.let { ImageLoader.loadIcon(it, bodyBean.icon1) }
            rightAvatarIv?.let { ImageLoader.loadIcon(it, bodyBean.icon2) }

            // 标题颜色和对齐
            val titleColor = AppUtils.parseColor(bodyBean.titleColor)
            // A parsed value of 0 counts as unset and falls back to the default title colour. The
            // same rule applies to the content colour below.
            if (titleColor != 0) {
                titleTv?.setTextColor(titleColor)
            } else {
                titleTv?.setTextColor(ViewExt.color(R.color.color_FE5A85))
            }
            // Centring is applied only when the flag is true. Nothing here sets another gravity
            // when the flag is false.
            if (bodyBean.titleCenter) {
                titleTv?.gravity = Gravity.CENTER
            }

            // 时间对齐
            if (bodyBean.timeCenter) {
                timeStrTv?.gravity = Gravity.CENTER
            }

            // 内容对齐
            if (bodyBean.contentCenter) {
                contentTv?.gravity = Gravity.CENTER
            }

            // 内容颜色
            val contentColor = AppUtils.parseColor(bodyBean.contentColor)
            if (contentColor != 0) {
                contentTv?.setTextColor(contentColor)
            } else {
                contentTv?.setTextColor(ViewExt.color(R.color.color_666666))
            }

            // 设置标题（为空时隐藏）
            val hasTitle = StringExt.isNotEmpty(bodyBean.title)
            ViewExt.setVisible(titleTv, hasTitle)

            // 设置内容（为空时隐藏）
            val hasContent = StringExt.isNotEmpty(bodyBean.content)
            ViewExt.setVisible(contentTv, hasContent)

            // 设置时间（为空时隐藏）
            val hasTime = StringExt.isNotEmpty(bodyBean.timeStr)
            ViewExt.setVisible(timeStrTv, hasTime)

            ViewExt.setTextOrGone(titleTv, bodyBean.title)
            ViewExt.setTextOrGone(timeStrTv, bodyBean.timeStr)

            // 处理内容中的超链接
            setHrefText(contentTv, bodyBean.contentHrefList, bodyBean.content, false)
        }
    }

    companion object {
        // 卡片背景图缓存
        private val bitmapCache = HashMap<String, Bitmap>()

        /**
         * 存储图片到缓存（最多缓存 100 张）
         * @param imgUrl 图片URL
         * @param bitmap 图片位图
         */
        fun putBitmap(imgUrl: String, bitmap: Bitmap) {
            // Once 100 entries are stored, nothing is added or replaced and nothing is evicted.
            // URLs that are not already cached then load through ImageLoader on every bind.
            if (bitmapCache.size < 100) {
                bitmapCache[imgUrl] = bitmap
            }
        }

        /**
         * 从缓存获取图片
         * @param imgUrl 图片URL
         * @return 图片位图，不存在返回null
         */
        fun getBitmap(imgUrl: String): Bitmap? {
            return bitmapCache[imgUrl]
        }
    }

    /**
     * 加载并缓存卡片背景图片
     * @param imageView 图片View
     * @param imgUrl 图片URL
     */
    private fun loadCardImage(imageView: ImageView?, imgUrl: String) {
        // 检查缓存
        imageView?.setTag(R.id.cardBgIv, imgUrl)
        // The tag is written before the cache lookup. A callback still pending for this view's
        // earlier URL then sees a different tag and leaves the view alone.
        val cachedBitmap = getBitmap(imgUrl)
        if (cachedBitmap != null) {
            resizeAndSetBitmap(imageView, cachedBitmap)
            return
        }
        // 异步加载图片
        val callback: LoadCallback = CardImageCallback(imgUrl, this, imageView)
        ImageLoader.loadWithCallback(ViewExt.appContext(), imgUrl, callback)
    }

    /**
     * 调整大小并设置位图
     * 
     * @param imageView 图片View
     * @param bitmap 原始位图
     */
    private fun resizeAndSetBitmap(imageView: ImageView?, bitmap: Bitmap) {
        // Any exception while sizing or setting the bitmap is caught and printed, so one bad image
        // does not break the bind.
        try {
            // 按 250dp 计算缩放后的尺寸
            val size = DynamicNavigator.computeSize(bitmap.width, bitmap.height, ViewExt.dp(250.0f))

            // 更新 ImageView 的布局参数
            val layoutParams = imageView?.layoutParams
            // computeSize returns the width in size[0] and the height in size[1]. These are
            // written only when the view's params are ConstraintLayout.LayoutParams.
            val params = if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams
            } else null

            params?.width = size[0]
            params?.height = size[1]
            imageView?.layoutParams = params

            // 设置图片
            imageView?.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
