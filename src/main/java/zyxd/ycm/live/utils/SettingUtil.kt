package zyxd.ycm.live.utils

import android.app.Activity
import android.content.Intent
import android.os.Build
import app.media.ToastUtils
import app.push.ForbidDialogManager
import pickermedia.ImageItem
import zyxd.ycm.live.data.CacheData

/**
 * Shared handling of server error codes, and a few device checks.
 */
object SettingUtil {

    /** The server's code for a sign-in that is no longer valid. */
    private const val CODE_LOGIN_EXPIRED = 401

    /** The server's codes for a warned (2: signed out) and a banned (7) account. */
    private const val CODE_WARNED = 2
    private const val CODE_BANNED = 7

    fun dealWithError(code: Int, activity: Activity?, msg: String?) {
        dealWithError(code, 0, activity, msg)
    }

    /**
     * 0 is success and does nothing. An expired sign-in logs the user out and opens the login
     * page; a warned or banned account gets the server's message in the ban/warning dialog; any
     * other code shows the server's message. msgCode is the server's sub-code and does
     * not change the handling here.
     */
    fun dealWithError(code: Int, msgCode: Int, activity: Activity?, msg: String?) {
        when (code) {
            0 -> return
            CODE_LOGIN_EXPIRED -> toLogin(activity)
            CODE_WARNED, CODE_BANNED -> ForbidDialogManager.getInstance().show(msg, code)
            else -> ToastUtils.showMessage(msg)
        }
    }

    fun dealWithErrorReqToast(code: Int, activity: Activity?, msg: String?) {
        dealWithError(code, 0, activity, msg)
    }

    fun dealError(code: Int, activity: Activity?, msg: String?) {
        dealWithError(code, 0, activity, msg)
    }

    /** The file paths of the picked images, in order; items without a path are left out. */
    fun getPicPath(items: List<ImageItem>?): List<String> {
        return items.orEmpty().mapNotNull { it.path }.filter { it.isNotEmpty() }
    }

    /**
     * Huawei devices on Android 10, where the picker's camera entry is turned off.
     */
    fun isHuaweiQ(): Boolean {
        return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) &&
                Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
    }

    private fun toLogin(activity: Activity?) {
        ToastUtils.showMessage("当前登录账号信息已过期，请重新登录！")
        CacheData.mUserId = 0L
        if (activity == null || activity.isFinishing) {
            return
        }
        val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        AppUtil.startLoginActivity(activity, intent, true, CODE_LOGIN_EXPIRED)
    }
}
