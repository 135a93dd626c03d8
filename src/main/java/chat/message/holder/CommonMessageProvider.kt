package chat.message.holder

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import msgparse.MessageContentParser
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean

/**
 * The row of a plain text message (type 1); the call records (ItemViewType5, ItemViewType6) show
 * their call's description in it.
 */
open class CommonMessageProvider : MessageHolderBase() {

    override val itemViewType: Int = 1

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val layout = createCommonLayout(helper)
        layout.setMessage(item)
        layout.setContentLayout(R.layout.comnearby_holder_item_chat_text)
        layout.setSendStatus(item.imMessage.status)
        bindChatTime(layout.findViewById(R.id.chatTimeTv), helper.absoluteAdapterPosition, item.imMessage)
        val text = MessageContentParser.getMessageText(item.imMessage)
        layout.setTextFor(R.id.chatTextTv, MessageContentParser.parseCallBean(text)?.callDesc ?: text)
    }
}
