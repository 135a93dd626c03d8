/*
 * Binds one picture-exchange chat message into the shared common layout. It reads the message's
 * local custom data to pick an exchange state. That state drives the overlay text and mask, the
 * reported send status, whether the camera-back button is enabled, what the picture click passes
 * on, and whether the image is drawn sharp or blurred. A failed message can be resent by
 * rebuilding it from its custom element JSON and handing a send event to the chat action listener.
 */
package chat.message.holder

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import app.chat.ChatNavigator
import app.chat.JumpRouter
import app.chat.message.MessageParser
import app.media.AppUtils
import app.media.DrawableUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage
import ext.hide
import ext.lastClickTime
import ext.loadImage
import ext.loadImageAt
import ext.setCornerRadius
import ext.setLastClickTime
import ext.setViewEnabled
import ext.setViewText
import ext.setVisible
import ext.show
import im.ChatActionListener
import msgparse.MessageContentParser
import org.json.JSONObject
import zyxd.fish.chat.R
import zyxd.fish.chat.adapter.TLCFBaseCommonMessageLayout
import zyxd.fish.chat.data.bean.TLCFMsgBean
import zyxd.fish.chat.data.bean.TLDCSendMessageEvent
import zyxd.fish.chat.ui.SingleChatActivity

class ExchangePictureHolder constructor(chatActionListener: ChatActionListener?) : MessageHolderBase(chatActionListener) {

    private val viewType: Int = 65

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val v2TIMMessage: V2TIMMessage = item.imMessage
        val layout: TLCFBaseCommonMessageLayout = createCommonLayout(helper)
        layout.setMessage(item)
        layout.setContentLayout(R.layout.comnearby_holder_item_chat_exchange_pictures)
        bindChatTime(layout.findViewById(R.id.chatTimeTv), helper.absoluteAdapterPosition, v2TIMMessage)

        val stateLayout = layout.findViewById<View>(R.id.stateLayout)
        val chatFailTv = layout.findViewById<View>(R.id.chatMsgSendStateFail)

        val maskingView = layout.findViewById<View>(R.id.maskingView)
        val exchangeStateTv = layout.findViewById<TextView>(R.id.exchangeStateTv)


        // The state layout is shown only for messages received from the other side; own messages
        // hide it.
        val isSelf = v2TIMMessage.isSelf
        stateLayout.setVisible(!isSelf)

        // 本地自定义数据记录交换状态："1" 已交换，"2" 已过期，"37" 发送失败
        val localData = v2TIMMessage.localCustomData
        // exchangeState is 0 for pending, 1 for exchanged and 2 for expired or failed. hasExchange
        // becomes true only in the exchanged case, and both values are captured by the click
        // listeners below.
        var exchangeState: Int = 0
        var hasExchange = false
        var sentStatus = v2TIMMessage.status
        when (localData) {
            "1" -> {
                exchangeState = 1
                hasExchange = true
                exchangeStateTv.hide()
                maskingView.hide()
            }
            "2" -> {
                exchangeState = 2
                exchangeStateTv.setViewText("交换已过期")
                exchangeStateTv.show()
                maskingView.show()
            }
            "37" -> {
                exchangeState = 2
                // A locally recorded failure overrides the status the SDK reports, so the common
                // layout shows the failed-send indicator.
                sentStatus = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                exchangeStateTv.setViewText("发送失败")
                exchangeStateTv.show()
                maskingView.show()
            }
            else -> {
                // Any other value, including null, counts as still pending; the label and its icon
                // differ between sender and receiver.
                exchangeState = 0
                if (v2TIMMessage.isSelf) {
                    exchangeStateTv.setViewText("等待交换中")
                    DrawableUtils.setDrawable(exchangeStateTv, R.mipmap.comnearby_chat_ic_exchange_pic, 1)
                } else {
                    exchangeStateTv.setViewText("回拍查看")
                    DrawableUtils.setDrawable(exchangeStateTv, R.mipmap.comnearby_chat_ic_exchange_camera, 1)
                }
                exchangeStateTv.show()
                maskingView.show()
            }
        }

        // Applied after the when block so that the override for the failed case takes effect.
        layout.setSendStatus(sentStatus)


        val pictureInfo = item.pictureInfo
        // The custom element JSON is parsed at bind time and captured by the resend click below.
        val content = MessageContentParser.getCustomElemData(v2TIMMessage)
        val jsonObject = JSONObject(content);
        val path = AppUtils.toLocalPath(pictureInfo?.pic_path)
        val cameraBack = layout.findViewById<View>(R.id.chatBackIv)
        // The camera-back button is enabled only for a received message whose exchange is still
        // pending; own messages and finished exchanges disable it.
        if (v2TIMMessage.isSelf || exchangeState != 0) {
            cameraBack.setViewEnabled(false)
        } else {
            cameraBack.setViewEnabled(true)
        }
        cameraBack?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                JumpRouter.openExchangeBack(hasExchange, v2TIMMessage.isSelf)
            }
        })
        if (chatFailTv != null) {
            chatFailTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // 800ms 内防重复点击
                    if (currentTimeMillis - chatFailTv.lastClickTime() > 800L || chatFailTv is Checkable) {
                        // The tap time is stored on the view itself, so the window restarts only
                        // when a resend actually runs.
                        chatFailTv.setLastClickTime(currentTimeMillis)
                        try {
                            try {
                                // Resending builds a fresh message bean from the stored JSON and
                                // wraps it, with the local picture path and the code 5, in a send
                                // event; errors are printed or logged rather than rethrown.
                                val message: TLCFMsgBean = TLCFMsgBean.createMsg(MessageParser.parse(jsonObject.toString()), true)
                                val exchange = TLDCSendMessageEvent(message, path, 5)
                                chatActionListener?.onSendMessage(exchange)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Throwable) {
                            LogUtils.e("singleClick", e)
                        }
                    }
                }
            })
        }


        val picturesLayout = layout.findViewById<View?>(R.id.picturesLayout)
        val picturesIv = layout.findViewById<ImageView?>(R.id.pictures)
        picturesLayout?.setCornerRadius(8f)
        picturesLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The cast succeeds only when the list is hosted by SingleChatActivity; otherwise
                // the last argument passed on is false.
                val activity: SingleChatActivity? = context as? SingleChatActivity
                val pageInfo = ChatNavigator.getPageInfo()
                JumpRouter.openPictureExchange(item.msgCustomInfoBean.uuid, v2TIMMessage.isSelf, path, exchangeState, pageInfo?.z, activity?.getGirlIndentId() != null)
            }
        })

        // Only an exchanged picture loads sharp; pending, expired and failed ones load with blur
        // radius 80.
        if (hasExchange) {
            picturesIv?.loadImage(res = path)
        } else {
            picturesIv?.loadImageAt(res = path, blurRadius = 80)
        }
    }

    override val itemViewType: Int
        get() = viewType
}
