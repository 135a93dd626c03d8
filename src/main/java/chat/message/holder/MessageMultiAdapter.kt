package chat.message.holder

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import im.ChatActionListener
import msgparse.ChatConfig
import zyxd.fish.chat.data.bean.TLCFMsgBean

class MessageMultiAdapter(listener: ChatActionListener) : BaseProviderMultiAdapter<TLCFMsgBean>() {

    init {
        addItemProvider(TextMessageHolder())
        addItemProvider(MessageEmptyItem())
        addItemProvider(CommonMessageProvider())
        addItemProvider(ImageMessageHolder())
        addItemProvider(VoiceMessageHolder())
        addItemProvider(ItemViewType5())
        addItemProvider(ItemViewType6())
    }

    /**
     * The type is the message's localCustomInt. A missing item, a null message or a value not in
     * ChatConfig.itemTypes() falls back to type 0.
     */
    override fun getItemType(data: List<TLCFMsgBean>, position: Int): Int {
        val item = data.getOrNull(position)?.imMessage?.localCustomInt ?: 0
        return if (ChatConfig.itemTypes().contains(item)) item else 0
    }

}
