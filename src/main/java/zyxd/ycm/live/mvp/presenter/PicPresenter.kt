/*
 * Sends dynamic-post and profile-photo requests through a lazily created PicModel and routes each
 * answer to a LoadingView. Both requests retry via RetryWithDelay and register their subscription
 * with addSubscription. Neither touches the view when none is attached. Only the photo request
 * drives showLoading and hideLoading.
 */
package zyxd.ycm.live.mvp.presenter

import com.jaltavel.baselibrary.bean.TLDCPublishDynamicRequest
import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import app.media.DebugLog
import app.view.LoadingView
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.mvp.model.PicModel
import zyxd.ycm.live.utils.AppUtil

class PicPresenter: BasePresenter<LoadingView>() {
    private val picModelLazy = lazy { PicModel() }
    private val model: PicModel
        get() = picModelLazy.value

    /**
     * 发布动态图片
     */
    fun publishDynamic(publishDynamicRequest: TLDCPublishDynamicRequest) {
        DebugLog.e("发布动态图片getImageList"+publishDynamicRequest)
        val result = model.publishDynamic(publishDynamicRequest)
            .retryWhen(RetryWithDelay())
            .subscribe({
                    var view = getView()
                    if (view != null) {
                        DebugLog.i("上传动态"+it)
                        // The whole response goes to publishDynamicSuccess whatever its code, so
                        // the view has to inspect it.
                        view.publishDynamicSuccess(it)
                    }

            }, {
                    var view = getView()
                    if (view != null) {
                        // Concatenating with "" turns a null throwable message into the text
                        // "null".
                        view.showError(0,0, "" + it.message)
                    }

            })
        addSubscription(result)
    }

    /**
     * 上传用户照片
     */
    fun uploadPersonImage(uploadPersonImage: TLDCUploadPersonImage, position: Int) {
        getView()?.run {
            showLoading()
        }
        DebugLog.i("上传图片到后台" +uploadPersonImage)
        val result = model.uploadPersonImage(uploadPersonImage)
            .retryWhen(RetryWithDelay())
            .subscribe({
                    var view = getView()
                    if (view != null) {
                        DebugLog.i("上传图片到后台 成功1"+it)
                        if(it.code != 0){
                            // A rejection is reported twice: as a toast, and through showError
                            // with the server's code and msgCode.
                            AppUtil.showToast(it.msg)
                            view.showError(it.code, it.msgCode, it.msg)
                        } else {
                            // A deleteImageId of 0 marks an upload, and any other value marks a
                            // deletion. Position is not sent with the request; it is only handed
                            // back to the view. For example, deleteImageId 7 with position 2 leads
                            // to deletePicSuccess(2).
                            if (uploadPersonImage.deleteImageId == 0)
                                view.uploadPicSuccess()
                            else
                                view.deletePicSuccess(position)
                        }
                        // Runs after either branch, so the loading state set at the start is
                        // cleared on both success and rejection.
                        view.hideLoading()
                    }

            }, {
                    var view = getView()
                    if (view != null) {
                        view.hideLoading()
                        DebugLog.i("上传图片到后台 错误")
                        view.showError(0,0, "" + it.message)
                    }

            })
        addSubscription(result)
    }
}
