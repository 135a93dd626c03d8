package app.media

import android.content.Context
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App and device facts for the crash reporter and the tracking point.
 */
object DeviceInfo {

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** The package's version name, or "" when it has none. */
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    fun getDeviceModel(): String = Build.MODEL ?: ""

    /** The system the login request reports, e.g. "Android 15". */
    @JvmStatic
    fun getSystemInfo(): String = "Android " + (Build.VERSION.RELEASE ?: "")

    /** The device id the login request reports: the Android id. */
    @JvmStatic
    fun getDeviceId(context: Context): String =
        android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: ""

    /** A date as "yyyy-MM-dd", e.g. a membership's end. */
    fun formatDate(time: Long): String = formatDateWithPattern(time, "yyyy-MM-dd")

    @JvmStatic
    fun formatDateWithPattern(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
