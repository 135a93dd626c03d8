/*
 * Renders a tip message row whose JSON body gives the tip text and a button type, and attaches one
 * of two actions to the button. convert parses the message text, shows the tip, and styles the
 * button for a video call when buttonType is 1 and for a gift otherwise. A video tap first fetches
 * the server time in checkTimeThenCall. The call starts only when the device clock is within 30
 * seconds of the server time; otherwise showTimeWarning offers the date settings screen. A gift
 * tap only posts a TLDCGfitSendEvent.
 */
package chat.message.holder

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.api.ApiCallback
import app.api.ApiRequests
import app.event.EventDispatcher
import app.push.CallInviter
import dialog.AlertDialogBuilder
import app.media.ActivityStack
import app.media.AppUtils
import app.media.JsonParser
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCServerTimeRes
import com.jaltavel.baselibrary.callback.IMRequestBack2
import msgparse.MessageContentParser
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean
import zyxd.fish.chat.data.bean.TLCFTipsMsgBean
import zyxd.fish.chat.data.bean.TLDCGfitSendEvent
import kotlin.math.abs

/**
 * [自定义消息]
 * CallTipsProvider - 通话提示消息类型提供者
 * 
 * 功能说明：
 * - 支持拨打视频通话
 * - 时间校准检查
 */
class CallTipsProvider : BaseItemProvider<TLCFMsgBean>() {
    override val itemViewType = 51
    override val layoutId = R.layout.comnearby_holder_item_call_gift_tips

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val imMessage = item.imMessage
        val text = MessageContentParser.getMessageText(imMessage)

        helper.setText(R.id.chat_tip_text, "")
        helper.getView<TextView>(R.id.callButton).setOnClickListener(null)
        if (TextUtils.isEmpty(text)) return

        // An empty text, a parse failure or a null body all return before anything is bound, so
        // the tip and click listener are cleared beforehand.
        val bodyBean = try {
            val tipsBean = JsonParser.fromJson<TLCFTipsMsgBean>(text, TLCFTipsMsgBean::class.java)
            tipsBean?.body
        } catch (e: Exception) {
            e.printStackTrace()
            return
        } ?: return

        helper.setText(R.id.chat_tip_text, bodyBean.tip)

        val callButton = helper.getView<TextView>(R.id.callButton)
        // 根据按钮类型设置不同样式
        if (bodyBean.buttonType == 1) {
            // 拨打视频样式
            callButton.text = "拨打视频"
            // The icon is set only when the drawable resolves. The else branch clears the icon and
            // padding so that a recycled gift button shows no video icon.
            ContextCompat.getDrawable(context, R.mipmap.comnearby_lib_chat_icon_video)?.let { drawable ->
                callButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                callButton.compoundDrawablePadding = 10
            }
        } else {
            // 赠送礼物样式，不显示图标
            callButton.text = "赠送礼物"
            callButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            callButton.compoundDrawablePadding = 0
        }

        callButton.setOnClickListener {
            AppUtils.preventRepeatClick(it, 800)

            if (bodyBean.buttonType == 1) {
                checkTimeThenCall(imMessage.userID)
            } else {
                EventDispatcher.getDefault().post(TLDCGfitSendEvent(0))
            }
        }
    }

    /**
     * 检查时间对齐后发起通话
     */
    private fun checkTimeThenCall(userId: String) {
        val timeCallback = IMRequestBack2 { data: Any?, msg: String?, code, flag ->
            if (data is TLDCServerTimeRes) {
                val serverTimeMs = data.a
                // A server time of 0 or less skips the clock check, and the call starts at once. A
                // response whose data is not TLDCServerTimeRes does nothing.
                if (serverTimeMs > 0) {
                    val currentMs = System.currentTimeMillis()
                    // Integer division truncates before abs. For example, device 1,000,040,000 ms
                    // against server 1,000,000,000 ms gives 40 s, so the warning shows; a 29,999
                    // ms gap gives 29 and the call proceeds.
                    val diffSeconds = abs((currentMs - serverTimeMs) / 1000)
                    if (diffSeconds >= 30) {
                        showTimeWarning()
                        return@IMRequestBack2
                    }
                }
                // context must be a FragmentActivity and userID must parse with toLong; otherwise
                // the cast or the parse throws before any call starts.
                CallInviter().startCall(context as FragmentActivity, userId.toLong())
            }
        }
        // Only onSuccess is overridden, so the clock check and the call run only on a successful
        // response.
        ApiRequests.requestServerTime2(null, 0, object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, index: Int) = timeCallback.onBack(data, msg, code, index)
        })
    }

    /**
     * 显示时间校准警告弹窗
     */
    private fun showTimeWarning() {
        val activity = ActivityStack.getMainActivity()
        // The dialog attaches to the main activity from ActivityStack, not to this row's context,
        // and is skipped when that activity is invalid.
        if (AppUtils.isActivityInvalid(activity)) return

        AlertDialogBuilder().showDialog(
            activity,
            "通话提醒",
            "由于您当前手机时间不是正确的北京时间，暂时无法拨打视频。请打开“自动设置时间”开关后再试",
            "去设置"
        ) {
            // startActivity throws if no activity handles the date settings intent, so the
            // exception is caught and printed.
            try {
                context.startActivity(Intent(android.provider.Settings.ACTION_DATE_SETTINGS))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
