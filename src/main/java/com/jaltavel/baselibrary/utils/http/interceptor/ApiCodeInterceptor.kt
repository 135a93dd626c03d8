package com.jaltavel.baselibrary.utils.http.interceptor

import app.media.DebugLog
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Logs the answer's own code (the "code" field of the decoded JSON body) for every call whose
 * code is not 0, with the request path. The response itself is passed on unchanged; the body is
 * only peeked, so later readers still get all of it.
 */
class ApiCodeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.isSuccessful) {
            try {
                val text = response.peekBody(PEEK_LIMIT).string()
                val code = JSONObject(text).optInt("code", 0)
                if (code != 0) {
                    DebugLog.logInfo("接口返回码 " + request.url().encodedPath() + " code=" + code)
                }
            } catch (e: Exception) {
                // Not a JSON object (or not decodable yet): nothing to check.
            }
        }
        return response
    }

    companion object {
        private const val PEEK_LIMIT = 1024L * 1024L
    }
}
