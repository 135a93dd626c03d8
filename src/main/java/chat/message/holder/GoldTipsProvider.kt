/*
 * Draws the gold-tips chat message (view type 52). The message text is parsed as JSON and its
 * body's tip is shown, and two buttons either open DailyRewardActivity or call
 * ImHelper.openPage(10).
 */
package chat.message.holder

import android.view.View
import app.media.ActivityLauncher
import app.media.AppUtils
import app.media.JsonParser
import app.im.ImHelper
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import msgparse.MessageContentParser
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean
import zyxd.fish.chat.data.bean.TLCFTipsMsgBean
import zyxd.ycm.live.ui.activity.DailyRewardActivity

class GoldTipsProvider : BaseItemProvider<TLCFMsgBean>() {

    private val viewType = 52
    override val layoutId = R.layout.comnearby_holder_item_gold_no_tips

    override val itemViewType = viewType

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val text = MessageContentParser.getMessageText(item.imMessage)
        // A parse failure prints the stack trace and returns before any view is touched; a null
        // result or a null body also leaves the views unbound.
        val body = try {
            JsonParser.fromJson<TLCFTipsMsgBean>(text, TLCFTipsMsgBean::class.java)?.body
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        body?.let { bean ->
            helper.setText(R.id.chat_tip_text, bean.tip)

            // Both click listeners are replaced on each bind that has a body, so the handlers
            // always act on the current row.
            helper.getView<View>(R.id.chat_tip_btn).setOnClickListener {
                AppUtils.startActivity(ActivityLauncher.getCurrentActivity(), DailyRewardActivity::class.java, false)
            }
            helper.getView<View>(R.id.chat_tip_btn2).setOnClickListener {
                ImHelper.openPage(10)
            }
        }
    }

}
