/*
 * Binds a plain text message into the common layout. It sets the send status and chat time, then
 * fills the text view from the display text of the message's extInfo.
 */
package chat.message.holder

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage
import ext.toDisplayText
import zyxd.fish.chat.R
import zyxd.fish.chat.adapter.TLCFBaseCommonMessageLayout
import zyxd.fish.chat.data.bean.TLCFMsgBean

internal class TextMessageHolder : MessageHolderBase() {

    private val viewType: Int

    init {
        viewType = 2
    }

    override val itemViewType: Int
        get() = viewType

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {

        val v2TIMMessage: V2TIMMessage = item.imMessage

        val layout: TLCFBaseCommonMessageLayout = createCommonLayout(helper)
        layout.setMessage(item)
        layout.setContentLayout(R.layout.comnearby_holder_item_chat_text)
        layout.setSendStatus(v2TIMMessage.status)

        bindChatTime(layout.findViewById(R.id.chatTimeTv), helper.absoluteAdapterPosition, v2TIMMessage, item.isVoice)
        layout.findViewById<TextView?>(R.id.chatTextTv)
            ?.let { contentTv ->
                (item.msgCustomInfoBean.extInfo.toDisplayText())
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        contentTv.text = it
                        it
                    }
                    ?: run {
                        // The fallback tells the user that this message type is unsupported in the
                        // current version and asks them to upgrade.
                        contentTv.text = "对方给您发送了新消息，当前版本暂不支持，请升级最新版本查看"
                    }
            }
    }

}
