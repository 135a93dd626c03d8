/*
 * Wraps three chat requests, each composed with SchedulerUtils.ioToMain(). getImPageInfo goes
 * through XRetrofitHelper's service, while sendImMessage and sendGift go through RetrofitHelper's.
 * Unlike the other models here, this class does not extend BaseModel.
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.bean.TLDCGold
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCImPageInfo
import com.jaltavel.baselibrary.bean.TLDCLiveAct
import com.jaltavel.baselibrary.bean.TLDCQuickTipsRequest
import com.jaltavel.baselibrary.bean.TLDCSendGift
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequest
import com.jaltavel.baselibrary.utils.http.XRetrofitHelper
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils

import io.reactivex.Observable

import zyxd.ycm.live.http.RetrofitHelper

/**
 * sendGift uses the same sendGift endpoint as CallModel.sendGift and returns the same TLDCGold
 * payload.
 */
class ChatModel {
    /**
     * Uses XRetrofitHelper.service(), not RetrofitHelper, so it depends on XRetrofitHelper's own
     * state, which RetrofitHelper.reset() also resets.
     */
    fun getImPageInfo(videoCall: TLDCQuickTipsRequest): Observable<TLDCHttpResult<TLDCImPageInfo>> =
        XRetrofitHelper.service().getImpageinfo(videoCall).compose(SchedulerUtils.ioToMain())

    /**
     * Calls the service's sendImMessageV2 method, and the reply carries TLDCLiveAct data.
     */
    fun sendImMessage(videoCall: TLDCSendImMessageRequest): Observable<TLDCHttpResult<TLDCLiveAct>> =
        RetrofitHelper.service().sendImMessageV2(videoCall).compose(SchedulerUtils.ioToMain())

    fun sendGift(sendGift: TLDCSendGift): Observable<TLDCHttpResult<TLDCGold>> =
        RetrofitHelper.service().sendGift(sendGift)
            .compose(SchedulerUtils.ioToMain())
}
