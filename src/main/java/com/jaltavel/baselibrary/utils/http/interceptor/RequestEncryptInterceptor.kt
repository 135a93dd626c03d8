/*
 * Rewrites requests bound for the base server so their parameters travel encoded by XorCodec. GET
 * and DELETE query strings become a single data parameter. POST and PUT bodies are replaced by a
 * Gson-serialized TLCFNetRequest wrapping the encoded text. Requests to other hosts, to three
 * reporting paths, multipart uploads, null or blank bodies, and any request whose encoding throws
 * are forwarded unchanged. The private helper logs the headers of a rewritten body request,
 * masking token and Cookie values, through a StringBuilder field reused across calls.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import android.text.TextUtils
import com.google.gson.Gson
import com.jaltavel.baselibrary.bean.TLCFNetRequest
import ext.NoneResult
import ext.SomeResult
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import app.media.AppUtils
import app.media.DebugLog
import app.media.XorCodec

class RequestEncryptInterceptor : Interceptor {
    /**
     * Reused across logHeader calls and cleared at the start of each one, so only the current
     * request's headers are logged.
     */
    private val headerBuilder = StringBuilder()


    /**
     * Builds one bracketed name:value entry per header, e.g.
     * [Content-Type:application/json][token:***], and logs the joined text only when it is
     * non-empty.
     */
    private fun logHeader(request: Request) {
        try {
            val headerList = request.headers()
            val size = headerList.size()
            headerBuilder.clear()
            for (i in 0 until size) {
                val headName = headerList.name(i)
                // 令牌和Cookie不输出明文
                val headValue = if (headName.equals("token", true) || headName.equals("Cookie", true)) "***" else headerList.value(i)
                headerBuilder.append("[").append(headName).append(":").append(headValue)
                        .append("]")
            }
            val headerStr = headerBuilder.toString()
            if (headerStr.isNotEmpty()) {
                DebugLog.logInfo("请求体header--" + headerStr)
                SomeResult(Unit)
            } else {
                NoneResult
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取原始的请求
        var originalRequest = chain.request()
        // 获取原始的请求体
        var requestBody: RequestBody? = null
        //请求字符串
        var requestValue: String? = null
        //编码格式
        var charset: Charset? = Charset.forName("UTF-8")
        //原始的请求体请求方式
        val requestMethod = originalRequest.method().lowercase().trim()
        // 获取原始请求的URL
        val originalUrl =
                (originalRequest.url().scheme() + "://" + originalRequest.url().host() +
                        originalRequest.url().encodedPath()).trim()

        // The compared string is scheme, host and encoded path, with no port or query. Only
        // requests whose compared string contains AppUtils.getBaseServer() are rewritten;
        // everything else goes straight through.
        if (!originalUrl.contains(AppUtils.getBaseServer())) {
            return chain.proceed(originalRequest)
        }

        //判断是否上报请求，如果是则直接请求接口
        return if (originalUrl.contains("statistic/reportUserBehavior") || originalUrl.contains("data-track/api/track/event") || originalUrl.contains("open_api/activation/report")) {
            chain.proceed(originalRequest)
        } else {
            // Query parameters are encoded only for GET and DELETE; a request with no query string
            // (query() returns null) proceeds unchanged.
            if (requestMethod == "get" || requestMethod == "delete") {
                originalRequest.url().query()?.let {
                    // The whole raw query, e.g. a=1&b=2, is encoded and appended as
                    // ?data=<encoded>, replacing all original parameters. The encoded bytes are
                    // turned back into a String with the default charset.
                    try {
                        //如果有Query参数，则进行加密替换
                        val newUrl = originalUrl + "?data=" + String(XorCodec.encrypt(it.toByteArray(),
                                "ENCRYPTION_KEY_PLACEHOLDER"))
                        // 创建一个新的请求
                        originalRequest = originalRequest.newBuilder().url(newUrl).build()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return chain.proceed(originalRequest)
                    }
                }
                return chain.proceed(originalRequest)
            } else {
                // Every other method takes the body path; a null body leaves nothing to encode.
                requestBody = originalRequest.body()
                if (requestBody != null) {
                    // 检查内容类型
                    val contentType = requestBody.contentType()
                    if (contentType != null) {
                        // Keeps UTF-8 unless the content type declares its own charset.
                        charset = contentType.charset(charset)
                        val type = contentType.type().lowercase()
                        // Multipart bodies skip encoding and are sent as they are.
                        if ("multipart" == type) {
                            // 如果是分段上传的请求
                            return chain.proceed(originalRequest)
                        }
                    }
                    //json请先转换成字符串
                    try {
                        val buffer = Buffer()
                        // Copies the body into an in-memory buffer so it can be read as text in
                        // the resolved charset.
                        requestBody.writeTo(buffer)
                        DebugLog.logInfo("请求前数据1" + buffer)
                        requestValue = buffer.readString(charset).trim()
                        // A body that is empty after trimming is left unencoded, and the original
                        // request proceeds.
                        if (TextUtils.isEmpty(requestValue)){
                        }else{
                            DebugLog.logInfo("请求体字符串数据--" + requestValue)
                            // 加密请求体
                            val encryptedBody =
                                    XorCodec.encrypt(requestValue.toByteArray(),
                                            "ENCRYPTION_KEY_PLACEHOLDER")
                            // 构造新的请求体对象
                            val encBody = TLCFNetRequest(String(encryptedBody)).let {
                                // The encoded text is wrapped in a TLCFNetRequest and serialized
                                // by Gson, so the sent body is a JSON object rather than the raw
                                // payload.
                                Gson().toJson(it)
                            }
                            DebugLog.logInfo("请求加密的 json 数据" + encBody)
                            val newRequestBody = encBody.let {
                                // The new body reuses the original content type, which may be null
                                // if the body declared none.
                                RequestBody.create(contentType,
                                        it)
                            }
                            //创建一个新的请求
                            val newRequest =
                                originalRequest.newBuilder().apply {
                                    // Only POST and PUT get the new body; any other method, e.g.
                                    // PATCH, builds an identical request that keeps its original
                                    // body.
                                    if (requestMethod == "post") {
                                        post(newRequestBody)
                                    } else if (requestMethod == "put") {
                                        put(newRequestBody)
                                    }
                                }.build()
                            // Header logging happens only for requests that reach this
                            // body-rewrite step.
                            logHeader(newRequest)
                            originalRequest = newRequest
                        }
                    } catch (e: Exception) {
                        DebugLog.logInfo("请求异常--加密异常====》" + e.toString())
                        // Any failure while reading or encoding falls back to sending the request
                        // as it was before this branch.
                        return chain.proceed(originalRequest)
                    }
                }
            }
            chain.proceed(originalRequest)
        }
    }
}
