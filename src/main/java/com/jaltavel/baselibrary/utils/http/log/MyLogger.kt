package com.jaltavel.baselibrary.utils.http.log

import app.media.DebugLog
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Sends OkHttp's request/response log lines to the app log.
 */
class MyLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        DebugLog.logInfo(message)
    }
}
