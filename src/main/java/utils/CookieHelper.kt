package utils

import android.content.Context
import app.ext.getAppContext

/**
 * Keeps the login cookies in the preference file, under the request url and under the host, so
 * HeaderInterceptor can send them back to that host.
 */
object CookieHelper {

    /** The name=value part of each Set-Cookie header: "a=1; Path=/", "b=2" becomes "a=1;b=2". */
    @JvmStatic
    fun encodeCookie(cookies: List<String>): String =
        cookies.map { it.substringBefore(';').trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .joinToString(";")

    @JvmStatic
    fun saveCookie(url: String?, host: String?, cookie: String) {
        val editor = getAppContext().getSharedPreferences(Preference.FILE_NAME, Context.MODE_PRIVATE).edit()
        if (!url.isNullOrEmpty()) editor.putString(url, cookie)
        if (!host.isNullOrEmpty()) editor.putString(host, cookie)
        editor.apply()
    }
}
