package zyxd.ycm.live.mvp.presenter

import android.app.Activity
import app.api.ApiCallback
import app.api.ApiRequests
import app.media.AppConfig2
import app.media.AppConfig3
import app.media.DebugLog
import app.push.LoginVerifyNavigator
import app.push.ReLoginManager
import app.register.UserSession
import com.jaltavel.baselibrary.bean.TLDCLoginRequest
import com.jaltavel.baselibrary.bean.TLDCLoginResponse
import dialog.LoadingDialogManager
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.DataUtil

/**
 * Sends a login request and, once the server accepts it, keeps the session and moves on to the
 * page the server's status names (LoginVerifyNavigator). The loading dialog shows while a request
 * is out.
 */
class LoginPresenter {

    /**
     * A page's login: asked of the current server through ReLoginManager, whose answer either
     * signs the user in or names the server where the same login must be made.
     */
    fun requestLogin(activity: Activity, request: TLDCLoginRequest, operator: Int, callback: ApiCallback?) {
        DebugLog.logFlow("登录请求：$request")
        LoadingDialogManager.getInstance().show(activity)
        ReLoginManager.getInstance().reLogin(activity, request, operator, callback)
    }

    /** The login on the current server; callback hears the outcome after the session is kept. */
    fun login(activity: Activity, request: TLDCLoginRequest, operator: Int, callback: ApiCallback?) {
        LoadingDialogManager.getInstance().show(activity)
        ApiRequests.newLogin(request, object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, index: Int) {
                super.onSuccess(data, msg, code, index)
                val response = data as? TLDCLoginResponse
                if (response == null) {
                    onFail("登录失败，请稍后重试", code, index)
                    return
                }
                onLoginSuccess(response, activity, operator)
                callback?.onSuccess(response, msg, code, index)
            }

            override fun onFail(msg: String?, code: Int, index: Int) {
                super.onFail(msg, code, index)
                LoadingDialogManager.getInstance().dismiss()
                callback?.onFail(msg, code, index)
            }
        })
    }

    /**
     * Keeps the signed-in user (id, token, profile, the OSS config of the answer) and opens the
     * page of the answer's status: 0 registration, 6 home (see LoginVerifyNavigator).
     */
    fun onLoginSuccess(response: TLDCLoginResponse, activity: Activity, operator: Int) {
        LoadingDialogManager.getInstance().dismiss()
        DebugLog.logFlow("登录成功：$response 方式：$operator")
        val cache = CacheData
        cache.mUserId = response.userId
        cache.mToken = response.token ?: ""
        cache.mNick = response.nickName ?: ""
        cache.mSex = response.gender
        cache.setMAvatar(response.avatar ?: "")
        cache.loginVerifyState = if (response.registered) 5 else response.status
        AppConfig3.setMSex(response.gender)
        AppConfig3.setMNick(response.nickName ?: "")
        AppConfig2.isLoggedIn = true
        AppConfig2.sessionActive = true
        AppConfig2.currentToken = response.token
        DataUtil.cacheConfig(activity, response)
        UserSession.setRegistering(!response.registered)
        LoginVerifyNavigator.checkLoginStatus(activity, response.status, true)
    }
}
