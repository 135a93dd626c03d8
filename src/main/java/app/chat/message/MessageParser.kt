package app.chat.message

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

/** Builds a custom IM message from a custom message's content (JSON). */
object MessageParser {
    @JvmStatic
    fun parse(json: String): V2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(json.toByteArray())
}
