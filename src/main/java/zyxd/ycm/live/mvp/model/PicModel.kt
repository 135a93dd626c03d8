package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCPublishDynamicRequest
import com.jaltavel.baselibrary.bean.TLDCRefreshHello
import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.ycm.live.http.RetrofitHelper

/**
 * Server calls for publishing picture posts and the user's photos, switched to io/main threads.
 */
class PicModel {

    fun publishDynamic(request: TLDCPublishDynamicRequest): Observable<TLDCRefreshHello> =
        RetrofitHelper.service().publishDynamic(request).compose(SchedulerUtils.ioToMain())

    /**
     * Uploads (deleteImageId 0) or deletes one photo of the user.
     */
    fun uploadPersonImage(request: TLDCUploadPersonImage): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().uploadImg(request).compose(SchedulerUtils.ioToMain())
}
