package contract

import com.jaltavel.baselibrary.bean.TLDCNextUserList

/**
 * View side of FindPresenter's next-user-list request.
 */
interface PersonaView {
    fun showError(errorCode: Int, method: Int, msg: String)

    /** data is the response's data object as the model delivers it. */
    fun getNextUserListSuccess(data: TLDCNextUserList)

    fun showLoading()

    fun hideLoading()
}
