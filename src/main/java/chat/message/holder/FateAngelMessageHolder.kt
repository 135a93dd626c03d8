/*
 * Binds a fate angel chat row: ChatNavigator fills the avatar and the static or SVGA cover, then
 * the time is bound. When the message carries a fate angel body, its text, tips and diamond count
 * are bound. Body type 1 shows the item content layout and loads icon, or ttlIcon once the message
 * is out of time. Any other type hides that layout.
 */
package chat.message.holder

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.jaltavel.baselibrary.view.AvatarView
import app.chat.ChatNavigator
import app.media.ImageHelper
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean

class FateAngelMessageHolder : BaseAngelMessageHolder() {

    private val itemType = 45
    private val layoutIdRes = R.layout.comnearby_holder_item_fate_angel

    override val itemViewType: Int get() = itemType
    override val layoutId: Int get() = layoutIdRes

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val data = item.imMessage
        val avatarIv = helper.getView<AvatarView>(R.id.chatAvatarIv)
        val coverIv = helper.getView<ImageView>(R.id.chatCoverIv)
        val coverSvga = helper.getView<SVGAImageView>(R.id.chatCoverSvga)
        // The message and its userID are both passed, with the custom info, so the cover is chosen
        // per sender.
        ChatNavigator.bindFateAngelCover(
            avatarIv,
            coverIv,
            coverSvga ,
            data,data.userID,
            item.msgCustomInfoBean
        )

        bindChatTime(helper.getViewOrNull<TextView>(R.id.chatTimeTv), helper.absoluteAdapterPosition, data)

        // 按 body 字段渲染：textContent/type/tips/tipsHrefList
        item.fateAngelBean?.body?.let { body ->
            bindText(helper.getViewOrNull<TextView>(R.id.chatTextTv),item)
            // This overwrites whatever bindText put in chatTextTv, so body.textContent is what is
            // finally shown.
            helper.setText(R.id.chatTextTv, body.textContent)

            // setGone hides the item content layout for every body type except 1.
            helper.setGone(R.id.itemContentLayout, body.type != 1)
            val tips = body.tips
            // When tips is null or empty, the tips text is cleared.
            if (TextUtils.isEmpty(tips)) {
                helper.setText(R.id.tipsTv, "")
            } else {
            // Tips go through bindTips with body.tipsHrefList, so the href list can shape how the
            // tips text is rendered.
            bindTips(
                helper.getView(R.id.tipsTv),
                body.tipsHrefList,
                tips,
                false,
                null,
                false
            )
            }
            ChatNavigator.bindDiamondCount(item, helper.getViewOrNull<TextView>(R.id.chatDiamondCountTv))
            val customInfo = item.msgCustomInfoBean
            // The image is loaded only for type 1, whose layout is the only one left visible.
            if (body.type==1){
                if (!customInfo.isOutTime){
                    ImageHelper.loadImage(helper.getView<ImageView>(R.id.fateAngelIv),body.icon)

                }else{
                    // Out-of-time messages show ttlIcon in place of icon.
                    ImageHelper.loadImage(helper.getView<ImageView>(R.id.fateAngelIv),body.ttlIcon)
                }

            }
        }
    }
}
