/*
 * Loads the banner list and sends likes on dynamic posts through a lazily built HomeModel,
 * reporting results to a HomeCallback view. Both methods wrap the model's observable in
 * RetryWithDelay, subscribe, and register the Disposable with addDisposable. A nonzero code
 * reaches showError with code, msgCode and msg; a stream error reaches showError(0, 0, message).
 */
package zyxd.ycm.live.mvp.presenter

import android.text.TextUtils
import app.media.DebugLog
import com.jaltavel.baselibrary.bean.TLDCBannerRequest
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import contract.HomeCallback
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.mvp.model.HomeModel

class HomePresenter : BasePresenter<HomeCallback>() {
    private val modelLazy = lazy<HomeModel> {
        HomeModel()
    }
    private val model: HomeModel by modelLazy

    fun fetchBannerList(banner: TLDCBannerRequest) {
        DebugLog.logInfo("动态页--请求 BannerBean 参数= $banner")
        val observable = model.getBannerList(banner).retryWhen(RetryWithDelay());
        val disposable = observable.subscribe({ tldcHttpResult ->
            getView()?.let {
                DebugLog.logInfoWithTag("动态页--请求--getbannerList 结果= ", tldcHttpResult.toString())
                if (tldcHttpResult.code!=0) {
                    it.showError(tldcHttpResult.code,tldcHttpResult.msgCode,tldcHttpResult.msg)
                } else {
                    // Banner data is always passed along with 0 as the second argument.
                    it.getbannerListSuccess( tldcHttpResult.data,0)
                }
            }
        }, {
            getView()?.showError(0,0, "" + it.message)
        })
        addDisposable(disposable);
    }

    fun likeDynamic(versionCheck: TLDCLikeDynamicRequest) {
        DebugLog.logInfoWithTag("点赞--", versionCheck.toString())
        val observable = model.likeDynamic(versionCheck).retryWhen(RetryWithDelay());
        val disposable = observable.subscribe({ tldcHttpResult ->
            getView()?.let {
                DebugLog.logInfoWithTag("点赞--", tldcHttpResult.toString())
                if (tldcHttpResult.code!=0) {
                    // On a failed like, the view receives uploadHeartFail before the error is
                    // shown, so both callbacks run in that order.
                    it.uploadHeartFail()
                    it.showError(tldcHttpResult.code,tldcHttpResult.msgCode,tldcHttpResult.msg)
                } else {
                    // On success no view callback runs; the count from data is read, and the tip
                    // is checked only when that count is above 0.
                    if (tldcHttpResult.data?.count!! > 0){
                        TextUtils.isEmpty(tldcHttpResult.data?.tip)
                    }
                }
            }
        }, {
            getView()?.showError(0,0,  "" + it.message)
        })
        addDisposable(disposable);
    }
}
