/*
 * Turns a pushed system message into a TLCFSystemMessage row for the logged-in user, with the
 * message data as its JSON body, and inserts that row into the app database on one background
 * thread. The caller returns at once, inserts run one after another in the order add was called,
 * and a failed insert is only logged.
 */
package app.chat.message

import app.media.AppContextHolder
import app.media.AppConfig3
import app.media.DebugLog
import app.media.JsonParser
import com.jaltavel.baselibrary.bean.TLDCSystemMsg
import zyxd.fish.chat.data.bean.TLCFSystemMessage
import zyxd.fish.chat.data.db.AppDataBase
import java.util.concurrent.Executors

/** The system messages IM pushes bring (a like on my post): kept with my system messages (AppDataBase). */
object TaskManager {
    private val database = Executors.newSingleThreadExecutor()

    val instance: TaskManager get() = this

    @JvmStatic
    fun log(text: String) = DebugLog.logFlow("系统通知：$text")

    fun add(msg: TLDCSystemMsg) {
        // A message without data is dropped.
        val data = msg.data ?: return
        val message = TLCFSystemMessage()
        message.uid = data.title.orEmpty()
        message.userId = AppConfig3.getMUserId2()
        message.body = JsonParser.toJson(data)
        message.timeStamp = data.timeStamp
        database.execute {
            try {
                AppDataBase.getInstance(AppContextHolder.getContext()).systemMessageDao().insertAll(listOf(message))
            } catch (e: Exception) {
                DebugLog.logFlow("系统通知保存失败：" + e.message)
            }
        }
    }
}
