/*
 * Submits a TLDCPerfect to PerfectInfoModel while a loading dialog is shown on the main activity.
 * It reports the outcome through a ResultCallback registered beforehand with setCallback. The
 * request retries via RetryWithDelay and its subscription goes to addSubscription. Results are
 * acted on only while a view is attached.
 */
package zyxd.ycm.live.mvp.presenter

import app.callback.ResultCallback
import com.jaltavel.baselibrary.bean.TLDCPerfect
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import dialog.LoadingDialogManager
import app.media.ActivityStack
import app.media.DebugLog
import view.PerfectInfoView
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.mvp.model.PerfectInfoModel

class PerfectInfoPresenter : BasePresenter<PerfectInfoView>() {
    private val modelLazy = lazy { PerfectInfoModel() }
    private val model: PerfectInfoModel
        get() = modelLazy.value
    /**
     * Null until setCallback runs; a submit made before that still goes out, but its outcome
     * reaches no one.
     */
    private var resultCallback:ResultCallback? = null

    fun setCallback(callback: ResultCallback){
        this.resultCallback = callback
    }

    /**
     * 提交完善的信息
     */
    fun submitPerfectInfo(perfect: TLDCPerfect) {
        DebugLog.logInfoWithTag("666666", "perfectInfo=="+perfect)

        LoadingDialogManager.getInstance().show(ActivityStack.getMainActivity())
        val result = model.submitPerfectInfo(perfect)
            .retryWhen(RetryWithDelay())
            .subscribe({
                    if (getView() != null) {
                        DebugLog.logInfoWithTag("666666", it.toString())
                        // A nonzero code is a server rejection and goes to onFail; code 0 goes to
                        // onSuccess.
                        if (it.code != 0){
                            resultCallback?.onFail(it.code,it.msg)
                        }else{
                            resultCallback?.onSuccess(it.code,it.msg)
                        }
                        LoadingDialogManager.getInstance().dismiss()
                    }

            }, {
                if (getView() != null) {
                    LoadingDialogManager.getInstance().dismiss()
                    // Stream errors are reported with code 0, the same code a success carries, so
                    // callers tell outcomes apart by which method fires.
                    resultCallback?.onFail(0,"未知异常错误")
                }
            })
        addSubscription(result)
    }
}
