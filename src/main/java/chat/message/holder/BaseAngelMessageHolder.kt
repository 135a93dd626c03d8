package chat.message.holder

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCTipsHrefListBean
import ext.toDisplayText
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean

/**
 * Base of the fate-angel rows (type 45, "FateAngel"), in its own layout: the message's text and the
 * tips under it with their links. On its own it shows the time, the text and, when showTips is set,
 * the body's tips; FateAngelMessageHolder adds the sender, the diamonds and the icon.
 */
open class BaseAngelMessageHolder @JvmOverloads constructor(
    private val showTips: Boolean = false
) : MessageHolderBase() {

    override val itemViewType: Int = 45
    override val layoutId: Int = R.layout.comnearby_holder_item_fate_angel

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        bindChatTime(helper.getViewOrNull<TextView>(R.id.chatTimeTv), helper.absoluteAdapterPosition, item.imMessage)
        bindText(helper.getViewOrNull<TextView>(R.id.chatTextTv), item)
        val body = item.fateAngelBean?.body
        if (showTips && body != null && !TextUtils.isEmpty(body.tips)) {
            helper.setGone(R.id.tipsTv, false)
            bindTips(helper.getView(R.id.tipsTv), body.tipsHrefList, body.tips, false, null, false)
        } else if (showTips) {
            helper.getView<TextView>(R.id.tipsTv).text = ""
            helper.setGone(R.id.tipsTv, true)
        }
    }

    /** The text the message shows (its custom data's extInfo). */
    fun bindText(view: TextView?, item: TLCFMsgBean) {
        view?.text = item.msgCustomInfoBean.extInfo.toDisplayText()
    }

    /** tips on view with its links; a tap elsewhere on it goes to onClick; centered when center is set. */
    fun bindTips(
        view: TextView, hrefs: List<TLDCTipsHrefListBean>?, tips: String?, bold: Boolean,
        onClick: View.OnClickListener?, center: Boolean
    ) {
        setHrefText(view, hrefs, tips, bold)
        view.setOnClickListener(onClick)
        view.gravity = if (center) Gravity.CENTER else Gravity.START
    }
}
