/*
 * Renders the user-info chat card (view type 11) from JSON stored in the message's
 * localCustomData. convert parses it into TLCFMsgLocalBean and sends card clicks to mark. When
 * imUserInfo is present, it also builds the text lines, styles the three verify tags in
 * bindVerifyTags and fills a horizontal media strip in bindMediaList. The card click and media
 * clicks both go through ImHelper.handleAction(7, mark). Any exception falls back to an emptied
 * card with no click handler and the media strip hidden.
 */
package chat.message.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ext.ImageLoader
import app.ext.StringExt
import app.media.AppUtils
import app.media.DrawableUtils
import app.media.JsonParser
import app.ui.LayoutManagerFactory
import app.im.ImHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCImPageInfo
import com.jaltavel.baselibrary.view.round.RoundTextView
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean
import zyxd.fish.chat.data.bean.TLCFMsgLocalBean
import zyxd.fish.chat.data.bean.TLDCMediaBean
import task.BackgroundTaskRunner

/*** 展示 用户基于当前可查看的信息 */
class UserInfoProvider : BaseItemProvider<TLCFMsgBean>() {

    /**
     * Must equal the localCustomInt that ChatMessageAdapter.getItemType returns for these
     * messages, or this provider is never picked.
     */
    private val viewType = 11
    private val layoutIdRes = R.layout.comnearby_holder_item_user_info

    override val itemViewType = viewType

    override val layoutId = layoutIdRes

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        // localCustomData is JSON. Any exception while parsing or binding is caught and printed,
        // and the row's info, tags, media and click are cleared.
        val info = item.imMessage.localCustomData
        try {
            val localInfo = JsonParser.parse(info, TLCFMsgLocalBean::class.java)
            val mark = localInfo.mark
            // The listener is set before imUserInfo is checked, so the card stays clickable even
            // when no user info is bound.
            helper.getView<View>(R.id.userInfoContentLayout)
                .setOnClickListener {
                    onUserInfoClick(mark, it)
                }
            val imPageInfo = localInfo.imUserInfo

            if (imPageInfo != null) {
                // Empty when job is empty text, otherwise "| " plus job.
                val jobText =
                    BackgroundTaskRunner.selectText(
                        !StringExt.isNotEmpty(imPageInfo.job),
                        "",
                        "| " + imPageInfo.job
                    )
                // Follows the same pattern as jobText but is keyed on a height of 0, so a height
                // of 170 adds "| 170cm".
                val heightText =
                    BackgroundTaskRunner.selectText(
                        imPageInfo.height == 0,
                        "",
                        "| " + imPageInfo.height + "cm"
                    )
                val infoText = imPageInfo.k.toString() + "岁 " + jobText + heightText
                helper.setText(R.id.userInfoTv1, infoText)

                helper.setText(R.id.userInfoTv2, "所在城市：" + imPageInfo.l)
                helper.setGone(R.id.userInfoTv2, !StringExt.isNotEmpty(imPageInfo.l))
                var likeInfoText = ""
                // Each topic is quoted and followed by a space, so topics A and B give "A" "B"
                // with a trailing space.
                imPageInfo.topicList?.forEach {
                    likeInfoText += ("\"" + it + "\"" + " ")
                }

                // An AppUtils.getSex() value of 0 picks the prompt with 他; any other value picks
                // the one with 她.
                val chatPrompt = if (AppUtils.getSex() == 0) "可以跟他聊聊" else "可以跟她聊聊"
                helper.setText(R.id.userInfoTv3, chatPrompt + likeInfoText)
                // The expression `?.isEmpty() != false` is true for both a null and an empty
                // topicList, so this line shows only when there is at least one topic.
                helper.setGone(R.id.userInfoTv3, imPageInfo.topicList?.isEmpty() != false)

                // Un-hides the three tags that the catch branch may have hidden on a recycled
                // view; bindVerifyTags then restyles them.
                helper.setGone(R.id.verifyTv1, false).setGone(R.id.verifyTv2, false)
                    .setGone(R.id.verifyTv3, false)
                bindVerifyTags(helper, imPageInfo)
                bindMediaList(helper, imPageInfo, mark)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            helper.getView<View>(R.id.userInfoContentLayout).setOnClickListener(null)
            helper.setText(R.id.userInfoTv1, "")
                .setGone(R.id.userInfoTv2, true)
                .setGone(R.id.userInfoTv3, true)
                .setGone(R.id.verifyTv1, true)
                .setGone(R.id.verifyTv2, true)
                .setGone(R.id.verifyTv3, true)
                .setGone(R.id.mediaLayout, true)
        }
    }

    private fun bindMediaList(
        holder: BaseViewHolder,
        info: TLDCImPageInfo,
        userId: String,
    ) {
        // A new adapter and layout manager are created on every bind. A click on any media item
        // sends the same action as the card, with userId holding the mark.
        val adapter = UserMediaAdapter()
        val mediaListView = holder.getView<RecyclerView>(R.id.mediaList)
        adapter.setOnItemClickListener { _, view, _ ->
            onMediaClick(userId, view)
        }
        mediaListView.isNestedScrollingEnabled = false
        mediaListView.layoutManager = LayoutManagerFactory.createHorizontalLinearLayoutManager(mediaListView.context)
        mediaListView.adapter = adapter

        // Entries are added in this order: every item of a first, using thumb with flag true when
        // its type is 3 and mediaArr with flag false otherwise; then each c entry with flag true;
        // then each b entry with flag false.
        val mediaList = arrayListOf<TLDCMediaBean>()
        info.dynamicOrImageOrVideoCover?.let { dynamicOrImageOrVideoCover ->
            dynamicOrImageOrVideoCover.a?.forEach { newGuidanceDynamic ->
                if (newGuidanceDynamic.type == 3) {
                    mediaList.add(TLDCMediaBean(newGuidanceDynamic.thumb, true))
                } else
                    mediaList.add(TLDCMediaBean(newGuidanceDynamic.mediaArr, false))
            }

            dynamicOrImageOrVideoCover.c?.forEach {
                mediaList.add(TLDCMediaBean(it, true))
            }
            dynamicOrImageOrVideoCover.b?.forEach {
                mediaList.add(TLDCMediaBean(it, false))
            }
            // setList runs only when dynamicOrImageOrVideoCover is non-null; otherwise the new
            // adapter stays empty.
            adapter.setList(mediaList)
        }
        // An empty list, including one left empty by a missing dynamicOrImageOrVideoCover, hides
        // the whole mediaLayout.
        holder.setGone(R.id.mediaLayout, mediaList.isEmpty())
    }

    inner class UserMediaAdapter :
        BaseQuickAdapter<TLDCMediaBean, BaseViewHolder>(R.layout.comnearby_holder_item_user_info_media, null) {
        /**
         * Loads AppUtils.toFullUrl(path) through ImageLoader with the arguments 8f and 0, and
         * keeps playMediaIv gone unless isVideo() is true.
         */
        override fun convert(holder: BaseViewHolder, item: TLDCMediaBean) {
            ImageLoader.load(
                holder.getView<ImageView>(R.id.mediaIv),
                AppUtils.toFullUrl(item.path),
                8f, 0
            )
            holder.setGone(R.id.playMediaIv, !item.isVideo())
        }
    }

    private fun bindVerifyTags(holder: BaseViewHolder, pageInfo: TLDCImPageInfo) {
        // Tags whose flag is unset share these two default colours; a set flag replaces them with
        // a tag-specific fill, text colour and icon.
        val defTagBg = ContextCompat.getColor(context, R.color.color_F8F8F8)
        val defTagText = ContextCompat.getColor(context, R.color.color_666666)

        val tv1 = holder.getView<RoundTextView>(R.id.verifyTv1)
        val tv2 = holder.getView<RoundTextView>(R.id.verifyTv2)
        val tv3 = holder.getView<RoundTextView>(R.id.verifyTv3)

        // n1 styles verifyTv1, p1 styles verifyTv3 and o1 styles verifyTv2, and each flag switches
        // between a coloured icon and its _un variant.
        when {
            pageInfo.n1 -> {
                tv1.delegate.setFillColor(Color.parseColor("#EAF7FF"))
                DrawableUtils.setDrawableStart(tv1, R.mipmap.comnearby_card_icon_real, 0)
                tv1.setTextColor(Color.parseColor("#19A3FE"))
            }

            else -> {
                tv1.delegate.setFillColor(defTagBg)
                DrawableUtils.setDrawableStart(tv1, R.mipmap.comnearby_card_icon_real_un, 0)
                tv1.setTextColor(defTagText)
            }
        }

        when {
            pageInfo.p1 -> {
                tv3.delegate.setFillColor(Color.parseColor("#ECFFF2"))
                DrawableUtils.setDrawableStart(tv3, R.mipmap.comnearby_card_icon_real2, 0)
                tv3.setTextColor(Color.parseColor("#24DE5C"))
            }

            else -> {
                tv3.delegate.setFillColor(defTagBg)
                DrawableUtils.setDrawableStart(tv3, R.mipmap.comnearby_card_icon_real2_un, 0)
                tv3.setTextColor(defTagText)
            }
        }

        when {
            pageInfo.o1 -> {
                tv2.delegate.setFillColor(Color.parseColor("#FFF8E6"))
                tv2.setTextColor(Color.parseColor("#FFBB05"))
                DrawableUtils.setDrawableStart(tv2, R.mipmap.comnearby_card_icon_phone, 0)
            }

            else -> {
                tv2.delegate.setFillColor(defTagBg)
                tv2.setTextColor(defTagText)
                DrawableUtils.setDrawableStart(tv2, R.mipmap.comnearby_card_icon_phone_un, 0)
            }
        }
    }

    private fun onMediaClick(userId: String, view: View) {
        ImHelper.handleAction(7, userId)
    }

    private fun onUserInfoClick(mark: String, view: View) {
        ImHelper.handleAction(7, mark)
    }

}
