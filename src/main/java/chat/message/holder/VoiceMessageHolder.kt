package chat.message.holder

import android.view.View
import app.chat.VoiceManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean

/** The row of a voice message (type 4): its length in seconds; a tap plays it. */
class VoiceMessageHolder : MessageHolderBase() {

    override val itemViewType: Int = 4

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val layout = createCommonLayout(helper)
        layout.setMessage(item)
        layout.setContentLayout(R.layout.comnearby_holder_item_chat_voice)
        bindChatTime(layout.findViewById(R.id.chatTimeTv), helper.absoluteAdapterPosition, item.imMessage, true)
        layout.setTextFor(R.id.chatVoiceTv, "${item.imMessage.soundElem?.duration ?: 0}\"")
        // a tap plays the recording, or stops it when it is the one playing
        layout.findViewById<View>(R.id.chatVoiceTv).setOnClickListener {
            val path = item.imMessage.soundElem?.path
            val player = VoiceManager.getInstance()
            VoiceManager.togglePlay(path, !(player.isPlaying && player.getPath() == path), null)
        }
    }
}
