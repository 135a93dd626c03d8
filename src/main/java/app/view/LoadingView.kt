package app.view

import com.jaltavel.baselibrary.bean.TLDCRefreshHello

/**
 * View side of the picture upload and dynamic publish requests.
 */
interface LoadingView {
    fun deletePic(position: Int)
    fun deletePicSuccess(position: Int)
    fun showError(code: Int, type: Int, msg: String)
    fun uploadPicSuccess()
    fun publishDynamicSuccess(publishDynamicRequest: TLDCRefreshHello)
    fun showLoading()
    fun hideLoading()
}
