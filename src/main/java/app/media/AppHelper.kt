package app.media

import com.jaltavel.baselibrary.callback.CallbackInt
import zyxd.ycm.live.utils.UploadListener
import zyxd.ycm.live.utils.UploadUtils
import java.io.File

/** The chat page's voice checks and upload; the call type (a profile's f1) under which a call costs no coins. */
object AppHelper {
    private const val FREE_CALL_TYPE = 1

    @JvmStatic
    fun getFreeCallType(): Int = FREE_CALL_TYPE

    /** The microphone is free: no call holds it (the in-call flag CallManager sets). */
    @JvmStatic
    fun canRecord(): Boolean = !AppConfig2.isAdmin

    /** Uploads a chat recording; callback gets 1 once it is stored, 0 when it failed. */
    @JvmStatic
    fun uploadVoice(path: String, callback: CallbackInt) {
        UploadUtils.upload("client/chat/voice/", File(path).name, path, 2, object : UploadListener {
            override fun uploadProgress(current: Long, total: Long) {}

            override fun uploadSuccess(fileName: String, fileType: Int) {
                ActivityStack.mainHandler.post { callback.onBack(1) }
            }

            override fun uploadFail(msg: String) {
                ActivityStack.mainHandler.post { callback.onBack(0) }
            }
        }, ActivityStack.getMainActivity(), AppConfig3.getMUserId2())
    }
}
