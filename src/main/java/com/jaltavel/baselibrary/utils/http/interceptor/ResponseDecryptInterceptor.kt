/*
 * Decodes successful response bodies with XorCodec before callers see them, except for two
 * reporting paths, whose text is passed through trimmed. The whole body is buffered, read as text
 * in its declared charset or UTF-8, and replaced by a new body of the same media type. Decoding
 * failures and non-2xx statuses are routed to XExceptionHandle, which posts an error event; in
 * both cases the response is still returned to the chain.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import com.blankj.utilcode.util.LogUtils
import com.jaltavel.baselibrary.utils.http.exception.XExceptionHandle
import java.net.ConnectException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import app.media.XorCodec

class ResponseDecryptInterceptor : Interceptor {
    companion object {
        const val TAG = "Response"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        // Built from scheme, host and encoded path only, so the reporting-path checks ignore the
        // query string.
        val originalUrl =
                (request.url().scheme() + "://" + request.url().host() + request.url().encodedPath()).trim()
        LogUtils.e(TAG, "网络请求：$response")
        var bodyText: String
        var body: ResponseBody? = null
        if (response.isSuccessful) {
            // 响应成功
            body = response.body()
            if (body != null) {
                try {
                    // 读取响应体内容
                    val source: BufferedSource = body.source()
                    // Buffering fully and reading a clone leaves the original source intact, so
                    // the unmodified body can still be returned if decoding throws.
                    source.request(Long.MAX_VALUE) // 将整个响应体缓冲到内存中
                    val buffer: Buffer = source.buffer()
                    var charset = Charset.forName("UTF-8")
                    val contentType = body.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                    }
                    // 转换成字符串
                    val originalContent: String =
                            buffer.clone().readString(charset)
                    // 打印或处理加密内容
                    bodyText = when {
                        originalUrl.contains("statistic/reportUserBehavior") || originalUrl.contains("data-track/api/track/event") -> {
                            String(originalContent.toByteArray()).trim()
                        }

                        else -> {
                            val decryptedContent =
                                    XorCodec.decrypt(originalContent.toByteArray(), "ENCRYPTION_KEY_PLACEHOLDER")//对称解密
                            String(decryptedContent).trim()
                        }
                    }
                    LogUtils.i(TAG, "网络请求完成：${request.url()} ${bodyText.trim()}")
                    val mediaType: MediaType? = body.contentType()
                    // The replacement body holds the trimmed text, so its length can differ from
                    // the server's original.
                    val newBody = ResponseBody.create(mediaType, bodyText.trim())
                    response = response.newBuilder().body(newBody).build()
                } catch (e: Exception) {
                    LogUtils.e(TAG, "netError解密异常====》$e")
                    // The HTTP status code is passed along with the decoding exception.
                    XExceptionHandle.handleException(e, response.code())
                    return response
                }
            } else {
                LogUtils.e(TAG, "netError响应体为空")
            }
        } else {
            // 响应不成功，处理错误
            val code: Int = response.code()
            LogUtils.e(TAG, "请求异常 状态码:${code}")
            // Wrapping the status in a new ConnectException makes XExceptionHandle choose its
            // network-error text, which is posted with the actual HTTP status code.
            XExceptionHandle.handleException(ConnectException(), code)
        }
        return response
    }
}
