/*
 * Wraps four ApiService requests: follow, getCallInfo, getcheckVideoCall and connectCall. Each
 * method looks up RetrofitHelper.service() when it is called, so a RetrofitHelper.reset() between
 * calls makes the next one use the rebuilt service. Each applies SchedulerUtils.ioToMain().
 * Retrofit's RxJava observables send nothing until subscribed.
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.base.BaseModel
import com.jaltavel.baselibrary.bean.TLDCCallVideoJP
import com.jaltavel.baselibrary.bean.TLDCFollow
import com.jaltavel.baselibrary.bean.TLDCFollowResult
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCIdT
import com.jaltavel.baselibrary.bean.TLDCRoomSig
import com.jaltavel.baselibrary.bean.TLDCSpjc
import com.jaltavel.baselibrary.bean.TLDCVideoCall
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils

import io.reactivex.Observable

import zyxd.ycm.live.http.RetrofitHelper

class AcceptModel : BaseModel() {
    fun follow(heart: TLDCFollow): Observable<TLDCHttpResult<TLDCFollowResult>> = RetrofitHelper.service().follow(heart)
        .compose(SchedulerUtils.ioToMain())

    fun getCallInfo(videoCall: TLDCVideoCall): Observable<TLDCHttpResult<TLDCRoomSig>> = RetrofitHelper.service().getCallInfo(videoCall)
        .compose(SchedulerUtils.ioToMain())

    fun checkVideoCall(json: TLDCSpjc): Observable<TLDCHttpResult<TLDCCallVideoJP>> =
        RetrofitHelper.service().getcheckVideoCall(json)
            .compose(SchedulerUtils.ioToMain())


    /**
     * Takes the same TLDCVideoCall body as getCallInfo but returns TLDCIdT instead of TLDCRoomSig.
     */
    fun connectCall(videoCall: TLDCVideoCall): Observable<TLDCHttpResult<TLDCIdT>> = RetrofitHelper.service().connectCall(videoCall)
        .compose(SchedulerUtils.ioToMain())
}
