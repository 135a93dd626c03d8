package chat.message.holder

import im.ChatActionListener
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage
import com.jaltavel.baselibrary.view.round.RoundLinearLayout
import ext.dp
import ext.hide
import ext.isNotNullOrEmpty
import ext.load
import ext.orDefault
import ext.setCorner
import ext.setViewText
import ext.setViewsVisible
import ext.show
import ext.setVisible
import app.media.ToastUtils
import lantaren.LantaRenManager
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean
import zyxd.fish.chat.data.bean.TLDCLiveInviteCardBeanBody

/**
 * Renders live invite cards (view type 1002).
 */
class LiveInviteMessageHolder(listener: ChatActionListener) : MessageHolderBase(listener) {
    override val itemViewType: Int = 1002


    override fun convert(holder: BaseViewHolder, item: TLCFMsgBean) {
        val bean = item.imMessage
        val adapterLayout = createCommonLayout(holder)
        adapterLayout.setMessage(item)
        // Layout, time and corner radii are bound before the card data checks, so they apply even
        // when the card is missing.
        adapterLayout.setContentLayout(R.layout.comnearby_holder_item_chat_live_invite)
        val timeTv = adapterLayout.findViewById<TextView>(R.id.chatTimeTv)
        bindChatTime(timeTv, holder.absoluteAdapterPosition, bean)
        val rootLayout = adapterLayout.findViewById<RoundLinearLayout>(R.id.rootLayout)
        // The corner on the sender's side is squared and the other is rounded to 12dp.
        if (bean.isSelf) {
            rootLayout?.delegate?.leftRadius = 0
            rootLayout?.delegate?.rightRadius = 12.dp
        } else {
            rootLayout?.delegate?.rightRadius = 0
            rootLayout?.delegate?.leftRadius = 12.dp
        }
        // A missing card or body leaves the inflated layout without content.
        val inviteCardBean = item.liveInviteCardBean ?: return
        val inviteCardBody = inviteCardBean.body ?: return

        val mTitle = adapterLayout.findViewById<TextView>(R.id.titleTv)
        val title = inviteCardBody.title
        mTitle.setViewText(title)
        setViewsVisible(mTitle)

        val mContentTv = adapterLayout.findViewById<TextView>(R.id.contentTv)
        val subTitle = inviteCardBody.subTitle
        // A non-empty subtitle is parsed as HTML; an empty one hides the view.
        if (subTitle.isNotNullOrEmpty()){
            mContentTv?.text = Html.fromHtml(subTitle)
        }else{
            mContentTv.setViewText(subTitle)
        }
        mContentTv.setVisible(subTitle.isNotNullOrEmpty())

        val mLineView = adapterLayout.findViewById<View>(R.id.line)
        mLineView.hide()

        val mLookTv = adapterLayout.findViewById<TextView>(R.id.lookTv)
        val bottomBtnTxt = inviteCardBody.bottomButtonText
        // HTML when non-empty; otherwise the text falls back to "去查看".
        if (bottomBtnTxt.isNotNullOrEmpty()){
            mLookTv?.text = Html.fromHtml(bottomBtnTxt)
        }else{
            mLookTv.setViewText(bottomBtnTxt.orDefault("去查看"))
        }
        // Hidden first, so values of isShowBottom other than 0, 1 and 2 keep the button hidden.
        mLookTv.hide()
        //按钮显示状态 0：全部用户可见 1：仅自己可见 2：仅他人可见
        when (inviteCardBody.isShowBottom) {
            0 -> {
                mLookTv.show()
            }
            1 -> {
                if (bean.isSelf) {
                    mLookTv.show()
                }
            }
            2 -> {
                if (!bean.isSelf) {
                    mLookTv.show()
                }
            }
        }
        val mImageIv = adapterLayout.findViewById<ImageView>(R.id.imageIv)
        mImageIv?.setCorner(8f)
        mImageIv.load(inviteCardBody.icon)

        // Must run after the visibility rules above; the divider follows the button.
        mLineView.setVisible(mLookTv?.visibility == View.VISIBLE)

        rootLayout?.setOnClickListener(LiveInviteClickListener(bean, inviteCardBody, this))
    }


    class LiveInviteClickListener(
        val message: V2TIMMessage,
        val body: TLDCLiveInviteCardBeanBody,
        val holder: LiveInviteMessageHolder
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val userId = if (message.isSelf) {
                body.tagUserId
            } else {
                body.userId
            }
            // A non-empty roomId overrides commonLongId; if neither is set, the string "null" is
            // passed on.
            var roomId: Any? = null
            if (body.commonLongId != 0L) {
                roomId = body.commonLongId
            }
            if (body.roomId.isNotNullOrEmpty()) {
                roomId = body.roomId
            }
            // Jump type 104 while already in a voice room shows a toast instead of notifying the
            // listener.
            if (body.jumpType == 104 && LantaRenManager.getInstance().isInRoom()) {
                ToastUtils.showMessage("已经在家族语音房中")
            } else {
                holder.chatActionListener?.onLiveInviteClick(roomId.toString(), body.jumpType)
            }

        }
    }

}
