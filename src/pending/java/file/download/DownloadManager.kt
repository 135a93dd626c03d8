package file.download

import android.text.TextUtils
import ext.application
import i4.a_2
import i4.m_2
import i4.r_2
import t4.f_2
import app.media.DebugLog
import app.media.MediaConfig
import java.io.File

object DownloadManager {

    private val filesDir: String = MediaConfig.instance.getDirPath(MediaConfig.MediaType2.files)

    /**
     * This runs after filesDir is set, because object properties and init blocks run top to
     * bottom. listener is not yet set here.
     */
    init {
        r_2.h(
            application()
        )
        f_2.T(filesDir)
    }

    private val listener: DownloadLogListener = DownloadLogListener()

    fun download(
        urls: List<String>,
        listener: DownloadLogListener? = this.listener
    ) {
        // An empty list returns before any queue is built.
        if (urls.isEmpty()) return
        try {
            val queueSet = m_2(listener)
            val tasks = ArrayList<a_2>()
            // The HashSet drops duplicate urls, and its order is not the order of urls, so each
            // index follows set order.
            val urlSet = HashSet<String>()
            urls.forEach {
                if (!TextUtils.isEmpty(it)) {
                    urlSet.add(it)
                }
            }
            // Every url counts towards the tag, also those already on disk.
            urlSet.forEachIndexed { index, url ->
                if (!isDownloaded(url)) {
                    tasks.add(
                        r_2.d().c(url).H(index + 1)
                    )
                }
            }
            if (tasks.size >= 1) {
                queueSet.a()
                queueSet.c(1)
                queueSet.b(tasks)
                queueSet.e()
            } else {
                // Every url is already on disk, so nothing is queued.
                DebugLog.logError("下载完成")
            }
        } catch (e: Exception) {
            // Failures are only logged and never reach the caller.
            e.printStackTrace()
        }
    }

    fun getCacheFile(url: String): File {
        val fileName = f_2.O(url)
        val filePath = filesDir + File.separator + fileName
        return File(filePath)
    }

    fun isDownloaded(url: String): Boolean {
        val file = getCacheFile(url)
        // A zero-length file counts as not downloaded, so it is fetched again.
        return file.exists() && file.length() > 0
    }

    fun getFilesDir(): String = filesDir

}
