/*
 * Binds a same-city card. When a body is present it loads two avatars with a 1 dp corner and sets
 * the content text; the chat time is bound in every case.
 */
package chat.message.holder

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ext.dp
import ext.loadAvatar
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean

internal class SameCityHolder : MessageHolderBase() {

    /**
     * The layout comes directly from layoutId rather than from the common message layout that the
     * other holders build.
     */
    override val layoutId: Int
    private val viewType: Int

    init {
        layoutId = R.layout.comnearby_holder_item_same_city
        viewType = 57
    }

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val sameCityBean = item.sameCityBean
        sameCityBean?.body?.let { bean ->
            val corner = dp(1)
            // The woman's head goes on the left and the man's head on the right, both falling back
            // to the default circle image.
            helper.getView<ImageView>(R.id.leftAvatarIv).loadAvatar(bean.womanHead, R.mipmap.comnearby_lib_iv_bg_circle_default, corner, -1)
            helper.getView<ImageView>(R.id.rightAvatarIv).loadAvatar(bean.manHead, R.mipmap.comnearby_lib_iv_bg_circle_default, corner, -1)
            helper.setText(R.id.contentTv, bean.content)
        }
        bindChatTime(helper.getViewOrNull<TextView>(R.id.chatTimeTv), helper.absoluteAdapterPosition, item.imMessage)
    }

    override val itemViewType: Int
        get() = viewType
}
