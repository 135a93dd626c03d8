/*
 * After login or register requests, packs every Set-Cookie header of the response with
 * CookieHelper and stores it by URL and host. Other responses pass through untouched.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import utils.CookieHelper

class SaveCookieInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val url = request.url().toString()
        val host = request.url().host()

        if (url.contains("user/login") || url.contains("user/register")) {
            // Responses without Set-Cookie headers leave stored cookies as they were.
            if (response.headers("set-cookie").isNotEmpty()) {
                val cookies = response.headers("set-cookie")
                val cookie = CookieHelper.encodeCookie(cookies)
                CookieHelper.saveCookie(url, host, cookie)
            }
        }
        return response
    }

}
