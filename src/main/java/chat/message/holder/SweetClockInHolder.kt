/*
 * Binds a sweet clock-in card inside the common message layout. It shapes the bubble by sender
 * side, then fills the title, content and image from the sweetSpace body. Taps on the card are
 * forwarded to the chat action listener as a card click.
 */
package chat.message.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage
import com.jaltavel.baselibrary.view.round.RoundLinearLayout
import ext.dp
import ext.loadImage
import ext.setTextsEnabled
import ext.setViewText
import im.ChatActionListener
import zyxd.fish.chat.R
import zyxd.fish.chat.adapter.TLCFBaseCommonMessageLayout
import zyxd.fish.chat.data.bean.TLCFMsgBean

internal class SweetClockInHolder constructor(chatActionListener: ChatActionListener?) : MessageHolderBase(chatActionListener) {

    private val viewType: Int

    init {
        viewType = 60
    }

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val v2TIMMessage: V2TIMMessage = item.imMessage
        val layout: TLCFBaseCommonMessageLayout = createCommonLayout(helper)
        layout.setMessage(item)
        layout.setContentLayout(R.layout.comnearby_holder_item_sweet_clock_in)
        bindChatTime(layout.findViewById(R.id.chatTimeTv), helper.absoluteAdapterPosition, v2TIMMessage)


        val rootLayout = layout.findViewById<RoundLinearLayout?>(R.id.rootLayout)
        // Own messages get a 12 dp left corner and a square right corner; received ones mirror
        // that.
        if (v2TIMMessage.isSelf) {
            rootLayout?.delegate?.rightRadius = 0
            rootLayout?.delegate?.leftRadius = dp(12)
        } else {
            rootLayout?.delegate?.leftRadius = 0
            rootLayout?.delegate?.rightRadius = dp(12)
        }

        // The bubble shape is set before these early returns, so a message without sweetSpace or
        // body still gets its corners but no title, content, image or click handler.
        val sweetSpace = item.sweetSpace ?: return
        val body = sweetSpace.body ?: return

        val titleTv = layout.findViewById<TextView?>(R.id.titleTv)
        titleTv?.setViewText(body.title)
        // Only the title is passed to setTextsEnabled(false); the content text view is left as it
        // is.
        arrayOf(titleTv).setTextsEnabled(false)


        layout.setTextFor(R.id.contentTv, body.content)
        rootLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@SweetClockInHolder.chatActionListener?.onCardClick()
            }
        })
        layout.findViewById<ImageView?>(R.id.imageIv)?.loadImage(body.imgUrl)
    }

    override val itemViewType: Int
        get() = viewType
}
