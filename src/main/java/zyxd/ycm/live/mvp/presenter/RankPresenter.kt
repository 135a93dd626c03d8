/*
 * Loads call records, the guard list and the visitor list through a lazily created RankModel. Each
 * method logs its request, calls the model and retries via RetryWithDelay. On a response it passes
 * the data to the matching RankView success method, or calls showError with the server's code,
 * msgCode and msg. Stream errors become showError with zeros for both codes. Each subscription
 * goes to addSubscription, and nothing reaches the view when none is attached.
 */
package zyxd.ycm.live.mvp.presenter

import com.jaltavel.baselibrary.bean.TLDCGuardRequest
import com.jaltavel.baselibrary.bean.TLDCHomeFollow
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import app.media.DebugLog
import view.RankView
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.mvp.model.RankModel

class RankPresenter : BasePresenter<RankView>() {
    private val rankModelLazy = lazy { RankModel() }
    private val model: RankModel
        get() = rankModelLazy.value

    /**
     * Takes the same TLDCHomeFollow request type as getVisiterList; only the model call and the
     * success method differ.
     */
    fun getCallRecordList(homeFollow: TLDCHomeFollow) {
        DebugLog.logInfoWithTag("通话记录请求参数：", homeFollow.toString())
        val result = model.getCallRecordList(homeFollow)
                .retryWhen(RetryWithDelay())
                .subscribe({
                    getView()?.apply {
                        DebugLog.logInfoWithTag("通话记录请求结果：", it.toString())
                        // A nonzero code is a server rejection; only code 0 delivers it.data to
                        // the view.
                        if (it.code != 0) {
                            showError(it.code, it.msgCode, it.msg)
                        } else {
                            getCallRecordListSuccess(it.data)
                        }
                    }
                }, {
                    getView()?.apply {
                        // "" + it.message yields the text "null" when the throwable has no
                        // message.
                        showError(0, 0, "" + it.message)
                    }
                })
        addSubscription(result)
    }

    fun getGuardList(guardRequest: TLDCGuardRequest) {
        DebugLog.logInfoWithTag("守护列表请求参数：", guardRequest.toString())
        val result = model.getGuardList(guardRequest)
                .retryWhen(RetryWithDelay())
                .subscribe({
                    getView()?.apply {
                        DebugLog.logInfoWithTag("守护列表请求结果：", it.toString())
                        if (it.code != 0) {
                            showError(it.code, it.msgCode, it.msg)
                        } else {
                            getGuardListSuccess(it.data)
                        }
                    }

                }, {
                    getView()?.apply {
                        showError(0, 0, "" + it.message)
                    }
                })
        addSubscription(result)
    }

    fun getVisiterList(userInfoRequest: TLDCHomeFollow) {
        DebugLog.logInfoWithTag("getvisiterList", userInfoRequest.toString())
        val result = model.getVisiterList(userInfoRequest)
            .retryWhen(RetryWithDelay())
            .subscribe({
                // Inside run the view is the receiver, so showError and getvisiterListSuccess are
                // view calls, while it still names the response.
                getView()?.run {
                    DebugLog.logInfoWithTag("rankper", it.toString())
                    if (it.code != 0) {
                        showError(it.code, it.msgCode, it.msg)
                    } else {
                        getvisiterListSuccess(it.data)
                    }
                }
            }, {
                getView()?.run {
                    showError(0,0, "" + it.message)
                }

            })
        addSubscription(result)
    }
}
