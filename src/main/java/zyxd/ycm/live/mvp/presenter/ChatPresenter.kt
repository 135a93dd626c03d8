/*
 * Drives the chat screen's server calls: sending gifts, sending IM messages and loading the chat
 * page's base info. Each method subscribes to a ChatModel request with retryWhen(RetryWithDelay())
 * and registers the disposable through addSubscription. Results are passed to the ChatView only
 * while getRootView() returns a view. Each method's error callback reports showError(0, 0,
 * message). Because throwable.message.toString() turns a null message into the text "null", a
 * message-less error shows "null".
 */
package zyxd.ycm.live.mvp.presenter

import android.text.TextUtils
import android.util.Log
import app.media.ActivityStack
import app.media.DebugLog
import app.push.TagVersionCache
import app.push.VipCenterManager
import com.jaltavel.baselibrary.bean.TLDCQuickTipsRequest
import com.jaltavel.baselibrary.bean.TLDCSendGift
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequest
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import contract.ChatView
import zyxd.ycm.live.base.BasePresenter as BasePresenter2
import zyxd.ycm.live.mvp.model.ChatModel

class ChatPresenter : BasePresenter2<ChatView>() {

    /**
     * The ChatModel is created on first use and is shared by every request from this presenter.
     */
    private val modelLazy = lazy {
        ChatModel()
    }

    fun sendGift(sendGift: TLDCSendGift) {
        Log.i("sendGift", sendGift.toString())
        val disposable = model.sendGift(sendGift)
            .retryWhen(RetryWithDelay())
            .subscribe({
                getRootView()?.let { mv ->
                    if (it.code != 0) {
                        // Any non-zero code shows the server code with its msg. For example, code
                        // 5 leads to showError2(5, msg), and sendGiftSuccess is not called.
                        mv.showError2(it.code, it.msg)
                    } else {
                        mv.sendGiftSuccess(it.data)
                        // After a successful gift, a non-empty data.k opens the VIP dialog on the
                        // main activity from ActivityStack. Null or empty k skips it.
                        if (!TextUtils.isEmpty(it.data?.k)) VipCenterManager().showCancelHideDialog(
                            ActivityStack
                                .getMainActivity(), it.data?.k!!
                        )
                    }
                }
            }) { throwable ->
                getRootView()?.let { mv ->
                    mv.showError(0, 0, throwable.message.toString() + "")
                }
            }
        addSubscription(disposable)
    }

    fun sendImMessage(userVideoInfo: TLDCSendImMessageRequest) {

        val disposable =
            model.sendImMessage(userVideoInfo)
                .retryWhen(RetryWithDelay())
                .subscribe({

                    getRootView()?.let { mv ->
                        DebugLog.logInfoWithTag("sendImMessageV2: ", it.toString())
                        // Code 2 goes to the three-argument showError with both code and msgCode.
                        // Every other non-zero code goes to showError2 with msgCode, not code. For
                        // example, code 4 with msgCode 12 calls showError2(12, msg).
                        if (it.code != 0) {
                            if (it.code == 2) {
                                mv.showError(it.code, it.msgCode, it.msg)
                            } else {
                                mv.showError2(it.msgCode, it.msg)
                            }
                        } else {
                            mv.sendImMessageV2Success(it.data)
                        }
                    }
                }) { throwable ->
                    getRootView()?.let { mv ->
                        DebugLog.logInfoWithTag(
                            "sendImMessageV2: ",
                            throwable.message + "     " + throwable.localizedMessage
                        )
                        mv.showError(0, 0, throwable.message.toString() + "")
                    }
                }
        addSubscription(disposable)
    }

    /**
     *请求聊天页面基础信息
     */

    fun getImPageInfo(videoCall: TLDCQuickTipsRequest) {
        DebugLog.logInfoWithTag("getImpageinfo", videoCall.toString())
        val disposable =
            model.getImPageInfo(videoCall)
                .retryWhen(RetryWithDelay())
                .subscribe({
                    getRootView()?.let { mv ->
                        DebugLog.logInfoWithTag("getImpageinfo", it.toString())
                        // A non-zero code shows no error here. It only reaches hideLoading below.
                        if (it.code == 0) {
                            // The tag version is cached before the view is notified, so it is
                            // already stored when getImpageinfoSuccess runs. A null data skips
                            // caching, but getImpageinfoSuccess is still called with null.
                            it.data?.let { data ->
                                //  保存聊天配置key(tagid)
                                TagVersionCache.getInstance().setTagVersion(data.tagVersion)
                            }
                            mv.getImpageinfoSuccess(it.data)
                        }
                        // hideLoading runs for every response code and also in the error callback,
                        // so the loading state ends however the request finishes.
                        mv.hideLoading()
                    }
                }) { throwable ->
                    getRootView()?.let { mv ->
                        mv.showError(0, 0, throwable.message.toString() + "")
                        mv.hideLoading()
                    }
                }
        addSubscription(disposable)
    }

    private val model: ChatModel
        get() = modelLazy.value
}
