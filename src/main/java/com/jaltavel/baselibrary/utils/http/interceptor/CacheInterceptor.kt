/*
 * Forces cache reads while offline, and rewrites the response Cache-Control so online results are
 * revalidated at once and offline ones may be served stale.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import app.media.AppContextHolder
import app.media.NetworkStatus

class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!NetworkStatus.isNetworkConnectedWithContext(AppContextHolder.context)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        val originalResponse = chain.proceed(request)
        // Connectivity is checked again after proceeding, so the header choice reflects the state
        // when the response arrived, not when the request left.
        val response = if (NetworkStatus.isNetworkConnectedWithContext(AppContextHolder.context)) {
            val maxAge = 0
            originalResponse.newBuilder()
                .header("Cache-Control", "public, max-age=$maxAge")
                .removeHeader("Retrofit")
                .build()
        } else {
            // Four weeks in seconds: 4*7*24*60*60 = 2,419,200.
            val maxStale = 4 * 7 * 24 * 60 * 60
            originalResponse.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .removeHeader("nyn")
                .build()
        }
        return response
    }


}
