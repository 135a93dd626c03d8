/*
 * Maps a thrown error to a user-facing message and an error category, logs it, and posts a
 * network-error event on the default EventBus carrying the caller's code and that message. The
 * message and category live in shared companion fields that each call overwrites, so the last
 * handled error stays readable until the next one is handled.
 */
package com.jaltavel.baselibrary.utils.http.exception

import com.google.gson.JsonParseException
import com.jaltavel.baselibrary.event.TLCFNetWorkErrorEve
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import logger.LogUtil
import org.json.JSONException
import org.greenrobot.eventbus.EventBus

class XExceptionHandle {
    companion object {
        /**
         * Default text shown before any error has been handled; after that it holds whatever the
         * most recent call chose.
         */
        var errorMsg = "请求失败，请稍后重试"
        var errorCode = ErrorStatus.UNKNOWN_ERROR

        /**
         * Synchronized on the companion so concurrent callers cannot interleave their writes to
         * the two shared fields before the event is posted and the message returned.
         */
        @Synchronized
        fun handleException(e: Throwable, code: Int): String {
            e.printStackTrace()
            when (e) {
                is SocketTimeoutException -> {
                    LogUtil.error("TAG", "网络连接异常: ${e.message}")
                    errorMsg = "网络连接异常"
                    errorCode = ErrorStatus.NETWORK_ERROR
                }

                is ConnectException -> {
                    LogUtil.error("TAG", "网络连接异常: ${e.message}")
                    errorMsg = "网络连接异常"
                    errorCode = ErrorStatus.NETWORK_ERROR
                }

                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    LogUtil.error("TAG", "数据解析异常: ${e.message}")
                    errorMsg = "数据解析异常"
                    errorCode = ErrorStatus.SERVER_ERROR
                }

                is XApiException -> {
                    errorMsg = e.message.toString()
                    errorCode = ErrorStatus.SERVER_ERROR
                }

                is UnknownHostException -> {
                    LogUtil.error("TAG", "网络连接异常: ${e.message}")
                    errorMsg = "网络连接异常"
                    errorCode = ErrorStatus.NETWORK_ERROR
                }

                is IllegalArgumentException -> {
                    errorMsg = "参数错误"
                    errorCode = ErrorStatus.SERVER_ERROR
                }

                else -> {
                    try {
                        LogUtil.error("TAG", "错误: ${e.message}")
                    } catch (e: Exception) {
                        LogUtil.error("TAG", "未知错误Debug调试 ")
                    }
                    errorMsg = "网络异常，请稍后重试"
                    errorCode = ErrorStatus.UNKNOWN_ERROR
                }
            }
            EventBus.getDefault()
                .post(TLCFNetWorkErrorEve(code, errorMsg))
            return errorMsg
        }
    }
}
