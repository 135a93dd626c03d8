package contract

import com.jaltavel.baselibrary.bean.TLDCSettingInfo

/** A page that SetPresenter answers with the account settings. */
interface SetView {
    fun getSettingInfoSuccess(settingInfo: TLDCSettingInfo)
    fun showLoading()
    fun hideLoading()
    fun showError(code: Int, subCode: Int, msg: String)
}
