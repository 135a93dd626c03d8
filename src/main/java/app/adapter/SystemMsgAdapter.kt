/*
 * Binds system messages into one row layout that shows either a reply bubble or a system block.
 * For a system item, a non-null report content switches the block to a daily report section. The
 * HTML content then becomes a span builder whose href-list ranges turn into clickable links, and
 * an optional banner image comes from a shared bitmap cache or from a load callback guarded by a
 * view tag. Link and banner taps route through tipsHrefListClick, and the banner falls back to a
 * web-page jump. Any exception while binding is caught, and only the raw HTML text is then shown.
 */
package app.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.jaltavel.baselibrary.bean.TLDCReportContent
import com.jaltavel.baselibrary.bean.TLDCSystemMsgDataBody
import com.jaltavel.baselibrary.bean.TLDCTipsHrefListBean
import app.media.AppConfig3
import app.media.DateUtils
import app.media.DebugLog
import app.media.DynamicNavigator
import app.media.EventTracker
import app.chat.JumpRouter
import app.ext.ImageLoader
import app.ext.LoadCallback
import app.ext.StringExt
import app.ext.ViewExt
import java.util.Date
import zyxd.fish.chat.data.bean.TLCFSystemMessage
import app.live.ui.view.SystemInfoDailyView
import zyxd.ycm.live.utils.AppUtil

/**
 * activity is kept for the banner click fallback, which opens a web page with it.
 */
class SystemMsgAdapter(val activity: Activity) : BaseQuickAdapter<TLCFSystemMessage, BaseViewHolder>(R.layout.comnearby_system_msg_item) {

    /**
     * Feeds a list of tip strings to the Banner view, one page per string.
     */
    inner class TipsBannerAdapter(list: List<String>) : BannerAdapter<String, BaseViewHolder>(list) {

        override fun onBindView(holder: BaseViewHolder?, data: String?, position: Int, size: Int) {
            val tipsTv = holder?.getView<TextView>(R.id.tipsTv)
            // Kotlin: 空安全检查，避免NPE
            tipsTv?.let { textView ->
                ViewExt.setTextSafe(textView, data)
            }
        }

        /**
         * Inflating with a null root discards the layout's own root params, so full-size params
         * are set by hand before the holder is built.
         */
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
            val inflate = View.inflate(parent?.context, R.layout.comnearby_holder_item_system_info_tips, null)
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            inflate?.layoutParams = layoutParams
            return BaseViewHolder(inflate)
        }
    }

    /**
     * Returns at once on null, so convert can call it for every system item and only daily items
     * get filled.
     */
    private fun bindDailyReport(holder: BaseViewHolder, reportContent: TLDCReportContent?) {
        // Kotlin: 使用let代替if判空，更安全
        reportContent ?: return
        reportContent.let { content ->

            holder.setText(R.id.dailyTimeTv,content.dateStr)

            // 加载图片资源
            val promoteIv = holder.getView<ImageView>(R.id.promoteIv)
            ImageLoader.load(promoteIv, content.promoteIcon, 0f, 0)
            val videoPromoteIv = holder.getView<ImageView>(R.id.videoPromoteIconIv)
            ImageLoader.load(videoPromoteIv, content.videoPromoteIcon, 0f, 0)

            // 设置点击事件
            holder.getView<View>(R.id.promoteHowIv).setOnClickListener {
                // 事件跟踪
                EventTracker.track("click_DailyWomen")
                // Opens the report's promoteUrl through openPromoteUrl after the click is tracked.
                openPromoteUrl(content, it)
            }

            // 设置信息视图
            val infoView1 = holder.getView<SystemInfoDailyView>(R.id.infoView1)
            val infoView2 = holder.getView<SystemInfoDailyView>(R.id.infoView2)
            val infoView3 = holder.getView<SystemInfoDailyView>(R.id.infoView3)
            infoView1.setLevelInfo(content.levelInfo1)
            infoView2.setLevelInfo(content.levelInfo2)
            infoView3.setLevelInfo(content.levelInfo3)

            // 设置文本数据
            val awardTv = holder.getView<TextView>(R.id.awardTv)
            val awardAmount = content.yesterdayAward
            // Each figure passes its full text and the bare number separately to buildSpan, e.g.
            // an award of 12.5 gives "≈12.5元" with "12.5" as the listed part.
            ViewExt.setTextSafe(awardTv, StringExt.buildSpan(
                "≈${awardAmount}元",
                arrayOf(awardAmount.toString()),
                null,
                R.color.main_color2,
                true,
                18
            ))

            val onlineTimeTv = holder.getView<TextView>(R.id.onlineTimeTv)
            val onlineTime = content.online
            ViewExt.setTextSafe(onlineTimeTv, StringExt.buildSpan(
                "$onlineTime 分钟",        // Kotlin: 使用字符串模板
                arrayOf(onlineTime.toString()),
                null,
                R.color.color_666666,
                true,
                18
            ))

            val reversionRateTv = holder.getView<TextView>(R.id.reversionRateTv)
            // The reply rate is the only figure passed through orDefault, with "0" as its fallback
            // value.
            val replyRateShow = StringExt.orDefault(content.replyRateShow, "0")
            ViewExt.setTextSafe(reversionRateTv, StringExt.buildSpan(
                "$replyRateShow %",        // Kotlin: $替代+拼接
                arrayOf(replyRateShow),
                null,
                R.color.color_FF5D96,
                true,
                18
            ))

            val reversionAverageRateTv = holder.getView<TextView>(R.id.reversionAverageRateTv)
            val systemReplyRate = content.systemReplyRate
            ViewExt.setTextSafe(reversionAverageRateTv, StringExt.buildSpan(
                "$systemReplyRate %",      // Kotlin: $替代+拼接
                arrayOf(systemReplyRate.toString()),
                null,
                R.color.color_666666,
                true,
                18
            ))

            val reversionTimeTv = holder.getView<TextView>(R.id.reversionTimeTv)
            val videoTime = content.videoTime
            ViewExt.setTextSafe(reversionTimeTv, StringExt.buildSpan(
                "$videoTime 分钟",         // Kotlin: $替代+拼接
                arrayOf(videoTime.toString()),
                null,
                R.color.color_FF5D96,
                true,
                18
            ))

            val reversionAverageTimeTv = holder.getView<TextView>(R.id.reversionAverageTimeTv)
            val systemVideoAvgTime = content.systemVideoAvgTime
            ViewExt.setTextSafe(reversionAverageTimeTv, StringExt.buildSpan(
                "$systemVideoAvgTime 分钟", // Kotlin: $替代+拼接
                arrayOf(systemVideoAvgTime.toString()),
                null,
                R.color.color_666666,
                true,
                18
            ))

            // 设置Banner
            val tips = arrayListOf<String>()
            // Kotlin: 空安全处理，避免NPE
            content.tipList?.let { tipList ->
                tips.addAll(tipList)
            }

            // A new banner adapter is built on every bind; a null tipList yields an empty list.
            val tipsBannerAdapter = TipsBannerAdapter(tips)
            holder.getView<Banner<String, TipsBannerAdapter>>(R.id.tipsBanner).setAdapter(tipsBannerAdapter)
        }
    }

    private fun openPromoteUrl(reportContent: TLDCReportContent, view: View) {
        JumpRouter.openWebPage(0, reportContent.promoteUrl)
    }

    override fun convert(holder: BaseViewHolder, item: TLCFSystemMessage) {
        val data = item.bodyData
        val message = StringExt.orEmpty(data?.content)

        try {
            // A non-empty replyMessage selects the reply layout; both layouts are toggled on every
            // bind so a reused holder shows only one.
            val isReply = StringExt.isNotEmpty(item.replyMessage)
            if (isReply) {
                holder.setGone(R.id.replyLayout, false)
                holder.setGone(R.id.systemLayout, true)
                val mAvatarIv = holder.getView<ImageView>(R.id.mAvatarIv)
                ImageLoader.loadWithPlaceholder(mAvatarIv, AppConfig3.mAvatar2)
                holder.setText(R.id.replyTextTv, item.replyMessage)
            } else {
                holder.setGone(R.id.replyLayout, true)
                holder.setGone(R.id.systemLayout, false)

                val reportContent = data?.reportContent
                // Report content alone decides between the daily section and the plain content
                // section.
                val isDaily = reportContent != null

                holder.setGone(R.id.dailyLayout, !isDaily)
                holder.setGone(R.id.contentLayout, isDaily)

                // 处理每日报告内容
                bindDailyReport(holder, reportContent)

                // The timestamp is in seconds and is scaled to milliseconds for Date; with no data
                // it formats time 0.
                val systemMsgTime: String = DateUtils.formatFriendlyTime(Date((data?.timeStamp ?: 0L) * 1000))

                holder.setText(R.id.system_msg_time, systemMsgTime)
                // 设置内容文本
                val fromHtml = Html.fromHtml(message)
                // The HTML text is copied into a mutable builder so link spans can be added, each
                // over its bean's start to end range; a range outside the text makes setSpan
                // throw, which the catch below turns into the plain-text fallback.
                val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder(fromHtml)
                // Kotlin: 使用let代替if判空，避免NPE
                item.body?.let { bodyItem ->
                    data?.let { dataItem ->
                        val tldcTipsHrefListBeans = dataItem.contentHrefList
                        // Kotlin: 在let块中安全访问列表
                        tldcTipsHrefListBeans?.let { hrefList ->
                            hrefList.forEachIndexed { index, _ ->
                                spannableStringBuilder.setSpan(
                                    object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            // The entry is looked up again by index at click time;
                                            // getOrNull hands null to the router if that index is
                                            // missing.
                                            tipsHrefListClick(hrefList.getOrNull(index))
                                        }
                                        override fun updateDrawState(paint: TextPaint) {
                                            super.updateDrawState(paint)
                                            // Links are drawn in a fixed color without underline.
                                            paint.color = Color.parseColor("#0BB6FF")
                                            paint.isUnderlineText = false
                                        }
                                    },
                                    hrefList[index].start,
                                    hrefList[index].end,
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                    }
                }
                ImageLoader.loadWithPlaceholder(
                    holder.getView<ImageView>(R.id.system_msg_img),
                    R.mipmap.system_icon
                )
                DebugLog.logInfo("系统消息切割结果= $spannableStringBuilder")

                holder.getView<TextView>(R.id.system_msg_text).setText(spannableStringBuilder)
                // Without LinkMovementMethod the TextView would not pass taps on to the
                // ClickableSpans.
                holder.getView<TextView>(R.id.system_msg_text).movementMethod = LinkMovementMethod.getInstance()

                // 处理Banner图片
                val banner = holder.getView<ImageView>(R.id.system_msg_banner)
                // The banner is hidden first so a reused holder does not keep a previous image
                // when this item has none.
                banner?.let { b ->
                    ViewExt.hide(b)
                    // Kotlin: 空安全处理
                    val imgUrl = StringExt.orEmpty(data?.imgUrl)
                    // The URL is stored as a tag so a late load callback can tell whether the view
                    // has since been rebound to another item.
                    b.setTag(R.id.system_msg_banner, imgUrl)

                    if (StringExt.isNotEmpty(imgUrl)) {
                        ViewExt.show(b)
                        ViewExt.setRadius(b, 5f)

                        // A cached bitmap is applied at once; otherwise the image is loaded
                        // asynchronously.
                        val bitmap: Bitmap? = ImageLoader.bitmapCache[imgUrl]
                        if (bitmap != null) {
                            applyCover(bitmap, b)
                        } else {
                            ImageLoader.loadWithCallback(context, imgUrl, object : LoadCallback {
                                override fun onSuccess(resource: Bitmap?) {
                                    // Drops the result if the view now holds a different URL.
                                    if (b.getTag(R.id.system_msg_banner) != imgUrl) return
                                    resource?.let { applyCover(it, b) }
                                }
                            })
                        }

                        // 设置Banner点击事件
                        banner?.setOnClickListener(
                            BannerClickListener(data, this@SystemMsgAdapter)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while binding above lands here; the plain HTML text is then shown when
            // the message is non-empty, and the rest of the row keeps whatever was already set.
            DebugLog.logInfo("系统消息异常")
            e.printStackTrace()
            DebugLog.logFlow("加载的系统消息内容:${message},系统消息异常：${e.message}")

            // 降级处理：显示原始消息
            if (StringExt.isNotEmpty(message)) {
                ViewExt.setTextSafe(holder.getView<TextView>(R.id.system_msg_text), Html.fromHtml(message))
            }
        }
    }

    private fun applyCover(bitmap: Bitmap, bannerView: ImageView?) {
        try {
            // The target size is computed from the bitmap's width and height and 220dp; only its
            // second element is applied, as the height, and only when the view's params are
            // LinearLayout params.
            val size = DynamicNavigator.computeSize(bitmap.width, bitmap.height, ViewExt.dp(220f))
            bannerView?.setImageBitmap(bitmap)

            // Kotlin: 使用as安全转换替代显式类型转换
            bannerView?.layoutParams?.let { params ->
                val linearParams = params as? LinearLayout.LayoutParams
                linearParams?.let {
                    it.height = size[1]
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Banner点击监听器
    private class BannerClickListener(
        private val body: TLDCSystemMsgDataBody?,
        private val adapter: SystemMsgAdapter
    ) : View.OnClickListener {

        /**
         * The first entry of bannerHrefList wins; with no entry the banner falls back to opening
         * imgJumpUrl in a web page with the activity.
         */
        override fun onClick(v: View) {
            val tipList = body?.bannerHrefList
            val tipsHref = if (body != null && tipList != null) {
                tipList.getOrNull(0)
            } else null

            if (tipsHref != null) {
                adapter.tipsHrefListClick(tipsHref)
            } else {
                AppUtil.jumpToMyWebPage(adapter.activity, body?.imgJumpUrl, "", false)
            }
        }
    }

    private fun tipsHrefListClick(item: TLDCTipsHrefListBean?) {
        // Shared by the link spans and the banner listener; item may be null when a looked-up
        // index is missing.
        JumpRouter.INSTANCE.routeHref(item)
    }
}
