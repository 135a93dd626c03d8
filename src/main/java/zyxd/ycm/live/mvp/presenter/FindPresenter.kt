/*
 * Presenter that forwards the Find screen's network calls to a lazily created FindModel and turns
 * each reply into a callback outcome. Each method subscribes to the model's stream, calls
 * onSuccess when the reply's code is 0 and onFail otherwise, and passes the Disposable to
 * addDisposable from BasePresenter. Most chains add retryWhen(RetryWithDelay()); startMatch and
 * requestTest set io/main-thread schedulers instead, and requestUrlPrefix adds neither. Some
 * non-zero replies first go to SettingUtil.dealWithError with an Activity. Only getNextUserList
 * reports through the attached PersonaView and a loading dialog rather than a callback.
 */
package zyxd.ycm.live.mvp.presenter

import android.app.Activity
import android.util.Log
import app.api.ApiCallback
import com.jaltavel.baselibrary.bean.TLDCDynamicDeleteRequest
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest
import com.jaltavel.baselibrary.bean.TLDCPerfect
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest
import com.jaltavel.baselibrary.bean.TLDCPersonaInfoProgressRequest
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest
import com.jaltavel.baselibrary.bean.TLDCRecommendListRequest
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo
import com.jaltavel.baselibrary.bean.TLDCStartMatchRequest
import com.jaltavel.baselibrary.bean.TLDCTaskInfoRequest
import com.jaltavel.baselibrary.bean.TLDCTest
import com.jaltavel.baselibrary.bean.TLDCUrlRequest
import com.jaltavel.baselibrary.bean.TLDCVersionCheck
import com.jaltavel.baselibrary.callback.RequestCallback
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import dialog.LoadingDialogManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.media.ActivityStack
import app.media.DebugLog
import contract.PersonaView
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.mvp.model.FindModel
import zyxd.ycm.live.utils.SettingUtil

/**
 * Typed on PersonaView so that getView() in getNextUserList returns a view with showError and
 * getNextUserListSuccess; the other methods never touch the view.
 */
class FindPresenter : BasePresenter<PersonaView>() {

    /**
     * Created on first use by any request method and then shared by all of them for the
     * presenter's lifetime.
     */
    private val model by lazy { FindModel() }

    /**
     * 获取个人信息
     */
    fun requestPersonaInfo(info: TLDCPersonaRequest, back: ApiCallback) {
        DebugLog.logInfo("获取个人主页请求信息:$info")
        // retryWhen resubscribes to the model call each time RetryWithDelay's handler emits, so
        // the callbacks below see only the final outcome, not each failed attempt.
        val disposable = model.getPersonaInfo(info)
            .retryWhen(RetryWithDelay())
            .subscribe({
                DebugLog.logInfo("获取个人主页:$it")

                // A reply code of 0 means success; any other code, for example 1001 with msg "x",
                // becomes back.onFail("x", 1001, 0).
                if (it.code != 0) {
                    back.onFail(it.msg, it.code, 0)
                } else {
                    back.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo("获取个人主页信息异常:${it.message}")
                // A stream error also reports code 0, so code alone does not separate it from
                // success; callers must rely on which callback fired.
                back.onFail("获取个人主页信息异常：" + it.message, 0, 0)
            })
        addDisposable(disposable)
    }

    /**
     * 获取个人信息完成度
     */
    fun requestPersonaProgress(info: TLDCPersonaInfoProgressRequest, back: ApiCallback) {
        DebugLog.logInfo("获取个人主页完成度信息:$info")
        // Same reply-to-callback mapping as requestPersonaInfo, but the successful reply itself is
        // not logged.
        val disposable = model.getPersonaInfoProgress(info)
            .retryWhen(RetryWithDelay())
            .subscribe({
                if (it.code != 0) {
                    back.onFail(it.msg, it.code, 0)
                } else {
                    back.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo("获取个人主页完成度信息异常:${it.message}")
                back.onFail("获取个人主页完成度信息异常：" + it.message, 0, 0)
            })
        addDisposable(disposable)
    }

    /**
     * 账号注销
     * @param request
     * @param callback
     */
    fun resetAccount(request: TLDCResetAccountRequest, callback: RequestCallback) {
        DebugLog.logInfo("开始注销：$request")
        // Uses RequestCallback rather than ApiCallback, and tags every outcome with 6 as the last
        // argument where the other methods pass 0.
        val disposable = model.resetAccount(request)
            .retryWhen(RetryWithDelay())
            .subscribe({
                DebugLog.logInfo("注销返回结果:" + it.code)
                if (it.code != 0) {
                    // The server's own code and msg are passed through unchanged on failure.
                    callback.onFail(it.msg, it.code, 6)
                } else {
                    callback.onSuccess(it.data, it.msg, it.code, 6)
                }
            }, {
                // A stream error reports -1 with a fixed message, so it is distinguishable from
                // any server failure that carries its own code.
                callback.onFail("注销未知错误", -1, 6)
            })
        addDisposable(disposable)
    }

    /**
     * 发送完成任务
     */
    fun sendTask(context: Activity, request: TLDCTaskInfoRequest, callback: RequestCallback) {
        DebugLog.logInfo("开始发送任务结果：$request")
        val disposable = model.sendTaskInfo(request)
            .retryWhen(RetryWithDelay())
            .subscribe({
                DebugLog.logInfo("发送任务结果:" + it.code + "结果= " + it)
                if (it.code != 0) {
                    // dealWithError runs with the caller's Activity before the callback, so any
                    // handling it does happens before the caller learns of the failure.
                    SettingUtil.dealWithError(it.code!!, context, it.msg!!)
                    callback.onFail(it.msg, it.code, 0)
                } else {
                    callback.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                // Like resetAccount, a stream error yields -1 and a fixed message, and the
                // throwable's message is dropped.
                callback.onFail("发送任务未知错误", -1, 0)
            })
        addDisposable(disposable)
    }

    /**
     * 开始匹配
     */
    fun startMatch(json: TLDCStartMatchRequest, back: ApiCallback) {
        // No retry here: a single failed attempt goes straight to the error branch.
        // subscribeOn(io) runs the request off the main thread and observeOn delivers both
        // callbacks on the Android main thread.
        val disposable = model.startMatch(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 0) {
                    // The success code is passed as the literal 0, which equals it.code in this
                    // branch.
                    back.onSuccess(it.data, it.msg, 0, 0)
                } else {
                    // The only call that also hands msgCode to dealWithError; the Activity is
                    // whatever ActivityStack reports as the main activity rather than a
                    // caller-supplied one.
                    SettingUtil.dealWithError(it.code, it.msgCode, ActivityStack.getMainActivity(), it.msg)
                    back.onFail(it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo("开始匹配异常:${it.message}")
                back.onFail("开始匹配异常：" + it.message, 0, 0)
            })
        addDisposable(disposable)
    }

    /**
     * 自动打招呼
     * @param request
     * @param back
     */
    fun sendSayHello(request: TLDCSayHelloInfo, back: ApiCallback) {
        DebugLog.logInfo("自动打招呼:$request")
        // Non-zero replies go through dealWithError with the main activity from ActivityStack,
        // then back.onFail.
        val disposable = model.sayHello(request)
            .retryWhen(RetryWithDelay())
            .subscribe({
                DebugLog.logInfo("自动打招呼:$it")
                if (it.code != 0) {
                    SettingUtil.dealWithError(it.code!!, ActivityStack.getMainActivity(), it.msg!!)
                    back.onFail(it.msg, it.code, 0)
                } else {
                    back.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo("版本校验失败:${it.message}")
                back.onFail("版本校验失败：" + it.message, 0, 0)
            })
        addDisposable(disposable)
    }

    /**
     * 获取美颜配置信息
     */
    fun requestBeautyConfig(context: Activity, back: ApiCallback) {
        // Takes no request body; the Activity is used only for dealWithError on a non-zero reply.
        val disposable = model.getBeautyConfig()
            .retryWhen(RetryWithDelay())
            .subscribe({
                DebugLog.logInfo("美颜配置:${it.data}")
                if (it.code != 0) {
                    // Unlike most other calls, msg is passed to dealWithError without a non-null
                    // assertion.
                    SettingUtil.dealWithError(it.code!!, context, it.msg)
                    back.onFail(it.msg, it.code, 0)
                } else {
                    back.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo("美颜配置:${it.message}")
                back.onFail("美颜配置：" + it.message, 0, 0)
            })
        addDisposable(disposable)
    }

    /**
     * 完善信息
     * @param perfect 用户信息
     * @param callback 返回数据
     */
    fun uploadUserInfo(perfect: TLDCPerfect, callback: ApiCallback) {
        DebugLog.logFlow("开始上传用户信息")
        // Logged through logFlow rather than logInfo, and only at the start; neither the reply nor
        // the error is logged.
        val disposable = model.uploadUserInfo(perfect)
            .retryWhen(RetryWithDelay())
            .subscribe({
                if (it.code != 0) {
                    callback.onFail(it.msg, it.code, 0)
                } else {
                    callback.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                // An error whose message contains "HTTP 401" is treated as an expired login:
                // dealWithError gets 401 with the main activity and an empty message, and the
                // callback gets code 401 with a fixed re-login prompt. Any other error reports
                // code 0 with the throwable's message appended.
                if (it.message?.contains("HTTP 401") == true) {
                    SettingUtil.dealWithError(401, ActivityStack.getMainActivity(), "")
                    callback.onFail("当前登录账号信息已过期，请重新登录！", 401, 0)
                } else {
                    callback.onFail("角色信息完善失败：" + it.message, 0, 0)
                }
            })
        addDisposable(disposable)
    }

    /**
     * 测试接口
     */
    fun requestTest(json: TLDCTest, back: ApiCallback) {
        // Same scheduler setup and lack of retry as startMatch.
        val disposable = model.requestTest(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 0) {
                    // Success hands an empty string as data instead of the reply's data, so
                    // callers get only msg from this call.
                    back.onSuccess("", it.msg, 0, 0)
                } else {
                    back.onFail(it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo("测试接口异常:${it.message}")
                back.onFail("测试接口异常：" + it.message, 0, 0)
            })
        addDisposable(disposable)
    }

    /**
     * 版本校验
     * @param versionCheck
     * @param back
     */
    fun checkVersion(context: Activity, versionCheck: TLDCVersionCheck, back: ApiCallback) {
        // Reports through the passed Activity: a non-zero reply runs dealWithError on it before
        // back.onFail.
        val disposable = model.checkVersion(versionCheck)
            .retryWhen(RetryWithDelay())
            .subscribe({
                DebugLog.logInfo("版本校验:${it.data}")
                if (it.code != 0) {
                    SettingUtil.dealWithError(it.code!!, context, it.msg!!)
                    back.onFail(it.msg, it.code, 0)
                } else {
                    back.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo("版本校验失败:${it.message}")
                back.onFail("版本校验失败：" + it.message, 0, 0)
            })
        addDisposable(disposable)
    }

    /**
     * 删除动态信息
     * @param info
     * @param back
     *
     */
    fun deleteDynamic(info: TLDCDynamicDeleteRequest, back: ApiCallback) {
        // A server failure is not sent to dealWithError here; only the callback sees it.
        val disposable = model.deleteDynamic(info)
            .retryWhen(RetryWithDelay())
            .subscribe({
                DebugLog.logInfo("删除动态信息结果:${it}")
                if (it.code != 0) {
                    back.onFail(it.msg, it.code, 0)
                } else {
                    back.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo("上传位置信息失败:${it.message}")
                back.onFail("上传位置信息失败：" + it.message, 0, 0)
            })
        addDisposable(disposable)
    }

    /**
     * 获取前缀链接
     */
    fun requestUrlPrefix(info: TLDCUrlRequest, back: ApiCallback) {
        DebugLog.logInfo("获取前缀链接请求信息:$info")
        // Sets no retry and no schedulers, so the callbacks run on whatever thread the model's
        // stream emits on, and one failure ends the request.
        val disposable = model.getUrlPrefix(info)
            .subscribe({
                DebugLog.logFlow("获取前缀链接结果信息:${it}")
                if (it.code != 0) {
                    back.onFail(it.msg, it.code, 0)
                } else {
                    back.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo("获取前缀链接信息异常:${it.message}")
                back.onFail("获取前缀链接信息异常：" + it.message, 0, 0)
            })
        addDisposable(disposable)
    }

    /**
     * 测试适配
     */
    fun requestTestInfo(info: TLDCTest, back: ApiCallback) {
        // Calls the model's getQuickMatchConfig with the TLDCTest body; the reply data is passed
        // to onSuccess untouched.
        val disposable = model.getQuickMatchConfig(info)
            .retryWhen(RetryWithDelay())
            .subscribe({
                DebugLog.logInfo("获取适配信息结果:${it}")
                if (it.code != 0) {
                    SettingUtil.dealWithError(it.code!!, ActivityStack.getMainActivity(), it.msg)
                    back.onFail(it.msg, it.code, 0)
                } else {
                    back.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo(":${it.message}")
                back.onFail("获取适配信息异常：" + it.message, 0, 0)
            })
        addDisposable(disposable)
    }

    /**
     * 获取下一批用户列表
     */
    fun getNextUserList(text: TLDCTest) {
        // The dialog is shown before subscribing and dismissed in both branches, so it stays
        // visible across every retry until a final result or error arrives.
        LoadingDialogManager.getInstance().show(ActivityStack.getMainActivity())
        Log.i("getNextUserList", text.toString())
        val disposable = model.getNextUserList(text)
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                val errorView = getView()
                // When no view is attached the result is dropped, but the dialog is still
                // dismissed below.
                errorView?.let {
                    Log.i("getNextUserList", result.toString())
                    if (result.code != 0) {
                        // Failures pass code, msgCode and msg to the view, which decides how to
                        // present them.
                        it.showError(result.code, result.msgCode, result.msg)
                    } else {
                        it.getNextUserListSuccess(result.data)
                    }
                }
                LoadingDialogManager.getInstance().dismiss()
            }, { error ->
                LoadingDialogManager.getInstance().dismiss()
                // The dialog is dismissed here before the view check, the reverse of the success
                // branch, where it is dismissed after the view has been updated.
                val errorView = getView()
                errorView?.let {
                    // Stream errors reach the view with code and msgCode both 0 and the
                    // throwable's message as text; the "" prefix turns a null message into the
                    // string "null".
                    it.showError(0, 0, "" + error.message)
                }
            })
        addDisposable(disposable)
    }

    /**
     * 获取Oss信息
     */
    fun requestOssInfo(info: TLDCTest, back: ApiCallback) {
        // Plain reply mapping with no dealWithError step: non-zero codes go straight to
        // back.onFail.
        val disposable = model.getOssInfo(info)
            .retryWhen(RetryWithDelay())
            .subscribe({
                DebugLog.logInfo("获取Oss信息结果:${it}")
                if (it.code != 0) {
                    back.onFail(it.msg, it.code, 0)
                } else {
                    back.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo(":${it.message}")
                back.onFail("获取Oss信息异常：" + it.message, 0, 0)

            })
        addDisposable(disposable)
    }

    /**
     * 请求推荐用户列表
     *
     * @param context
     * @param refreshHello
     * @param callback
     */
    fun requestRecommendList(
        context: Activity,
        refreshHello: TLDCRecommendListRequest,
        callback: RequestCallback
    ) {
        // Reports through RequestCallback and runs dealWithError with the caller's Activity on a
        // non-zero reply.
        val disposable = model.getRecommendList(refreshHello)
            .retryWhen(RetryWithDelay())
            .subscribe({
                if (it.code != 0) {
                    SettingUtil.dealWithError(it.code!!, context, it.msg!!)
                    callback.onFail(it.msg, it.code, 0)
                } else {
                    // Success hands over the whole reply object rather than it.data, unlike the
                    // other methods, so the callback must read data from it itself.
                    callback.onSuccess(it, it.msg, it.code, 0)
                }
            }, {
                // A stream error reports code 0 with the throwable's message after a fixed prefix.
                callback.onFail("getTakeOut error:" + it.message, 0, 0)
            })
        addDisposable(disposable)
    }

    /**
     * 获取动态列表
     */
    fun requestDynamicMine(info: TLDCDynamicMineRequest, back: ApiCallback) {
        // Server failures run dealWithError with the main activity from ActivityStack before
        // back.onFail, and successful data is logged before it is delivered.
        val disposable = model.getMineDynamic(info)
            .retryWhen(RetryWithDelay())
            .subscribe({
                DebugLog.logInfo("获取动态列表:${it.data}")
                if (it.code != 0) {
                    SettingUtil.dealWithError(it.code!!, ActivityStack.getMainActivity(), it.msg!!)
                    back.onFail(it.msg, it.code, 0)
                } else {
                    back.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo("上传位置信息失败:${it.message}")
                back.onFail("上传位置信息失败：" + it.message, 0, 0)

            })
        addDisposable(disposable)
    }

    /**
     * 获取动态列表
     */
    fun requestPersonaDynamic(info: TLDCPersonaDynamicRequest, back: ApiCallback) {
        DebugLog.logInfo("获取动态列表233:$info")
        // Same flow as requestDynamicMine: the request is logged before sending and the returned
        // data on arrival, and non-zero codes go through dealWithError with the main activity
        // before the callback.
        val disposable = model.getPersonaDynamic(info)
            .retryWhen(RetryWithDelay())
            .subscribe({
                DebugLog.logInfo("获取动态列表233:${it.data}")
                if (it.code != 0) {
                    SettingUtil.dealWithError(it.code!!, ActivityStack.getMainActivity(), it.msg!!)
                    back.onFail(it.msg, it.code, 0)
                } else {
                    back.onSuccess(it.data, it.msg, it.code, 0)
                }
            }, {
                DebugLog.logInfo("上传位置信息失败:${it.message}")
                back.onFail("上传位置信息失败：" + it.message, 0, 0)

            })
        addDisposable(disposable)
    }

}
