/*
 * Sends cancelCall, disconnectCall and rejectCall through RetrofitHelper.service(), all with the
 * same TLDCVideoCall body, each composed with SchedulerUtils.ioToMain().
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.base.BaseModel
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCModifyUserInfoRes
import com.jaltavel.baselibrary.bean.TLDCVideoCall
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils

import io.reactivex.Observable

import zyxd.ycm.live.http.RetrofitHelper

class ChatEndModel : BaseModel() {
    fun cancelCall(videoCall: TLDCVideoCall): Observable<TLDCHttpResult<Any>> = RetrofitHelper.service().cancelCall(videoCall)
        .compose(SchedulerUtils.ioToMain())

    /**
     * Only this request returns a typed payload, TLDCModifyUserInfoRes. cancelCall and rejectCall
     * return TLDCHttpResult<Any>.
     */
    fun disconnectCall(videoCall: TLDCVideoCall): Observable<TLDCHttpResult<TLDCModifyUserInfoRes>> =
        RetrofitHelper.service().disconnectCall(videoCall)
            .compose(SchedulerUtils.ioToMain())

    fun rejectCall(videoCall: TLDCVideoCall): Observable<TLDCHttpResult<Any>> = RetrofitHelper.service().rejectCall(videoCall)
        .compose(SchedulerUtils.ioToMain())

}
