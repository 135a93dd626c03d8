/*
 * Stateless: each method returns an Observable from RetrofitHelper.service() composed with
 * SchedulerUtils.ioToMain(), and the subscriber sends the request and disposes of it.
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.bean.TLDCBannerList
import com.jaltavel.baselibrary.bean.TLDCBannerRequest
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRespond
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.ycm.live.http.RetrofitHelper

/** HomePresenter's requests: banners and likes, answered on the main thread. */
class HomeModel {
    fun getBannerList(banner: TLDCBannerRequest): Observable<TLDCHttpResult<TLDCBannerList>> =
        RetrofitHelper.service().getBannerList(banner).compose(SchedulerUtils.ioToMain())

    /**
     * The service method called is getlikeDynamic; its answer is typed as TLDCLikeDynamicRespond.
     */
    fun likeDynamic(request: TLDCLikeDynamicRequest): Observable<TLDCHttpResult<TLDCLikeDynamicRespond>> =
        RetrofitHelper.service().getlikeDynamic(request).compose(SchedulerUtils.ioToMain())
}
