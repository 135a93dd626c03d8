/*
 * Renders live-invite card messages. convert fills the card layout, squares the bubble corner on
 * the sender's side, and sets the title, HTML subtitle, image and optional bottom button. It then
 * attaches a listener that works out a room id and forwards it with the jump type to the
 * ChatActionListener. The divider line is set after the button rules run, so it shows only when
 * the button ends up visible.
 */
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

class LiveInviteMessageHolder(listener: ChatActionListener) : MessageHolderBase(listener) {
    override val itemViewType: Int = 1002


    override fun convert(holder: BaseViewHolder, item: TLCFMsgBean) {
        val imMessage = item.imMessage
        val adapterLayout = createCommonLayout(holder)
        adapterLayout.setMessage(item)
        adapterLayout.setContentLayout(R.layout.comnearby_holder_item_chat_live_invite)
        bindChatTime(adapterLayout.findViewById<TextView>(R.id.chatTimeTv), holder.absoluteAdapterPosition, imMessage)
        val rootLayout = adapterLayout.findViewById<RoundLinearLayout>(R.id.rootLayout)
        if (imMessage.isSelf) {
            // Own messages get a 12dp right radius and a square left side; others get the reverse.
            rootLayout?.delegate?.leftRadius = 0
            rootLayout?.delegate?.rightRadius = 12.dp
        } else {
            rootLayout?.delegate?.rightRadius = 0
            rootLayout?.delegate?.leftRadius = 12.dp
        }
        // Time and corners are bound before these returns, so a card without a bean or body still
        // shows them, with its content views left as they are.
        val inviteCardBean = item.liveInviteCardBean ?: return
        val inviteCardBody = inviteCardBean.body ?: return

        val titleTv = adapterLayout.findViewById<TextView>(R.id.titleTv)
        titleTv.setViewText(inviteCardBody.title)
        setViewsVisible(titleTv)

        val contentTv = adapterLayout.findViewById<TextView>(R.id.contentTv)
        val subTitle = inviteCardBody.subTitle
        // A non-empty subtitle is parsed as HTML. An empty or null one goes through setViewText,
        // and the view is then hidden.
        if (subTitle.isNotNullOrEmpty()){
            contentTv?.text = Html.fromHtml(subTitle)
        }else{
            contentTv.setViewText(subTitle)
        }
        contentTv.setVisible(subTitle.isNotNullOrEmpty())

        val lineView = adapterLayout.findViewById<View>(R.id.line)
        lineView.hide()

        val lookTv = adapterLayout.findViewById<TextView>(R.id.lookTv)
        val bottomBtnTxt = inviteCardBody.bottomButtonText
        if (bottomBtnTxt.isNotNullOrEmpty()){
            lookTv?.text = Html.fromHtml(bottomBtnTxt)
        }else{
            // The default button text is used only when the value is null or empty.
            lookTv.setViewText(bottomBtnTxt.orDefault("去查看"))
        }
        // The button is hidden first, so any isShowBottom value other than 0, 1 or 2 leaves it
        // hidden.
        lookTv.hide()
        //按钮显示状态 0：全部用户可见 1：仅自己可见 2：仅他人可见
        when (inviteCardBody.isShowBottom) {
            0 -> {
                lookTv.show()
            }
            1 -> {
                if (imMessage.isSelf) {
                    lookTv.show()
                }
            }
            2 -> {
                if (!imMessage.isSelf) {
                    lookTv.show()
                }
            }
        }
        val imageIv = adapterLayout.findViewById<ImageView>(R.id.imageIv)
        imageIv?.setCorner(8f)
        imageIv.load(inviteCardBody.icon)

        // The divider follows the button's final visibility, so it must come after the
        // isShowBottom rules.
        lineView.setVisible(lookTv?.visibility == View.VISIBLE)

        rootLayout?.setOnClickListener(LiveInviteClickListener(imMessage, inviteCardBody, this))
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
            // A non-empty string roomId overrides a non-zero commonLongId. With neither, roomId
            // stays null and is passed on as the text "null".
            var roomId: Any? = null
            if (body.commonLongId != 0L) {
                roomId = body.commonLongId
            }
            if (body.roomId.isNotNullOrEmpty()) {
                roomId = body.roomId
            }
            // While LantaRenManager reports being in a room, jump type 104 shows a toast instead
            // of reaching the listener.
            if (body.jumpType == 104 && LantaRenManager.getInstance().isInRoom()) {
                ToastUtils.showMessage("已经在家族语音房中")
            } else {
                holder.chatActionListener?.onLiveInviteClick(roomId.toString(), body.jumpType)
            }

        }
    }

}
