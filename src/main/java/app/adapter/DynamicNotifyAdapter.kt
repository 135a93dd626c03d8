/*
 * Binds each interaction notification record to one list row: the sender's avatar, name and time,
 * then a content preview chosen by the deleted flag j and the content kind h, then a footer chosen
 * by the notification kind d (like, comment or mention). Taps on the preview and on the comment
 * block both go through gotoDynamicDetail, and avatar taps open the sender's profile only after
 * sex and id checks. The reply button is registered as a child click, so the adapter's owner
 * handles it. Since rows are recycled, each branch sets shown and hidden states explicitly, but
 * values of h or d outside the listed cases leave those views as the previous row left them.
 */
package app.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.media.ActivityStack
import app.media.AnchorSide
import app.media.DebugLog
import app.media.ImageHelper
import app.media.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsg
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.MFGT

class DynamicNotifyAdapter(
    data: MutableList<TLDCDynamicNotifyMsg>,
    type: Int
) : BaseQuickAdapter<TLDCDynamicNotifyMsg, BaseViewHolder>(
    R.layout.comnearby_holder_item_dynamic_notify,
    data
) {

    /**
     * Called by the base adapter every time a row is bound, so every listener and visibility here
     * is reapplied on each scroll-in.
     */
    override fun convert(holder: BaseViewHolder, item: TLDCDynamicNotifyMsg) {
        val mAvatar = holder.getView<ImageView>(R.id.avatarIv)
        // Sender avatar from URL c, rounded by 8 on all corners.
        ImageHelper.loadCornerImage(
            mAvatar,
            item.c,
            AnchorSide.ALL,
            8
        ) // 头像

        holder.setText(R.id.notifyName, item.b) // 通知人
            .setText(R.id.notifyTime, item.g) // 时间

        // 图片 属于动态类型的
        if (item.j) {
            // A deleted post (j true, the same flag gotoDynamicDetail checks) hides both preview
            // forms and shows only the deleted marker.
            holder.setGone(R.id.notifyPicBg, true)
            holder.setGone(R.id.notifyContent, true)
            holder.setGone(R.id.dynamicDeleted, false)
        } else {
            holder.setGone(R.id.dynamicDeleted, true)
            // h picks the preview: 1 shows i as text, while 2 (image) and 3 (video) load i as a
            // picture URL; an empty i hides both preview views in either case.
            when (item.h) {
                1 -> { // 文本
                    if (!TextUtils.isEmpty(item.i)) {
                        holder.setGone(R.id.notifyPicBg, true)
                        holder.setGone(R.id.notifyContent, false)
                        holder.setText(R.id.notifyContent, item.i)
                    } else {
                        holder.setGone(R.id.notifyPicBg, true)
                        holder.setGone(R.id.notifyContent, true)
                    }
                }

                2, 3 -> { // 图片 ||视频，显示同一头部图片
                    if (!TextUtils.isEmpty(item.i)) {
                        holder.setGone(R.id.notifyPicBg, false)
                        holder.setGone(R.id.notifyContent, true)
                        ImageHelper.loadRoundedImage(
                            holder.getView(R.id.notifyIv),
                            item.i,
                            AnchorSide.ALL,
                            9
                        )
                        // Only video rows show the play overlay; image rows hide it explicitly so
                        // a recycled video row does not keep it.
                        if (item.h == 3) {
                            holder.setGone(R.id.notifyPlayIv, false)
                        } else {
                            holder.setGone(R.id.notifyPlayIv, true)
                        }
                    } else {
                        holder.setGone(R.id.notifyPicBg, true)
                        holder.setGone(R.id.notifyContent, true)
                    }
                }
            }  // end when
        }
        // 点击跳转动态详情页
        holder.getView<LinearLayout>(R.id.notifyPic).setOnClickListener { v: View? ->
            gotoDynamicDetail(item)
        }

        holder.getView<FrameLayout>(R.id.avatarFl).setOnClickListener { v: View? ->
            DebugLog.logInfo("互动通知用户ID= " + item.a + "_用户性别= " + item.l)
            // Opens the profile only when the sender's sex l differs from the current user's and
            // the sender id a is not the current user's own id; e.g. both users with sex 1 gives
            // no navigation.
            if (item.l != CacheData.mSex && item.a != CacheData.mUserId) {
                // Ids of 0 or below are skipped, so rows without a real sender do nothing on tap.
                if (item.a > 0) {
                    MFGT.gotoUserInfoActivity(
                        context as Activity,
                        item.a
                    )
                }
            }
        }

        // The current user's avatar is loaded for every row but is only made visible in the
        // comment case below.
        ImageHelper.loadCornerImage(holder.getView(R.id.myAvatarIv), CacheData.getMAvatar(), AnchorSide.ALL, 5)

        // d selects the footer: 1 like shows the like icon, 2 comment shows the reply texts, the
        // own avatar and the reply button, and 3 mention shows the mention view.
        when (item.d) {
            1 -> { // 点赞
                holder.setGone(R.id.notifyComment, true)
                holder.setGone(R.id.notifyZan, false)
                holder.setGone(R.id.likeIv, false)
                holder.setGone(R.id.notifyAit, true)
                holder.setGone(R.id.notifyReplay, true)
                holder.setGone(R.id.myAvatarIv, true)
            }
            2 -> { // 评论
                // This listener is only set in the comment case; on a recycled row later bound as
                // a like or mention it stays attached, but the block is hidden then.
                holder.getView<LinearLayout>(R.id.notifyComment).setOnClickListener { v: View? ->
                    gotoDynamicDetail(item)
                }
                holder.setGone(R.id.notifyComment, false)
                holder.setGone(R.id.notifyZan, true)
                holder.setGone(R.id.likeIv, true)
                holder.setGone(R.id.notifyAit, true)
                holder.setGone(R.id.notifyReplay, false)
                holder.setGone(R.id.myAvatarIv, false)

                // e is shown with the "回复：" prefix and f is shown as is; each is hidden on its own
                // when empty.
                if (!TextUtils.isEmpty(item.e)) {
                    holder.setGone(R.id.notifyReplyTxt, false)
                    holder.setText(R.id.notifyReplyTxt, "回复：" + item.e)
                } else {
                    holder.setGone(R.id.notifyReplyTxt, true)
                }
                if (!TextUtils.isEmpty(item.f)) {
                    holder.setGone(R.id.notifyReplyTxt2, false)
                    holder.setText(R.id.notifyReplyTxt2, item.f)
                } else {
                    holder.setGone(R.id.notifyReplyTxt2, true)
                }
                // 回复&回复的回复的状态
                if (item.o && item.p) {
                    // Both o and p set: only replyDeleted is shown. Otherwise each flag drives its
                    // own marker, e.g. o true and p false shows replyDeleted2 and hides
                    // replyDeleted.
                    holder.setGone(R.id.replyDeleted, false)
                    holder.setGone(R.id.replyDeleted2, true)
                } else {
                    if (item.o) {
                        holder.setGone(R.id.replyDeleted2, false)
                    } else {
                        holder.setGone(R.id.replyDeleted2, true)
                    }
                    if (item.p) {
                        holder.setGone(R.id.replyDeleted, false)
                    } else {
                        holder.setGone(R.id.replyDeleted, true)
                    }
                }
            }
            3 -> { // @消息
                holder.setGone(R.id.notifyComment, true)
                holder.setGone(R.id.notifyZan, true)
                holder.setGone(R.id.likeIv, true)
                holder.setGone(R.id.notifyAit, false)
                holder.setGone(R.id.notifyReplay, true)
                holder.setGone(R.id.myAvatarIv, true)
            }
        }

        // 回复
        addChildClickViewIds(R.id.notifyReplay)
        bindViewClickListener(holder, R.id.notifyReplay)
    }

    /**
     * Shared by the preview and comment taps. A deleted post (j true) shows a toast and returns
     * without navigating; otherwise the detail of post k owned by user q opens from the main
     * activity in ActivityStack, not from the row's context.
     */
    private fun gotoDynamicDetail(item: TLDCDynamicNotifyMsg) {
        DebugLog.logInfo("互动通跳转该动态详情页_动态的用户id= " + item.q + "_详情id= " + item.k)
        // 动态已经被删除
        if (item.j) {
            ToastUtils.showMessage("该动态已被删除")
            return
        }
        val activity = ActivityStack.getMainActivity()
        MFGT.gotoDynamicDetailAt(activity, item.k, item.q)
    }
}
