package zyxd.ycm.live.utils

import app.media.DebugLog
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/** Downloads small text files (the domain-node list) on the calling thread. */
class HttpDownloader {
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /** The text at url, or "" when it can't be had (no network, an error status). */
    fun downloadFiles(url: String): String {
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) response.body()?.string().orEmpty() else ""
            }
        } catch (e: Exception) {
            DebugLog.logPrint("下载失败：$url ${e.message}")
            ""
        }
    }
}
