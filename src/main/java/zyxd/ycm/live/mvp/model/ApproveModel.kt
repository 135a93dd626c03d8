/*
 * Exposes anchorApprove and realNameVerify, each taking RetrofitHelper.service() at call time and
 * composed with SchedulerUtils.ioToMain(). Both return TLDCHttpResult<Any>, so only the wrapper is
 * typed and callers must handle the untyped payload themselves.
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.base.BaseModel
import com.jaltavel.baselibrary.bean.TLDCAnchorApprove
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCRealNameVerifyRequest
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils

import io.reactivex.Observable

import zyxd.ycm.live.http.RetrofitHelper

class ApproveModel : BaseModel() {
    fun anchorApprove(json: TLDCAnchorApprove): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().anchorApprove(json)
            .compose(SchedulerUtils.ioToMain())

    fun realNameVerify(json: TLDCRealNameVerifyRequest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().realNameVerify(json)
            .compose(SchedulerUtils.ioToMain())
}
