/*
 * Binds a VIP card message (type 61) inside the shared message layout. It sets the timestamp and
 * bubble corners, then reads the giveVip body to fill the title, HTML subtitle, optional bottom
 * button, divider and icon. Clicking the card calls JumpRouter.skipPage with IDs chosen by message
 * direction. If giveVip or its body is null, only the time and corners are bound.
 */
package chat.message.holder

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.JumpRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.view.round.RoundLinearLayout
import ext.applyTextStyle
import ext.dp
import ext.hide
import ext.isNotNullOrEmpty
import ext.load
import ext.orDefault
import ext.setTextOrGone
import ext.setVisible
import ext.show
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean

class VipCardHolder : MessageHolderBase() {
    override val itemViewType: Int = 61

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val imMsg = item.imMessage

        val layout = createCommonLayout(helper)
        layout.setMessage(item)
        layout.setContentLayout(R.layout.comnearby_holder_item_card_vip)
        bindChatTime(
            layout.findViewById<TextView>(R.id.chatTimeTv),
            helper.absoluteAdapterPosition,
            imMsg
        )

        // 按消息方向调整圆角
        val rootLayout = layout.findViewById<RoundLinearLayout>(R.id.rootLayout)
        // Corners are set before the payload check, so they apply even when the body is missing;
        // received messages get the mirror of self ones.
        if (imMsg.isSelf) {
            rootLayout?.delegate?.leftRadius = 0
            rootLayout?.delegate?.rightRadius = 12.dp
        } else {
            rootLayout?.delegate?.rightRadius = 0
            rootLayout?.delegate?.leftRadius = 12.dp
        }
        val payload = item.giveVip ?: return
        val body = payload.body ?: return

        // 标题
        val titleTv = layout.findViewById<TextView>(R.id.titleTv)
        titleTv.setTextOrGone(body.title)
        applyTextStyle(titleTv)

        val contentTv = layout.findViewById<TextView>(R.id.contentTv)
        val subTitle = body.subTitle
        // A non-empty subtitle is rendered as HTML; a null or empty one goes to setTextOrGone
        // instead.
        if (subTitle.isNotNullOrEmpty()) {
            contentTv?.text = Html.fromHtml(subTitle)
        } else {
            contentTv.setTextOrGone(subTitle)
        }

        val line = layout.findViewById<View>(R.id.line)
        line.hide()


        // 按钮 isShowBottom 1自身显示，2对方显示，0都显示
        val bottomTv = layout.findViewById<TextView>(R.id.lookTv)
        val bottomButtonText = body.bottomButtonText
        if (bottomButtonText.isNotNullOrEmpty()) {
            bottomTv?.text = Html.fromHtml(bottomButtonText)
        } else {
            // Empty button text falls back to the default label.
            bottomTv.setTextOrGone(bottomButtonText.orDefault("去查看"))
        }
        bottomTv.hide()
        // The button was hidden just before, so any value other than 0, 1 or 2 leaves it hidden.
        when (body.isShowBottom) {
            0 -> bottomTv.show()
            1 -> if (!imMsg.isSelf) Unit else bottomTv.show()
            2 -> if (imMsg.isSelf) Unit else bottomTv.show()
        }
        // The divider hidden earlier comes back only with a visible button.
        line.setVisible(bottomTv?.visibility == View.VISIBLE)
        rootLayout?.setOnClickListener {
            val userId = if (imMsg.isSelf) body.tagUserId else body.userId
            val aliasMiniId = body.commonLongId
            // A non-zero medalLevel wins: medalLevel 3 sends "3", while medalLevel 0 with
            // commonLongId 1234 sends "1234".
            val invitationCode = if (body.medalLevel != 0) body.medalLevel else aliasMiniId
            JumpRouter.skipPage(
                body.jumpType,
                body.jumpUrl, userId.toString(), body.medalType, invitationCode.toString()
            )
        }
        // 图标
        val imageIv = layout.findViewById<ImageView>(R.id.imageIv)
        // Titles containing the family-invitation phrase use the family logo as the placeholder;
        // other cards pass no placeholder.
        if (body.title.contains("邀请你加入家族")) {
            imageIv.load(body.icon, placeHolder = R.mipmap.comnearby_app_ic_family_logo)
        } else {
            imageIv.load(body.icon)
        }
    }
}
