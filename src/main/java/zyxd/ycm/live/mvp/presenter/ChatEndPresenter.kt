/*
 * Sends the server requests that close a call (hang up, cancel and reject) and reports call
 * screenshots. Each method logs its input, subscribes to a model call and passes the disposable to
 * addSubscription. The three call actions go through ChatEndModel with
 * retryWhen(RetryWithDelay()). Screenshots go through a new AcceptModel with no retry. Results are
 * only logged, except that a hang-up response may show the no-income reminder.
 */
package zyxd.ycm.live.mvp.presenter

import android.text.TextUtils
import app.media.DebugLog
import com.jaltavel.baselibrary.bean.TLDCSpjc
import com.jaltavel.baselibrary.bean.TLDCVideoCall
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import contract.ChatEndView
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.mvp.model.AcceptModel
import zyxd.ycm.live.mvp.model.ChatEndModel
import zyxd.ycm.live.utils.DialogUtil

class ChatEndPresenter : BasePresenter<ChatEndView>() {

    /**
     * One ChatEndModel is built lazily on the first model access and is then shared by
     * disconnectCall, cancelCall and rejectCall.
     */
    private val modelLazy = lazy {
        ChatEndModel()
    }

    fun disconnectCall(videoCall: TLDCVideoCall) {
        DebugLog.logInfo("disconnectCall:$videoCall")
        val disposable = model.disconnectCall(videoCall)
            .retryWhen(RetryWithDelay())
            .subscribe({ t ->
                DebugLog.logInfo("挂断成功:${t.msg}")
                t.let {
                    // The reminder below runs only while a root view is attached. It runs for
                    // every response code, not just code 0, and gets t.tipsMsg as given, which may
                    // be null.
                    getRootView()?.let { mv ->
                        val notEnoughTip: String? = t.tipsMsg
                        DialogUtil.remindNoIncome(notEnoughTip)
                        if (it.code == 0) {
                            if (it.data?.a!! > 0 && !TextUtils.isEmpty(
                                    t.data?.b
                                )
                            ) {
                                // 无后续处理
                            }
                        }
                    }
                }
            }) { throwable -> DebugLog.logInfo("挂断失败:${throwable.message}") }
        addSubscription(disposable)
    }

    /**
     * Same flow as disconnectCall, but it uses model.cancelCall. Success and failure are only
     * logged, and only while a root view is attached.
     */
    fun cancelCall(videoCall: TLDCVideoCall) {
        DebugLog.logInfo("disconnectCall:$videoCall")
        val disposable = model.cancelCall(videoCall)
            .retryWhen(RetryWithDelay())
            .subscribe({
                getRootView()?.let { mv ->
                    DebugLog.logInfo("取消成功:${it.msg}")
                }

            }) { throwable -> getRootView()?.let { mv -> DebugLog.logInfo("取消失败:${throwable.message}") } }
        addSubscription(disposable)
    }

    /**
     * Same flow as cancelCall, but it uses model.rejectCall. The extra logFlow line marks the
     * rejection in the flow log before the request is made.
     */
    fun rejectCall(videoCall: TLDCVideoCall) {
        DebugLog.logInfo("disconnectCall:$videoCall")
        DebugLog.logFlow("电话拒接：aaaaa")
        val disposable = model.rejectCall(videoCall)
            .retryWhen(RetryWithDelay())
            .subscribe({
                getRootView()?.let { mv ->
                    DebugLog.logInfo("拒绝成功:${it.msg}")
                }

            }) { throwable -> getRootView()?.let { mv -> DebugLog.logInfo("拒绝失败:${throwable.message}") } }
        addSubscription(disposable)
    }

    /** A screenshot of the call, uploaded to OSS, goes to the server's check (getcheckVideoCall). */
    fun reportScreenshot(json: TLDCSpjc) {
        // There is no retryWhen here, so a failed report is logged once and not requested again.
        addSubscription(AcceptModel().checkVideoCall(json)
            .subscribe({ DebugLog.logInfo("截图上报:${it.msg}") }) { throwable -> DebugLog.logInfo("截图上报失败:${throwable.message}") })
    }

    private val model: ChatEndModel
        get() = modelLazy.value
}
