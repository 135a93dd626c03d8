/*
 * Shows loading, requests the settings, then hides loading on either path, sending the data or the
 * error to the view if one is still attached.
 */
package zyxd.ycm.live.mvp.presenter

import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import contract.SetView
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.http.RetrofitHelper
import zyxd.ycm.live.mvp.bean.User

/** Loads the account settings (getSettingInfo) for the account pages. */
class SetPresenter : BasePresenter<SetView>() {

    fun getSettingInfo(user: User) {
        getView()?.showLoading()
        addDisposable(RetrofitHelper.service().getSettingInfo(user).compose(SchedulerUtils.ioToMain())
            .subscribe({ t ->
                getView()?.let {
                    it.hideLoading()
                    // A non-zero code passes the server's code, msgCode and msg to showError; code
                    // 0 delivers t.data.
                    if (t.code != 0) it.showError(t.code, t.msgCode, t.msg) else it.getSettingInfoSuccess(t.data)
                }
            }) { e ->
                getView()?.let {
                    it.hideLoading()
                    // A transport failure has no server codes, so both are reported as 0; a null
                    // exception message arrives as the text "null".
                    it.showError(0, 0, e.message.toString())
                }
            })
    }
}
