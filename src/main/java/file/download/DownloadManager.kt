/*
 * Downloads sets of URLs in parallel into one media directory through FileDownloader, skipping
 * files already on disk. The directory is resolved and the downloader set up once, on first access
 * to the object. getCacheFile and isDownloaded therefore map a URL to the same path the downloader
 * saves to.
 */
package file.download

import android.text.TextUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadUtils
import app.media.AppContextHolder
import app.media.DebugLog
import app.media.MediaConfig
import java.io.File

object DownloadManager {

    /**
     * Declared above init, so it is already set when init passes it as the default save path.
     */
    private val filesDir: String = MediaConfig.getInstance().getDirectory(MediaConfig.MediaType2.files)

    init {
        FileDownloader.setup(
            AppContextHolder.getApplication()
        )
        FileDownloadUtils.setDefaultSaveRootPath(filesDir)
    }

    private val listener: DownloadLogListener = DownloadLogListener()

    /**
     * A null listener is passed straight to FileDownloadQueueSet.
     */
    fun download(
        urls: List<String>,
        listener: DownloadLogListener? = this.listener
    ) {
        if (urls.isEmpty()) return
        try {
            val queueSet = FileDownloadQueueSet(listener)
            val tasks = ArrayList<BaseDownloadTask>()
            // The set drops duplicates and empty URLs. Its iteration order is not the input order,
            // so ["a", "", "a", "b"] gives two URLs tagged 1 and 2 in hash order.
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
                        FileDownloader.getImpl().create(url).setTag(index + 1)
                    )
                }
            }
            // When every URL is already cached, nothing starts and only a log line is written.
            if (tasks.size >= 1) {
                queueSet.disableCallbackProgressTimes()
                // Each task is retried once, and downloadTogether runs the tasks in parallel
                // rather than one after another.
                queueSet.setAutoRetryTimes(1)
                queueSet.downloadTogether(tasks)
                queueSet.start()
            } else {
                DebugLog.logError("下载完成")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCacheFile(url: String): File {
        val fileName = FileDownloadUtils.generateFileName(url)
        val filePath = filesDir + File.separator + fileName
        return File(filePath)
    }

    fun isDownloaded(url: String): Boolean {
        val file = getCacheFile(url)
        // An empty file counts as not downloaded, so download fetches it again.
        return file.exists() && file.length() > 0
    }

    fun getFilesDir(): String = filesDir

}
