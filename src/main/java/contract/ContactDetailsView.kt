package contract

import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds

/**
 * View side of DailyRewardPresenter: task rewards, contact details and face-auth uploads.
 */
interface ContactDetailsView {
    fun showError(errorCode: Int, method: Int, msg: String)
    fun sendTaskRewardSuccess(taskInfoResponds: TLDCTaskInfoResponds)
    fun uploadUserAuthDataSuccess(errorCode: Int, msg: String, dataRes: TLDCRefreshHello2)
    fun setContactDetailsSuccess(errorCode: Int, msg: String)
    fun showLoading()
    fun hideLoading()
    fun start()
}
