/*
 * Turns each persona, task, match, dynamic and account request into an Observable from
 * RetrofitHelper.service(), composed with SchedulerUtils.ioToMain(). The class keeps no state and
 * nothing here subscribes, so a request goes out only when a caller subscribes, and that caller
 * must also dispose of the subscription. Several methods return TLDCHttpResult<Any>, which leaves
 * the caller to cast or parse the data field.
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.bean.BeautyConfigBean
import com.jaltavel.baselibrary.bean.TLDCChangeContactData
import com.jaltavel.baselibrary.bean.TLDCDynamicDeleteRequest
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCOssRespond
import com.jaltavel.baselibrary.bean.TLDCPerfect
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList
import com.jaltavel.baselibrary.bean.TLDCPersonaInfoProgressRequest
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond
import com.jaltavel.baselibrary.bean.TLDCPersonInfoCompletion
import com.jaltavel.baselibrary.bean.TLDCRecommendListRequest
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo
import com.jaltavel.baselibrary.bean.TLDCStartMatchRequest
import com.jaltavel.baselibrary.bean.TLDCTaskInfoRequest
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds
import com.jaltavel.baselibrary.bean.TLDCTest
import com.jaltavel.baselibrary.bean.TLDCNextUserList
import com.jaltavel.baselibrary.bean.TLDCUploadUserAuthData
import com.jaltavel.baselibrary.bean.TLDCUrlRequest
import com.jaltavel.baselibrary.bean.TLDCUrlRespond
import com.jaltavel.baselibrary.bean.TLDCVersionCheck
import com.jaltavel.baselibrary.bean.VersionInfo
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.ycm.live.http.RetrofitHelper

/**
 * Server calls of the persona, task, match and account screens. Each returns the service's
 * answer already switched to io/main threads.
 */
class FindModel {

    fun getPersonaInfo(info: TLDCPersonaRequest): Observable<TLDCHttpResult<TLDCPersonaRespond>> =
        RetrofitHelper.service().getPersonaInfo(info).compose(SchedulerUtils.ioToMain())

    fun getPersonaInfoProgress(info: TLDCPersonaInfoProgressRequest): Observable<TLDCHttpResult<TLDCPersonInfoCompletion>> =
        RetrofitHelper.service().getPersonaInfoProgress(info).compose(SchedulerUtils.ioToMain())

    /**
     * The result carries no typed data, so a caller can judge the reset only by the result's own
     * status fields.
     */
    fun resetAccount(request: TLDCResetAccountRequest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().resetAccount(request).compose(SchedulerUtils.ioToMain())

    /**
     * sendTaskInfo and sendTaskReward take the same request type and give the same response type;
     * only the service method called differs.
     */
    fun sendTaskInfo(request: TLDCTaskInfoRequest): Observable<TLDCHttpResult<TLDCTaskInfoResponds>> =
        RetrofitHelper.service().sendTaskInfo(request).compose(SchedulerUtils.ioToMain())

    fun sendTaskReward(request: TLDCTaskInfoRequest): Observable<TLDCHttpResult<TLDCTaskInfoResponds>> =
        RetrofitHelper.service().sendTaskReward(request).compose(SchedulerUtils.ioToMain())

    fun startMatch(request: TLDCStartMatchRequest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().startMatch(request).compose(SchedulerUtils.ioToMain())

    fun sayHello(request: TLDCSayHelloInfo): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().sayHello(request).compose(SchedulerUtils.ioToMain())

    fun getBeautyConfig(): Observable<TLDCHttpResult<BeautyConfigBean>> =
        RetrofitHelper.service().getBeautyConfig().compose(SchedulerUtils.ioToMain())

    /**
     * This is the same service call that PerfectInfoModel.submitPerfectInfo makes with the same
     * TLDCPerfect body.
     */
    fun uploadUserInfo(perfect: TLDCPerfect): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().uploadUserInfo(perfect).compose(SchedulerUtils.ioToMain())

    /**
     * TLDCTest is also the body of getQuickMatchConfig, getNextUserList and getOssInfo, each sent
     * to its own service method.
     */
    fun requestTest(request: TLDCTest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().requestTest(request).compose(SchedulerUtils.ioToMain())

    /**
     * The service method is versionCheck, not checkVersion, so search for that name when tracing
     * the endpoint.
     */
    fun checkVersion(versionCheck: TLDCVersionCheck): Observable<TLDCHttpResult<VersionInfo>> =
        RetrofitHelper.service().versionCheck(versionCheck).compose(SchedulerUtils.ioToMain())

    fun deleteDynamic(info: TLDCDynamicDeleteRequest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().deleteDynamic(info).compose(SchedulerUtils.ioToMain())

    fun getUrlPrefix(info: TLDCUrlRequest): Observable<TLDCHttpResult<TLDCUrlRespond>> =
        RetrofitHelper.service().getUrlPrefix(info).compose(SchedulerUtils.ioToMain())

    /**
     * The config comes back untyped as Any, so whoever subscribes decides how it is read.
     */
    fun getQuickMatchConfig(info: TLDCTest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().getQuickMatchConfig(info).compose(SchedulerUtils.ioToMain())

    fun getNextUserList(text: TLDCTest): Observable<TLDCHttpResult<TLDCNextUserList>> =
        RetrofitHelper.service().getNextUserList(text).compose(SchedulerUtils.ioToMain())

    fun getOssInfo(info: TLDCTest): Observable<TLDCHttpResult<TLDCOssRespond>> =
        RetrofitHelper.service().getOssInfo(info).compose(SchedulerUtils.ioToMain())

    /**
     * Untyped result: the caller has to cast the recommend list out of data.
     */
    fun getRecommendList(request: TLDCRecommendListRequest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().getRecommendList(request).compose(SchedulerUtils.ioToMain())

    /**
     * This delegates to requestDynamicMine, and getPersonaDynamic to requestPersonaDynamic; both
     * give back a TLDCPersonaDynamicRespondList.
     */
    fun getMineDynamic(info: TLDCDynamicMineRequest): Observable<TLDCHttpResult<TLDCPersonaDynamicRespondList>> =
        RetrofitHelper.service().requestDynamicMine(info).compose(SchedulerUtils.ioToMain())

    fun getPersonaDynamic(info: TLDCPersonaDynamicRequest): Observable<TLDCHttpResult<TLDCPersonaDynamicRespondList>> =
        RetrofitHelper.service().requestPersonaDynamic(info).compose(SchedulerUtils.ioToMain())

    fun setContactDetails(data: TLDCChangeContactData): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().setContactDetails(data).compose(SchedulerUtils.ioToMain())

    /**
     * Unlike the other uploads, this one is answered with a typed TLDCRefreshHello2.
     */
    fun uploadUserAuthData(data: TLDCUploadUserAuthData): Observable<TLDCHttpResult<TLDCRefreshHello2>> =
        RetrofitHelper.service().uploadUserAuthData(data).compose(SchedulerUtils.ioToMain())
}
