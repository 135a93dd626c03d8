/*
 * Wraps the V2TIM message manager. One helper serializes an XCallModel to JSON with Gson, and two
 * helpers send a string to one user as a custom message whose payload is raw bytes. The send
 * helpers differ in whether they check for empty input and whether delivery is limited to online
 * receivers. Neither helper reports success or failure to its caller.
 */
package zyxd.ycm.live.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import app.media.DebugLog
import zyxd.ycm.live.imlib.base.XCallModel

object ImUtils {

    fun getMsgCallModel2(requestUser: String, businessID: String, action: Int): String {
        val model = XCallModel()
        model.requestUser = requestUser
        model.businessID = businessID
        model.action = action
        return Gson().toJson(model)
    }

    fun sendC2CMsg2(msgContent: String, userId: String,) {
        // An empty receiver or empty content makes the call a silent no-op.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(msgContent)) {
            return
        }
        DebugLog.logInfo("ImUtils_sendC2CMsg2_chat消息_msgContent参数_" + msgContent)
        // Kotlin's toByteArray encodes with UTF-8, so the receiver must decode the payload with
        // the same charset.
        val message = V2TIMManager.getMessageManager().createCustomMessage(msgContent.toByteArray())
        // The arguments are the receiver userId, an empty group ID for a one-to-one chat, priority
        // 0, onlineUserOnly true and no offline push info. The message therefore only reaches a
        // receiver who is online.
        V2TIMManager.getMessageManager().sendMessage(
            message,
            userId,
            "",
            0,
            true,
            null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}

                override fun onSuccess(t: V2TIMMessage?) {}

                override fun onError(code: Int, desc: String?) {}
            }
        )
    }

    fun sendC2CMsg3(msgContent: String, userId: String) {
        DebugLog.logInfo("ImUtils_sendC2CMsg3_chat消息_msgContent参数_" + msgContent)
        val message = V2TIMManager.getMessageManager().createCustomMessage(msgContent.toByteArray())
        // This is the same call as in sendC2CMsg2, but with onlineUserOnly set to false and no
        // empty-input check beforehand.
        V2TIMManager.getMessageManager().sendMessage(
            message,
            userId,
            "",
            0,
            false,
            null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}

                override fun onSuccess(t: V2TIMMessage?) {}

                override fun onError(code: Int, desc: String?) {}
            }
        )
    }

    fun loginIm(userId: String, sig: String, avatar: String, nick: String) {
    }

}
