/*
 * Logging and toast helpers: loge writes at error level under a fixed default tag, and showToast
 * skips null or empty text.
 */
@file:JvmName("ExtKt")

package zyxd.ycm.live.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log

import app.media.ToastUtils

fun loge(log: String?) {
    loge("CXZ", log)
}

fun Context.showToast(text: String?) {
    if (!TextUtils.isEmpty(text))
        ToastUtils.showMessage(text)
}

fun loge(tag:String, log:String?) {
    Log.e(tag, log ?: tag)
}
