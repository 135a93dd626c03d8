/*
 * Renders gift chat messages, using one of three content layouts: a voice-room layout, a family
 * layout when the gift has a non-empty send-user list, and a single-person layout otherwise.
 * convert first writes the gift price and user id into the message's custom info and stores that
 * bean as JSON in the IM message's cloudCustomData. It then fills the chosen layout and wires
 * click listeners that pass a gift and an integer state to the shared ChatActionListener. The
 * voice branch returns early, while the other two fall through to shared binding of the hint,
 * label, time, text, background and icons in bindGiftIcons.
 */
package chat.message.holder

import user.AvatarUtil
import im.ChatActionListener
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.event.EventDispatcher
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage
import com.jaltavel.baselibrary.bean.TLDCFamilyGiftUser
import com.jaltavel.baselibrary.bean.TLDCGift
import com.jaltavel.baselibrary.bean.TLDCGiftMsg
import com.jaltavel.baselibrary.event.FamilyUserInfoEvent
import ext.colorOf
import ext.hide
import ext.highlightText
import ext.load
import ext.safeText
import ext.setBold
import ext.setProgressText
import ext.setViewText
import ext.show
import ext.setVisible
import ext.visible
import app.chat.JumpRouter
import theme.ThemeUtil
import app.media.AppUtils
import app.media.ImageHelper
import app.media.JsonParser
import zyxd.fish.chat.R
import zyxd.fish.chat.adapter.TLCFBaseCommonMessageLayout
import zyxd.fish.chat.data.bean.TLCFMsgBean

class GiftMessageHolder(listener: ChatActionListener) : MessageHolderBase(listener) {
    override val itemViewType: Int = 7

    override fun convert(holder: BaseViewHolder, item: TLCFMsgBean) {
        val imMessage: V2TIMMessage = item.imMessage
        val adapterLayout = createCommonLayout(holder)
        // Messages without parsed gift data keep only the common layout, and their custom data is
        // not rewritten.
        val gift = item.giftMsg ?: return
        // 把礼物收益信息写入消息的自定义数据
        val customInfo = item.msgCustomInfoBean
        // Price and user id are converted to numbers through AppUtils, and the whole custom bean
        // is serialized again, overwriting cloudCustomData on every bind.
        customInfo.income = AppUtils.toIntValue(gift.giftPrice).toLong()
        customInfo.incomeUserId = AppUtils.toLongValue(gift.userId)
        imMessage.cloudCustomData = JsonParser.toJson(customInfo)
        item.msgCustomInfoBean = customInfo
        // setMessage runs after the custom info is replaced, so the common layout receives the
        // item with the updated income fields.
        adapterLayout.setMessage(item)
        // A gift is a family gift exactly when its send-user list is non-null and has at least one
        // entry; the voice branch ignores this flag and always binds icons as family.
        val isFamily = !gift.sendGiftUserList.isNullOrEmpty()
        if (item.isVoice) {
            adapterLayout.setContentLayout(R.layout.comnearby_holder_item_family_voice_gift)
            val giftSendUserTv = adapterLayout.findViewById<TextView>(R.id.giftSendUserTv)
            val userName = gift.aimsName
            giftSendUserTv.setViewText(
                "送给 $userName".highlightText(arrayOf(userName), colorRes = R.color.color_FFEC80, bold = true)
            )
            giftSendUserTv.show()
            // In the voice room, tapping the recipient line posts a user-info event for the first
            // send-user instead of routing to a page.
            giftSendUserTv?.setOnClickListener(GiftListClickListener(gift))
            adapterLayout.setTextFor(R.id.giftNameTv, String.format("[%s]", gift.giftName))
            adapterLayout.setTextFor(R.id.giftNumTv, String.format("x%s", gift.giftNum))

            bindGiftIcons(
                giftMsg = gift,
                adapterLayout = adapterLayout,
                selfSend = imMessage.isSelf,
                isFamily = true
            )
            // Returning here skips the shared binding below, so the hint, label, time, background
            // and moHooTv views are not set for voice-room gifts.
            return
        } else {
            if (isFamily) {
                // 家族礼物
                adapterLayout.setContentLayout(R.layout.comnearby_holder_item_chat_gift_family)
                val giftIconIv = adapterLayout.findViewById<ImageView>(R.id.giftIconIv)
                // Because isFamily holds in this branch, the list is non-empty and this yields its
                // first entry.
                val giftUser = gift.sendGiftUserList?.getOrNull(0)
                val giftSendUserTv = adapterLayout.findViewById<TextView>(R.id.giftSendUserTv)
                val userName = gift.aimsName
                giftSendUserTv.setViewText(
                    "送给 $userName".highlightText(arrayOf(userName), colorRes = R.color.main_color2, bold = true)
                )
                giftIconIv.load(gift.avatar, 8f)
                giftIconIv.show()
                giftIconIv?.setOnClickListener(GiftUserClickListener(giftUser))

                val sendBtnTv = adapterLayout.findViewById<TextView>(R.id.sendGiftIv)
                var text = ""
                var retState = 0
                var finalGift = gift
                // Button state: 0 when I sent it, 1 when I am the first send-user, otherwise 2.
                text = when {
                    AvatarUtil.isZeroId(AppUtils.toLongValue(imMessage.sender)) -> "继续赠送"
                    AvatarUtil.isZeroId(giftUser?.userId ?: 0L) -> {
                        finalGift = JsonParser.fromJson(JsonParser.toJson(gift),
                            TLDCGiftMsg::class.java) ?: gift
                        finalGift.sendGiftUserList = mutableListOf(
                            TLDCFamilyGiftUser(AppUtils.toLongValue(gift.senderId), gift.senderName, gift.senderLog)
                        )
                        retState = 1
                        "回赠同款"
                    }

                    else -> {
                        retState = 2
                        "我也要送"
                    }
                }
                sendBtnTv.setViewText(text)
                sendBtnTv.setVisible(!gift.isProp)  //道具礼物不显示按钮
                sendBtnTv?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // finalGift and retState are captured when this bind creates the listener,
                        // so a click reports the values computed here.
                        chatActionListener?.onSendGiftClick(finalGift, retState)
                    }
                })
                adapterLayout.findViewById<View>(R.id.giftIconLeftIv)
                    ?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            chatActionListener?.onGiftSenderClick(finalGift, retState)
                        }

                    })
                adapterLayout.setTextFor(R.id.giftPriceTv, gift.earnings)
            } else {

                // 单人礼物
                adapterLayout.setContentLayout(R.layout.comnearby_holder_item_chat_gift)
                val sendBtnTv = adapterLayout.findViewById<TextView>(R.id.sendGiftIv)
                var finalGift = gift
                var sendState = 0
                // Own messages keep the original gift with state 0. Others get a JSON copy with
                // state 1, and no field of that copy is changed afterwards.
                val text = if (imMessage.isSelf) {
                    "继续赠送"
                } else {
                    finalGift = JsonParser.fromJson(JsonParser.toJson(gift),
                        TLDCGiftMsg::class.java) ?: gift
                    sendState = 1
                    "回赠同款"
                }
                sendBtnTv.setViewText(text)
                sendBtnTv.setVisible(!gift.isProp)  //道具礼物不显示按钮
                val giftIconLeftIv = adapterLayout.findViewById<View>(R.id.giftIconLeftIv)
                val giftIconIv = adapterLayout.findViewById<ImageView>(R.id.giftIconIv)
                giftIconLeftIv?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        chatActionListener?.onGiftIconClick(finalGift, sendState)
                    }
                })
                giftIconIv?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        chatActionListener?.onGiftIconClick(finalGift, sendState)
                    }
                })

                // The button reports the original gift, converted through TLDCGift.create, with
                // its count; it does not use finalGift or sendState.
                sendBtnTv?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        chatActionListener?.onGiftDetailClick(TLDCGift.create(gift), gift.giftNum)
                    }
                })
                adapterLayout.setTextFor(R.id.giftPriceTv, gift.earnings)
            }
        }

        // Shared binding for the family and single-person layouts only, since the voice branch has
        // already returned.
        val interactiveTv = adapterLayout.findViewById<TextView>(R.id.interactiveTv)
        val interactiveGift = gift.interactiveGift
        if (interactiveGift != null) {
            interactiveTv.show()

            // Hint text is white in the dark theme and grey otherwise.
            interactiveTv?.setTextColor(if (ThemeUtil.isDarkTheme()) colorOf(R.color.white)
                    else colorOf(R.color.color_666666))

            interactiveTv?.setBold(true)
            val hint = interactiveGift.giftHintText.safeText()
            // With no progress text, only the hint is shown. Otherwise hint "A" and progress "1/3"
            // become "A(1/3)", which goes to setProgressText with the progress part,
            // giftProgressColor (or #FF6C59 when null) and 12.
            val progressText = gift.interactiveGift?.giftProgressText.safeText()
            if (progressText.isEmpty()) {
                interactiveTv.setViewText(hint)
            } else {
                val text = "$hint($progressText)"
                interactiveTv?.setProgressText(text, progressText, gift.interactiveGift?.giftProgressColor ?: "#FF6C59", 12)
            }
        } else {
            interactiveTv.hide()
        }
        val giftLabelIv = adapterLayout.findViewById<ImageView>(R.id.giftLabelIv)
        val giftLabel = gift.label
        if (giftLabel != null && giftLabel.isNotEmpty()) {
            giftLabelIv.show()
            // Prop gifts use the label as the full image URL. Other gifts join giftUrl, label and
            // key, so base "u/", label "hot" and key "k" give "u/hot.png?k".
            val imageUrl = if (gift.isProp) {
                gift.label
            } else {
                gift.giftUrl + gift.label + ".png?" + gift.key
            }

            ImageHelper.loadImageWithPlaceholder(
                giftLabelIv,
                imageUrl,
                com.jaltavel.baselibrary.R.mipmap.comnearby_lib_iv_bg_rect_default
            )

        } else {
            giftLabelIv.hide()
        }
        // The recipient line is shown only for family gifts.
        adapterLayout.findViewById<View>(R.id.giftSendUserTv).setVisible(isFamily)
        bindChatTime(adapterLayout.findViewById<TextView>(R.id.chatTimeTv), holder.absoluteAdapterPosition, imMessage, item.isVoice)
        adapterLayout.findViewById<View>(R.id.moHooTv).visible(!gift.isMoHoo)
        adapterLayout.setTextFor(R.id.giftNameTv, String.format("[%s]", gift.giftName))
        adapterLayout.setTextFor(R.id.giftNumTv, String.format("x%s", gift.giftNum))
        // Own messages use the right-hand background and others the left-hand one; nothing is set
        // if the layout lacks this view.
        adapterLayout.findViewById<ImageView>(R.id.giftBackgroundIv)?.let { giftBgIv ->
            if (imMessage.isSelf) {
                giftBgIv.setImageResource(R.mipmap.comnearby_chat_page_gift_bg_right)
            } else {
                giftBgIv.setImageResource(R.mipmap.comnearby_chat_page_gift_bg_left)
            }
        }

        bindGiftIcons(
            giftMsg = gift,
            adapterLayout = adapterLayout,
            selfSend = imMessage.isSelf,
            isFamily = isFamily
        )

    }

    private fun bindGiftIcons(
        giftMsg: TLDCGiftMsg,
        adapterLayout: TLCFBaseCommonMessageLayout,
        selfSend: Boolean,
        isFamily: Boolean
    ) {
        // The URL defaults to giftUrl followed by giftId and ".png", so "u/" and 12 give
        // "u/12.png". A giftUrl that already ends in ".png" is used unchanged.
        var iconUrl = giftMsg.giftUrl + giftMsg.giftId + ".png"
        if (giftMsg.giftUrl.endsWith(".png")) {
            iconUrl = giftMsg.giftUrl
        }

        val giftIconLeftIv = adapterLayout.findViewById<ImageView>(R.id.giftIconLeftIv)
        val giftIconIv = adapterLayout.findViewById<ImageView>(R.id.giftIconIv)
        // isFamily is checked before selfSend, so family gifts always load the icon into the left
        // view and show both views, whoever sent them. In the self-sent case the right view's
        // visibility is not changed here.
        when {
            isFamily -> {  // 家族礼物或家族语音房礼物
                ImageHelper.loadImageWithPlaceholder(giftIconLeftIv, iconUrl, R.mipmap.comnearby_lib_iv_bg_gift)

                giftIconLeftIv.show()
                giftIconIv.show()
            }

            selfSend -> {    // 自己发送的礼物，头像在右边,礼物在左边
                ImageHelper.loadImageWithPlaceholder(giftIconLeftIv, iconUrl, R.mipmap.comnearby_lib_iv_bg_gift)

                giftIconLeftIv.show()
            }

            else -> {   // 对方发送的礼物，头像在左边，礼物在右边
                ImageHelper.loadImageWithPlaceholder(giftIconIv, iconUrl, R.mipmap.comnearby_lib_iv_bg_gift)

                giftIconLeftIv.hide()
                giftIconIv.show()
            }
        }
    }

    //家族语音房礼物点击处理，发送用户信息事件
    class GiftListClickListener(val gift: TLDCGiftMsg) : View.OnClickListener {

        /**
         * Only the first send-user is used; with an empty list, or my own id, no event is posted.
         */
        override fun onClick(v: View?) {
            var giftSendUser = gift.sendGiftUserList?.getOrNull(0) ?: return

            if (!AvatarUtil.isZeroId(giftSendUser.userId)) {
                EventDispatcher.getDefault()
                    .post(FamilyUserInfoEvent(giftSendUser.userId))
            }

        }
    }

    //家族礼物图标点击，按送礼用户跳转
    class GiftUserClickListener(val user: TLDCFamilyGiftUser?) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Routes with code 12 and the user id as text; for a null user, toString on the
            // nullable id yields "null".
            JumpRouter.routeTo(12, user?.userId.toString())
        }

    }
}
