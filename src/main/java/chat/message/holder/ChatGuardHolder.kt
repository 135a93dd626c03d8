/*
 * Renders a chat-guard tip message with a title built from the parsed tips' day count, a gold
 * price, and confirm and cancel buttons. Binding sets the timestamp first, then parses the tips
 * bean; if parsing yields null, no texts or click listeners are set. Confirm sends the message,
 * optional page info and sender ID to ImHelper.query type 9, and deletes the local message only if
 * a V2TIMMessage comes back. Cancel sends ImHelper request 32; its callback deletes the message
 * and sends a chatguard action-24 custom message to the same user, and a successful send is posted
 * to EventDispatcher.
 */
package chat.message.holder

import android.view.View
import app.chat.message.ChatApi
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.MessageUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.jaltavel.baselibrary.callback.IMRequestBack2
import app.event.EventDispatcher
import app.im.ImHelper
import im.MessageCallback
import msgparse.ChatConfig
import msgparse.MessageContentParser
import org.json.JSONObject
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean

open class ChatGuardHolder : MessageHolderBase() {

    override val layoutId: Int = R.layout.comnearby_holder_item_guard_become

    override val itemViewType: Int = 28

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val imMsg = item.imMessage
        bindChatTime(
            helper.getViewOrNull(R.id.chatTimeTv),
            helper.absoluteAdapterPosition,
            imMsg
        )
        val tips = MessageContentParser.parseTipsBean(imMsg) ?: return
        // The title prefix is looked up by this holder's itemViewType, 28 here, so an open
        // subclass that overrides itemViewType gets its own prefix.
        val textTitle = "${ChatConfig.guardTitles()[itemViewType]}${tips.viewDays}天不离不弃！"
        helper.setText(R.id.chatGuardDesc, textTitle)
        helper.setText(R.id.chatGuardMoney, "(${tips.viewGold}金币)")
        helper.getView<View>(R.id.chatGuardSure).setOnClickListener {
            reportMessage(item)
        }
        val userId = imMsg.userID
        helper.getView<View>(R.id.chatGuardCancel).setOnClickListener {
            ImHelper.request(32, userId, object : IMRequestBack2 {
                // onBack ignores code and flag, so the deletion and the guard message happen on
                // every callback.
                override fun onBack(data: Any?, desc: String, code: Int, flag: Int) {
                    MessageUtils.deleteMessages(item)
                    requestGuard(userId)
                }
            })
        }
    }

    private fun requestGuard(userId: String?) {
        // A null userID sends nothing and posts no event.
        if (userId == null) return
        val json = JSONObject()
        json.put("businessID", "chatguard")
        json.put("requestUser", userId)
        json.put("action", 24)
        ChatApi.sendMessage(
            json.toString(), userId, null,
            object : MessageCallback {
                override fun onSuccess(message: V2TIMMessage) {
                    EventDispatcher.getDefault().post(message)
                }

                override fun onFail(code: Int, desc: String?) {
                    super.onFail(code, desc)
                }
            }
        )
    }

    private fun reportMessage(item: TLCFMsgBean) {
        val imMsg = item.imMessage
        // The list holds two or three entries: pageInfo is left out when null, which moves the
        // user ID from index 2 to index 1.
        val params = buildList {
            add(imMsg)
            pageInfo()?.let { add(it) }
            add(imMsg.userID)
        }
        query(9, params, object : IMRequestBack2 {
            override fun onBack(data: Any?, desc: String, code: Int, flag: Int) {
                // 查询结果为消息时删除本地消息
                if (data == null) return
                if (data !is V2TIMMessage) return
                MessageUtils.deleteMessages(item)
            }
        })
    }

    private fun query(type: Int, params: List<Any>, callback: IMRequestBack2) {
        ImHelper.query(type, params, callback)
    }
}
