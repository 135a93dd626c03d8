/*
 * Each method wraps one greeting or voice-sign request from RetrofitHelper.service() in
 * SchedulerUtils.ioToMain() and hands the Observable back without subscribing. The class has no
 * fields, so every call builds a fresh request, and the subscriber owns its disposal.
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCHelloContentAdviceListRequest
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCQuickAccostToUserRequest
import com.jaltavel.baselibrary.bean.TLDCQuickAccostToUserResult
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.ycm.live.http.RetrofitHelper

/** HelloPresenter's requests: greetings, accosts and the voice sign, answered on the main thread. */
class HelloModel {
    fun getHelloContentAdviceList(request: TLDCHelloContentAdviceListRequest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().getHelloContentAdviceList(request).compose(SchedulerUtils.ioToMain())

    /**
     * The service methods behind add, delete and edit are named getaddHelloContent,
     * getdelHelloContent and geteditHelloContent.
     */
    fun addHelloContent(request: TLDCAddHelloContentRequest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().getaddHelloContent(request).compose(SchedulerUtils.ioToMain())

    fun delHelloContent(request: TLDCDelHelloContentRequest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().getdelHelloContent(request).compose(SchedulerUtils.ioToMain())

    fun editHelloContent(request: TLDCEditHelloContentRequest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().geteditHelloContent(request).compose(SchedulerUtils.ioToMain())

    /**
     * The body is the general TLDCRequestUserInfo, not a greeting-specific type, and the list
     * comes back untyped.
     */
    fun getMyHelloContentList(request: TLDCRequestUserInfo): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().myHelloContentList(request).compose(SchedulerUtils.ioToMain())

    /**
     * This is the only method here whose data is typed: a TLDCQuickAccostToUserResult.
     */
    fun quickAccostToUser(request: TLDCQuickAccostToUserRequest): Observable<TLDCHttpResult<TLDCQuickAccostToUserResult>> =
        RetrofitHelper.service().quickAccostToUser(request).compose(SchedulerUtils.ioToMain())

    /**
     * The voice sign reuses the delete-greeting request type TLDCDelHelloContentRequest as its
     * body.
     */
    fun uploadVoiceSign(request: TLDCDelHelloContentRequest): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().uploadVoiceSign(request).compose(SchedulerUtils.ioToMain())
}
