package app.media

/**
 * The same app facts as DeviceInfo, under the names the device parameters use.
 */
object SystemUtil {

    fun getVersionName(context: android.content.Context): String = DeviceInfo.getVersionName(context)

    fun formatDateWithPattern(time: Long, pattern: String): String =
        DeviceInfo.formatDateWithPattern(time, pattern)
}
