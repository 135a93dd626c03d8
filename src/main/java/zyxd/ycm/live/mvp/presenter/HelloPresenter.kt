/*
 * Sends greeting-content requests (advice list, add, delete, edit, own list), quick accost
 * requests and voice-sign uploads through a lazily built HelloModel, and reports each outcome to
 * the attached ListCallback view. Each method takes the model's observable, wraps it with
 * RetryWithDelay, subscribes, and hands the resulting Disposable to addDisposable. A nonzero
 * result code goes to showError2 with the server's code and message, code 0 goes to a
 * method-specific success callback, and a stream error goes to showError(0, 0, message). A result
 * that arrives while getView() returns null is dropped without any call.
 */
package zyxd.ycm.live.mvp.presenter

import android.text.TextUtils
import app.media.ActivityStack
import app.media.DebugLog
import app.media.ToastUtils
import app.push.VipCenterManager
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCHelloContentAdviceListRequest
import com.jaltavel.baselibrary.bean.TLDCQuickAccostToUserRequest
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import contract.ListCallback
import zyxd.ycm.live.base.BasePresenter as BasePresenter2
import zyxd.ycm.live.mvp.model.HelloModel

class HelloPresenter : BasePresenter2<ListCallback>() {

    /**
     * HelloModel is created on the first access of model, not when the presenter is constructed;
     * model delegates to this Lazy.
     */
    private val modelLazy = lazy<HelloModel> {
        HelloModel()
    }

    private val model: HelloModel by modelLazy

    fun fetchAdviceList(json: TLDCHelloContentAdviceListRequest) {
        // retryWhen resubscribes after errors as RetryWithDelay decides, so only errors that
        // outlast those retries reach the error lambda below.
        val observable = model.getHelloContentAdviceList(json).retryWhen(RetryWithDelay())
        val disposable = observable.subscribe({ tldcHttpResult ->
            getView()?.let {
                DebugLog.logInfoWithTag("myHelloContentList", tldcHttpResult.toString())
                // Any code other than 0, negative or positive, counts as failure and carries the
                // server's code and msg to the view.
                if (tldcHttpResult.code!=0) {
                    it.showError2(tldcHttpResult.code,tldcHttpResult.msg)
                } else {
                    it.getHelloContentAdviceListSuccess(tldcHttpResult.data)
                }
            }
        }, {
            // Both codes are passed as 0 here; prefixing "" turns a null throwable message into
            // the text "null" instead of a null argument.
            getView()?.showError(0, 0, "" + it.message)
        })
        addDisposable(disposable)
    }

    fun addHelloContent(json: TLDCAddHelloContentRequest) {
        val observable = model.addHelloContent(json).retryWhen(RetryWithDelay())
        val disposable = observable.subscribe({ tldcHttpResult ->
            getView()?.let {
                DebugLog.logInfoWithTag("addMyHelloContent", tldcHttpResult.toString())
                if (tldcHttpResult.code!=0) {
                    it.showError2(tldcHttpResult.code,tldcHttpResult.msg)
                } else {
                    // Add, delete and edit all report success through this same callback, so the
                    // view cannot tell from the callback alone which one finished.
                    it.getaddHelloContentSuccess()
                    // The template renders a null msg as "null", so a toast is still shown in that
                    // case.
                    ToastUtils.showMessage("${tldcHttpResult.msg}")
                }
            }
        }, {
            getView()?.showError(0, 0, "" + it.message)
        })
        addDisposable(disposable)
    }

    fun deleteHelloContent(json: TLDCDelHelloContentRequest) {
        val observable = model.delHelloContent(json).retryWhen(RetryWithDelay())
        val disposable = observable.subscribe({ tldcHttpResult ->
            getView()?.let {
                DebugLog.logInfoWithTag("delMyHelloContent", tldcHttpResult.toString())
                if (tldcHttpResult.code!=0) {
                    it.showError2(tldcHttpResult.code,tldcHttpResult.msg)
                } else {
                    it.getaddHelloContentSuccess()
                    // Calling toString on a nullable msg also yields "null" rather than throwing,
                    // matching the template form used in addHelloContent.
                    ToastUtils.showMessage(tldcHttpResult.msg.toString())
                }
            }
        }, {
            getView()?.showError(0, 0, "" + it.message)
        })
        addDisposable(disposable)
    }

    fun editHelloContent(json: TLDCEditHelloContentRequest) {
        // Only edit logs the outgoing request before sending it; the other methods log only the
        // result.
        DebugLog.logInfoWithTag("editMyHelloContent", json.toString())
        val observable = model.editHelloContent(json).retryWhen(RetryWithDelay())
        val disposable = observable.subscribe({ tldcHttpResult ->
            getView()?.let {
                DebugLog.logInfoWithTag("editMyHelloContent", tldcHttpResult.toString())
                if (tldcHttpResult.code!=0) {
                    it.showError2(tldcHttpResult.code,tldcHttpResult.msg)
                } else {
                    it.getaddHelloContentSuccess()
                    ToastUtils.showMessage(tldcHttpResult.msg.toString())
                }
            }
        }, {
            getView()?.showError(0, 0, "" + it.message)
        })
        addDisposable(disposable)
    }

    fun fetchMyHelloContentList(json: TLDCRequestUserInfo) {

        val observable = model.getMyHelloContentList(json).retryWhen(RetryWithDelay())
        val disposable = observable.subscribe({ tldcHttpResult ->
            getView()?.let {
                DebugLog.logInfoWithTag("myHelloContentList", tldcHttpResult.toString())
                if (tldcHttpResult.code!=0) {
                    it.showError2(tldcHttpResult.code,tldcHttpResult.msg)
                } else {
                    // The own-list result uses its own success callback, while fetchAdviceList
                    // uses getHelloContentAdviceListSuccess.
                    it.getmyHelloContentListSuccess(tldcHttpResult.data)
                }
            }
        }, {
            getView()?.showError(0, 0, "" + it.message)
        })
        addDisposable(disposable)
    }


    fun quickAccostToUser(userInfo: TLDCQuickAccostToUserRequest) {
        DebugLog.logDevInfo("搭讪或快捷回复请求参数--$userInfo")
        val observable = model.quickAccostToUser(userInfo).retryWhen(RetryWithDelay())
        val disposable = observable.subscribe({ tldcHttpResult ->
            getView()?.let {
                DebugLog.logInfoWithTag("getquickAccostToUser", tldcHttpResult.toString())
                if (tldcHttpResult.code!=0) {
                    it.showError2(tldcHttpResult.code,tldcHttpResult.msg)
                } else {
                    // 如果弹窗话术参数有则弹出弹窗
                    it.getquickAccostToUserSuccess()
                    // The dialog is shown only when data exists and dialogContent is non-empty,
                    // after getquickAccostToUserSuccess has run, and it is anchored to the
                    // activity ActivityStack returns as the main one.
                    if (tldcHttpResult.data != null && !TextUtils.isEmpty(tldcHttpResult.data.dialogContent)) {
                        VipCenterManager().showCancelHideDialog(
                            ActivityStack.getMainActivity(),
                            tldcHttpResult.data.dialogContent
                        )
                    }

                }
            }
        }, {
            getView()?.showError(0, 0, "" + it.message)
        })
        addDisposable(disposable)
    }

    /**
     * The voice sign upload reuses the delete request type as its parameter, and its success
     * callback receives the response data.
     */
    fun uploadVoiceSign(json: TLDCDelHelloContentRequest) {
        val observable = model.uploadVoiceSign(json).retryWhen(RetryWithDelay())
        val disposable = observable.subscribe({ tldcHttpResult ->

            getView()?.let {
                DebugLog.logFlow("任务奖励--语音签名= $tldcHttpResult")
                if (tldcHttpResult.code!=0) {
                    it.showError2(tldcHttpResult.code,tldcHttpResult.msg)
                } else {
                    it.getuploadVoiceSignSuccess(tldcHttpResult.data)
                }
            }
        }, {
            getView()?.showError(0, 0, "" + it.message)
        })
        addDisposable(disposable)
    }

}
