/*
 * Requests a verification code and binds an account through a lazily created RegisterModel,
 * showing a loading dialog on the main activity during each call. Both requests retry via
 * RetryWithDelay and register their subscription with addSubscription. Both report to the one
 * ResultCallback set with setCallback, and only while a view is attached. Since they share that
 * callback, the code tells them apart on success: 1 for the verification code, 2 for the binding.
 */
package zyxd.ycm.live.mvp.presenter

import android.util.Log
import app.callback.ResultCallback
import com.jaltavel.baselibrary.bean.TLDCBindAccount
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import dialog.LoadingDialogManager
import app.media.ActivityStack
import view.RegisterView
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.mvp.bean.Code
import zyxd.ycm.live.mvp.model.RegisterModel

/**
 * app注册
 */
class RegisterPresenter : BasePresenter<RegisterView>() {
    private val registerModelLazy = lazy { RegisterModel() }
    private val model: RegisterModel
        get() = registerModelLazy.value

    /**
     * Shared by both requests; null until setCallback runs, in which case outcomes are dropped.
     */
    private var resultCallback:ResultCallback? = null

    fun setCallback(callback: ResultCallback){
        this.resultCallback = callback
    }
    /**
     * 获取验证码
     */
    fun getVerifyCode(user: Code) {
        LoadingDialogManager.getInstance().show(ActivityStack.getMainActivity())
        val result = model.getVerifyCode(user).retryWhen(RetryWithDelay())
            .subscribe({
                if (getView() != null) {
                    LoadingDialogManager.getInstance().dismiss()
                    // Both outcomes carry 1 rather than the server's code, so the callback learns
                    // which request answered, not the server's reason.
                    if (it.code != 0){
                        resultCallback?.onFail(1,it.msg)
                    }else{
                        resultCallback?.onSuccess(1,it.msg)
                    }
                }
            }, {
                if (getView() != null) {
                    LoadingDialogManager.getInstance().dismiss()
                    resultCallback?.onFail(1,"获取验证码未知错误异常")
                }
            })
        addSubscription(result)
    }

    /**
     * 绑定账号
     */
    fun bindAccount(bindAccount: TLDCBindAccount) {
        LoadingDialogManager.getInstance().show(ActivityStack.getMainActivity())
        Log.i("bindAccount", bindAccount.toString())
        val result = model.bindAccount(bindAccount).retryWhen(RetryWithDelay())
            .subscribe({
                if (getView() != null) {
                    Log.i("bindAccount", it.toString())
                    // A rejection passes the server's code through, so a server code of 3 reaches
                    // onFail(3, msg). Success always uses 2 and stream errors use -1.
                    if (it.code != 0){
                        resultCallback?.onFail(it.code,it.msg)
                    }else{
                        resultCallback?.onSuccess(2,it.msg)
                    }
                    LoadingDialogManager.getInstance().dismiss()
                }
            }, {
                if (getView() != null) {
                    LoadingDialogManager.getInstance().dismiss()
                    resultCallback?.onFail(-1,"电话号码认证未知错误异常")
                }
            })
        addSubscription(result)
    }
}
