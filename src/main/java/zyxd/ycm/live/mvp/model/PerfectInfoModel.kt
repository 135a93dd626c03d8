/*
 * Stateless: it returns the Observable unsubscribed, and it makes the same service call with the
 * same body as FindModel.uploadUserInfo.
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCPerfect
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.ycm.live.http.RetrofitHelper

/** Sends the completed profile (uploadUserInfo). */
class PerfectInfoModel {
    fun submitPerfectInfo(perfect: TLDCPerfect): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().uploadUserInfo(perfect).compose(SchedulerUtils.ioToMain())
}
