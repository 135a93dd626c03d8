package app.media

import java.io.File

/**
 * Writes text into a new file under the app's cache folder "export" and hands the file back on
 * the main thread, or null when writing failed.
 */
object FileUtils {

    /** The text of an asset file (e.g. "json/region.json"), or null when it can't be read. */
    fun readFile(context: android.content.Context, path: String): String? = try {
        context.assets.open(path).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        DebugLog.logError("读取文件失败：" + e.message)
        null
    }

    fun exportToFile(content: String?, suffix: String, callback: (File?) -> Unit) {
        Thread {
            val file = try {
                val dir = File(AppContextHolder.getContext().cacheDir, "export")
                dir.mkdirs()
                File(dir, "export_" + System.currentTimeMillis() + suffix).also {
                    it.writeText(content ?: "")
                }
            } catch (e: Exception) {
                DebugLog.logError("导出文件失败：" + e.message)
                null
            }
            ActivityStack.mainHandler.post { callback(file) }
        }.start()
    }
}
