/*
 * Binds a sweet space chat row: the time, a clock-in button that forwards taps to the chat action
 * listener, and a title and content rendered from HTML. When the message has no sweet space data
 * or body, binding stops after the button, and the texts are left unchanged.
 */
package chat.message.holder

import android.text.Html
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ext.hasText
import im.ChatActionListener
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean

class SweetSpaceMessageHolder(listener: ChatActionListener?)  : MessageHolderBase(listener)  {
    private val itemType = 59
    override val layoutId = R.layout.comnearby_holder_item_sweet_space

    override val itemViewType: Int = itemType

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val data = item.imMessage

        bindChatTime(helper.getViewOrNull<TextView>(R.id.chatTimeTv), helper.absoluteAdapterPosition, data)

        // The click listener is attached before the data checks, so the button works even when the
        // sweet space body is missing.
        helper.getViewOrNull<View>(R.id.clockInTv)?.let {
            it.setOnClickListener { 
                onClockInClick(this,it)
            }
        }

        // 标题与内容按 HTML 渲染
        val sweetSpace =(item.sweetSpace)?:return
        val body = sweetSpace.body?:return
        val titleTv =helper.getView<TextView>(R.id.titleTv)
        // Empty content is cleared to "" so a recycled row does not keep earlier HTML.
        if (body.content.hasText()){
            helper.setText(R.id.contentTv,Html.fromHtml(body.content))
        }else{
            helper.setText(R.id.contentTv,"")
        }
        // The title follows the same rule: it is parsed as HTML when non-empty and cleared
        // otherwise.
        if (!body.title.isNullOrEmpty()){
            titleTv.text = Html.fromHtml(body.title)
        }else{
            titleTv.text = ""
        }
    }

    /**
     * 签到点击回调，监听为 null 时忽略点击。
     */
    private companion object {
        private fun onClockInClick(holder:SweetSpaceMessageHolder,  view: View) {
            holder.chatActionListener?.onClockIn()
        }
    }
}
