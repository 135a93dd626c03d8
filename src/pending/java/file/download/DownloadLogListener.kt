package file.download

import i4.a_2
import i4.i_2
import app.media.DebugLog

/**
 * Logs each download callback. It is open so subclasses can override single callbacks.
 */
open class DownloadLogListener : i_2() {

    companion object {
        private var TAG = "FileDownloadListener"
        /**
         * This flag lives in the companion, so one switch covers every instance.
         */
        private var logEnabled = true
    }

    /**
     * Pending, completed, error and warn lines carry TAG. Progress and paused lines are logged
     * without it.
     */
    override fun g(task: a_2?, soFarBytes: Int, totalBytes: Int) {
        if (logEnabled) DebugLog.logErrorWithTag(
            TAG, StringBuilder().append("pending soFarBytes = ").append(soFarBytes).append(", totalBytes = ").append(totalBytes)
                .append(", ").append(task?.A()).toString()
        )
    }

    override fun h(task: a_2?, soFarBytes: Int, totalBytes: Int) {
        if (logEnabled) DebugLog.logError(StringBuilder().append("progress soFarBytes = ").append(soFarBytes).append(", totalBytes = ").append(totalBytes)
                .append(", ").append(task?.A()).toString())
    }

    override fun f(task: a_2?, soFarBytes: Int, totalBytes: Int) {
        if (logEnabled) DebugLog.logError(StringBuilder().append("paused oFarBytes = ").append(soFarBytes).append(", totalBytes = ").append(totalBytes).append(", ")
                .append(task?.A()).toString())
    }

    override fun b(task: a_2?) {
        // task may be null, so each read uses ?. and appends "null" instead of throwing.
        if (logEnabled) DebugLog.logErrorWithTag(TAG, StringBuilder().append("completed ").append(task?.A()).append(" ").append(task?.path).append(" ").append(task?.url).toString())
    }

    override fun d(task: a_2?, e: Throwable?) {
        if (logEnabled) DebugLog.logErrorWithTag(TAG, StringBuilder().append("error ").append(task?.A()).append(", e = ").append(e).toString())
    }

    override fun k(task: a_2?) {
        if (logEnabled) DebugLog.logErrorWithTag(TAG, StringBuilder().append("warn ").append(task?.A()).toString())
    }
}
