/*
 * Logs every FileDownloader lifecycle callback with byte counts and the task's tag. Callers can
 * subclass it to add their own handling, and DownloadManager uses it as its default listener.
 * pending, completed, error and warn log under TAG; progress and paused log without it.
 */
package file.download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import app.media.DebugLog

open class DownloadLogListener : FileDownloadListener() {

    /**
     * Shared by all instances, so logEnabled switches logging for every listener at once.
     */
    companion object {
        private var TAG = "FileDownloadListener"
        private var logEnabled = true
    }

    /**
     * The task tag is the 1-based index that DownloadManager assigns, which lets log lines be
     * matched to a URL.
     */
    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        if (logEnabled) DebugLog.logErrorWithTag(
            TAG, StringBuilder().append("pending soFarBytes = ").append(soFarBytes).append(", totalBytes = ").append(totalBytes)
                .append(", ").append(task?.tag).toString()
        )
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // DownloadManager disables progress callbacks for its queues, so this seldom fires for
        // those downloads.
        if (logEnabled) DebugLog.logError(StringBuilder().append("progress soFarBytes = ").append(soFarBytes).append(", totalBytes = ").append(totalBytes)
                .append(", ").append(task?.tag).toString())
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        if (logEnabled) DebugLog.logError(StringBuilder().append("paused oFarBytes = ").append(soFarBytes).append(", totalBytes = ").append(totalBytes).append(", ")
                .append(task?.tag).toString())
    }

    override fun completed(task: BaseDownloadTask?) {
        if (logEnabled) DebugLog.logErrorWithTag(TAG, StringBuilder().append("completed ").append(task?.tag).append(" ").append(task?.path).append(" ").append(task?.url).toString())
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        if (logEnabled) DebugLog.logErrorWithTag(TAG, StringBuilder().append("error ").append(task?.tag).append(", e = ").append(e).toString())
    }

    override fun warn(task: BaseDownloadTask?) {
        if (logEnabled) DebugLog.logErrorWithTag(TAG, StringBuilder().append("warn ").append(task?.tag).toString())
    }
}
