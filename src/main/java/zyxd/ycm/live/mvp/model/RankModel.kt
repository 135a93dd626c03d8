/*
 * Stateless: each method returns an unsubscribed Observable from RetrofitHelper.service() with
 * SchedulerUtils.ioToMain(); two of the three results are typed lists.
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.bean.TLDCCallRecord
import com.jaltavel.baselibrary.bean.TLDCGuardRequest
import com.jaltavel.baselibrary.bean.TLDCHomeFollow
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserManBean
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.ycm.live.http.RetrofitHelper

/** RankPresenter's requests: call records, guards and visitors, answered on the main thread. */
class RankModel {
    /**
     * Call records and visitors share the TLDCHomeFollow request type but go to different service
     * methods.
     */
    fun getCallRecordList(request: TLDCHomeFollow): Observable<TLDCHttpResult<List<TLDCCallRecord>>> =
        RetrofitHelper.service().getCallRecordList(request).compose(SchedulerUtils.ioToMain())

    /**
     * The guard list comes back untyped as Any, unlike the two list methods.
     */
    fun getGuardList(request: TLDCGuardRequest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().getGuardList(request).compose(SchedulerUtils.ioToMain())

    fun getVisiterList(request: TLDCHomeFollow): Observable<TLDCHttpResult<List<TLDCQuickAccostUserManBean>>> =
        RetrofitHelper.service().getVisiterList(request).compose(SchedulerUtils.ioToMain())
}
