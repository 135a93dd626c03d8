package chat.message.holder

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import msgparse.MessageContentParser
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean
import zyxd.fish.chat.data.bean.TLCFMsgLocalBean

/**
 * The row of a notice (the ItemViewTypeN subclasses give its types): the tip that
 * MessageTypeResolver kept in the message's local data, else the message's own text.
 */
abstract class NoticeMessageProvider : MessageHolderBase() {

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val layout = createCommonLayout(helper)
        layout.setMessage(item)
        layout.setContentLayout(R.layout.comnearby_holder_item_chat_text)
        bindChatTime(layout.findViewById(R.id.chatTimeTv), helper.absoluteAdapterPosition, item.imMessage)
        val local = item.imMessage.localCustomData
        val tip = if (local != null && local.contains("{")) Gson().fromJson(local, TLCFMsgLocalBean::class.java).extra else null
        layout.setTextFor(R.id.chatTextTv, tip ?: MessageContentParser.getMessageText(item.imMessage))
    }
}
