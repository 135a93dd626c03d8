package chat.message.holder

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean
import zyxd.fish.chat.data.bean.TLCFMsgLocalBean

/**
 * The row of a notice (the ItemViewTypeN subclasses give its types): the tip that
 * MessageTypeResolver kept in the message's local data, else a text message's own text.
 */
abstract class NoticeMessageProvider : MessageHolderBase() {

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val layout = createCommonLayout(helper)
        layout.setMessage(item)
        layout.setContentLayout(R.layout.comnearby_holder_item_chat_text)
        bindChatTime(layout.findViewById(R.id.chatTimeTv), helper.absoluteAdapterPosition, item.imMessage)
        val local = item.imMessage.localCustomData
        val tip = if (local != null && local.contains("{")) Gson().fromJson(local, TLCFMsgLocalBean::class.java).extra else null
        // a notice without a tip shows no text (never a custom message's raw data)
        val text = tip ?: item.imMessage.textElem?.text
        layout.setTextFor(R.id.chatTextTv, text)
        layout.findViewById<View>(R.id.chatTextTv).visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
