/*
 * Receives the outcome of an OSS download for one gift. On success the object's stream is copied
 * into a file named by the gift id; on failure the error is only logged.
 */
package zyxd.ycm.live.utils

import android.app.Activity
import app.media.DebugLog
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import java.io.File

/** Saves a downloaded gift animation as gift/<giftId>.svga in the app's cache folder. */
class SvgaDownloadCallback(private val activity: Activity, private val giftId: Int) :
    OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    override fun onSuccess(request: GetObjectRequest, result: GetObjectResult) {
        val file = File(activity.cacheDir, "gift/$giftId.svga")
        // Creates the gift folder on first use, since opening the output stream fails without it.
        file.parentFile?.mkdirs()
        // use closes both streams even if the copy throws. A file already there under the same
        // name is overwritten.
        result.objectContent.use { input -> file.outputStream().use { input.copyTo(it) } }
        DebugLog.logInfo("downloadSvgaFile saved:${file.path}")
    }

    override fun onFailure(request: GetObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
        DebugLog.logError("downloadSvgaFile fail:${clientException ?: serviceException}")
    }
}
