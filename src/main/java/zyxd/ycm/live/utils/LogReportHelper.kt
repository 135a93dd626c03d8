/*
 * Finds one dated log file under the app's files/zyxd/log directory and uploads it in the
 * background through UploadUtils. The public entry point either uploads today's log once per
 * CacheData.reportLogData flag, or uploads the log from a chosen number of days back. The private
 * overload works out the date and picks the file. uploadLogFile then runs the upload off the
 * caller's thread and logs the resulting URL.
 */
package zyxd.ycm.live.utils

import android.app.Activity
import app.task.BackgroundExecutors
import app.media.AppUtils
import app.media.DebugLog
import zyxd.ycm.live.data.CacheData
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LogReportHelper(val activity: Activity) {

    companion object {
        const val TAG = "LogReportHelper"
    }

    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE)

    /**
     * With reportLog true, dayInterval is ignored. The flag is cleared before the upload starts,
     * so only the first call after the flag is set uploads, and it always targets day 0. With
     * reportLog false, the flag is neither read nor changed.
     */
    fun loadLogFileUpload(dayInterval: Int, reportLog: Boolean = true) {
        if (reportLog) {
            if (CacheData.reportLogData) {
                CacheData.reportLogData = false
                // Kotlin prefers the candidate that needs no default arguments, so this call
                // resolves to the private one-argument method and does not recurse.
                loadLogFileUpload(0)
            }
        } else {
            loadLogFileUpload(dayInterval)
        }
    }

    private fun loadLogFileUpload(dayInterval: Int) {
        val path = activity.filesDir.absolutePath + "/zyxd/log"
        val logDir = File(path)
        if (!logDir.isDirectory || !logDir.exists()) {
            return
        }
        // For example, dayInterval 2 moves the calendar back two days, and that day's yyyyMMdd
        // string becomes the file-name prefix to match.
        val date = Calendar.getInstance().let {
            it.add(Calendar.DAY_OF_MONTH, -dayInterval)
            AppUtils.formatDate(it.timeInMillis, dateFormat)
        }
        logDir.listFiles()?.forEach { tmpFile ->
            if (tmpFile.name.startsWith(date)) {
                // Returning from inside forEach ends the whole method, so only the first matching
                // file in listFiles order is uploaded.
                return uploadLogFile(tmpFile)
            }
        }
    }

    private fun uploadLogFile(file: File?) {
        file ?: return
        BackgroundExecutors.runInBackground {
            try {
                val date = AppUtils.formatNow(dateFormat)
                // The remote folder is named from the upload day and the user ID, not from the
                // log's own date, so an older log is stored under today's folder.
                val destPath = "client/log/" + date + "/" + CacheData.mUserId + "/"
                val uploadListener = object : UploadListener {
                    override fun uploadSuccess(fileName: String, index: Int) {
                        DebugLog.logInfoWithTag(
                            TAG,
                            "上传成功fileName：$fileName"
                        )
                        val url = DataUtil.getSourceDomain(activity) + destPath + CacheData.mUserId + "_" + fileName
                        DebugLog.logErrorWithTag(
                            TAG,
                            "上传成功url：$url"
                        )
                    }

                    override fun uploadFail(errMsg: String) {}

                    override fun uploadProgress(current: Long, total: Long) {}
                }
                DebugLog.logErrorWithTag(
                    TAG,
                    "开始上传日志文件：" + file.name
                )

                UploadUtils.upload(
                    destPath,
                    file.name,
                    file.absolutePath,
                    3,
                    uploadListener,
                    activity,
                    CacheData.mUserId
                )
            } catch (e: Exception) {
                // Exceptions thrown while the upload is being set up or started are only printed
                // and never reach the caller.
                e.printStackTrace()
            }
        }
    }
}
