package app.chat.message

import app.media.AppConfig2
import app.media.DebugLog

/**
 * Marks when the messages were last synced after an IM login; the conversation pages read
 * their messages from the IM client from then on.
 */
object ChatMessageSync {

    fun syncMessages() {
        AppConfig2.lastSyncTimestamp = System.currentTimeMillis()
        DebugLog.logFlow("IM消息同步：" + AppConfig2.lastSyncTimestamp)
    }
}
