package app.push

import android.content.Context
import app.media.DebugLog

/** Starts the SDKs that SdkInitializer does not start itself; this build bundles none of them. */
object ExtraSdkInit {
    fun init(context: Context) {
        DebugLog.logPrint("其他sdk初始化: ${context.packageName}")
    }
}
