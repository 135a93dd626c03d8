package chat.message.holder

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage
import com.jaltavel.baselibrary.bean.TLDCImPageInfo
import app.chat.JumpRouter
import com.jaltavel.baselibrary.bean.TLDCTipsHrefListBean
import im.ChatActionListener
import zyxd.fish.chat.adapter.TLCFBaseCommonMessageLayout
import zyxd.fish.chat.data.bean.MessageOptionItem
import zyxd.fish.chat.data.bean.TLCFMsgBean
import zyxd.fish.chat.ui.SingleChatActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Base of the chat's message rows. A row without a layout of its own (layoutId 0) is a
 * TLCFBaseCommonMessageLayout that takes its content layout when bound; rows that report taps hand
 * them to chatActionListener.
 */
abstract class MessageHolderBase @JvmOverloads constructor(
    val chatActionListener: ChatActionListener? = null
) : BaseItemProvider<TLCFMsgBean>() {

    override val layoutId: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        if (layoutId == 0) BaseViewHolder(TLCFBaseCommonMessageLayout(parent.context))
        else super.onCreateViewHolder(parent, viewType)

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
    }

    /** The message's picture (its image element) in imageView; none clears it, so a reused row shows nothing stale. */
    fun bindContentImage(helper: BaseViewHolder, item: TLCFMsgBean, imageView: ImageView?) {
        imageView ?: return
        val path = item.imMessage.imageElem?.path
        if (path == null) imageView.setImageDrawable(null) else Glide.with(imageView).load(path).into(imageView)
    }

    /** The options of the row's long-press menu. */
    open fun buildOptionItems(item: TLCFMsgBean): List<MessageOptionItem> = emptyList()

    /** The page info of the chat page that shows this row (null until the server gave it). */
    fun pageInfo(): TLDCImPageInfo? = (context as? SingleChatActivity)?.pageInfo

    fun createCommonLayout(helper: BaseViewHolder): TLCFBaseCommonMessageLayout =
        helper.itemView as TLCFBaseCommonMessageLayout

    /** text on view, each of its links (a span of it) going where JumpRouter routes it. */
    fun setHrefText(view: TextView?, hrefs: List<TLDCTipsHrefListBean>?, text: String?, bold: Boolean) {
        view ?: return
        val span = SpannableString(text.orEmpty())
        hrefs?.filter { it.start in 0 until it.end && it.end <= span.length }?.forEach { href ->
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = JumpRouter.INSTANCE.routeHref(href)
            }, href.start, href.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = span
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** The message's time (hour and minute) on timeView. */
    fun bindChatTime(timeView: TextView?, position: Int, message: V2TIMMessage, isVoice: Boolean = false) {
        timeView?.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(message.timestamp * 1000))
    }
}
