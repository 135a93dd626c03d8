package app.media

import java.io.File

/**
 * Folders of the app's own media files, one per media type, under the app's files directory.
 */
class MediaConfig private constructor() {

    enum class MediaType2 {
        images, files, audio
    }

    /** The folder's path; the folder is created when missing. */
    fun getDirectory(type: MediaType2): String {
        val dir = File(AppContextHolder.getContext().filesDir, type.name)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    fun getPath(type: MediaType2): String = getDirectory(type)

    fun getDir(type: MediaType2): File = File(getDirectory(type))

    companion object {
        private val instance = MediaConfig()

        fun getInstance(): MediaConfig = instance
    }
}
