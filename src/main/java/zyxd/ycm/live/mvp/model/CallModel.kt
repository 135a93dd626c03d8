/*
 * Groups four requests: follow, getVideoRoomId, the getcheckVideoCall check and sendGift. Each
 * method looks up RetrofitHelper.service() on every call, so it picks up a service rebuilt after
 * reset(). Each applies SchedulerUtils.ioToMain() so that the request runs on an IO thread and
 * results arrive on the main thread. No state is kept between calls.
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.base.BaseModel
import com.jaltavel.baselibrary.bean.TLDCCallVideoJP
import com.jaltavel.baselibrary.bean.TLDCFollow
import com.jaltavel.baselibrary.bean.TLDCFollowResult
import com.jaltavel.baselibrary.bean.TLDCGold
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCRoomConfig
import com.jaltavel.baselibrary.bean.TLDCSendGift
import com.jaltavel.baselibrary.bean.TLDCSpjc
import com.jaltavel.baselibrary.bean.TLDCVideoCall2
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils

import io.reactivex.Observable

import zyxd.ycm.live.http.RetrofitHelper

/**
 * follow and checkVideoCall use the same service endpoints as AcceptModel's follow and
 * checkVideoCall, so a change to those request types affects both models.
 */
class CallModel : BaseModel() {
    fun follow(heart: TLDCFollow): Observable<TLDCHttpResult<TLDCFollowResult>> =
        RetrofitHelper.service().follow(heart)
            .compose(SchedulerUtils.ioToMain())

    /**
     * Takes a TLDCVideoCall2 rather than the TLDCVideoCall sent by AcceptModel, and the reply
     * carries a TLDCRoomConfig.
     */
    fun getVideoRoomId(videoCall: TLDCVideoCall2): Observable<TLDCHttpResult<TLDCRoomConfig>> =
        RetrofitHelper.service().getVideoRoomId(videoCall)
            .compose(SchedulerUtils.ioToMain())


    fun checkVideoCall(json: TLDCSpjc): Observable<TLDCHttpResult<TLDCCallVideoJP>> =
        RetrofitHelper.service().getcheckVideoCall(json)
            .compose(SchedulerUtils.ioToMain())

    fun sendGift(sendGift: TLDCSendGift): Observable<TLDCHttpResult<TLDCGold>> =
        RetrofitHelper.service().sendGift(sendGift)
            .compose(SchedulerUtils.ioToMain())
}
