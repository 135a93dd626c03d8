/*
 * Stamps every outgoing request with a JSON content type, the stored token, the app version, the
 * channel and device details. For a few path patterns it also attaches a cookie stored under the
 * request host.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import app.push.AppConfig
import app.media.AppUtils
import app.media.DebugLog
import utils.Preference

class HeaderInterceptor : Interceptor {
    /**
     * Read through the Preference delegate under the key user_token, with an empty default.
     */
    private var token by Preference("user_token", "")
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        builder.addHeader("Content-type", "application/json; charset=utf-8")
                .header("token", token)
                .header("version", AppUtils.getAppVersion())
                .header("channel", AppConfig.channel)
                .header("osVersion", android.os.Build.VERSION.RELEASE)
                .header("deviceType", android.os.Build.MODEL)

        // Re-applies the original method and body so the rebuilt request keeps them unchanged.
        builder.method(original.method(), original.body())
        val host = original.url().host()
        val url = original.url().toString()
        DebugLog.logInfo("网络请求token$url")
        // Substring match on the full URL, so any URL containing "article" anywhere, including in
        // its query, also gets the cookie.
        if (host.isNotEmpty() && (url.contains("lg/collect") ||
                            url.contains("lg/uncollect") ||
                            url.contains("article") ||
                            url.contains("lg/todo"))) {
            var cookie by Preference(host, "")
            if (cookie.isNotEmpty()) {
                builder.addHeader("Cookie", cookie)
            }
        }
        return chain.proceed(builder.build())
    }
}
