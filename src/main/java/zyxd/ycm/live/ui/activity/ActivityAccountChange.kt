/*
 * Shows the account's current phone value and a button that opens ChangePhoneActivity. initViews
 * attaches the SetPresenter, and every onResume asks it for setting info. getSettingInfoSuccess
 * then writes settingInfo.f into the text view and binds the button. Presenter loading and error
 * callbacks go to the base loading dialog and to SettingUtil.dealWithError.
 */
package zyxd.ycm.live.ui.activity

import android.view.View
import android.widget.TextView

import com.jaltavel.baselibrary.base.BaseSimpleActivity
import com.jaltavel.baselibrary.bean.TLDCSettingInfo

import contract.SetView

import app.media.AppUtils
import app.media.DebugLog

import zyxd.ycm.live.R
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.bean.User
import zyxd.ycm.live.mvp.presenter.SetPresenter
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.SettingUtil

class ActivityAccountChange : BaseSimpleActivity(), SetView {

    private val TAG = "AccountChangeActivity--"

    /**
     * Created lazily on first use and attached in initViews, before onResume issues the first
     * request.
     */
    private val mPresenter: SetPresenter by lazy { SetPresenter() }

    override fun attachLayoutRes(): Int {
        return com.ckujth.yu.R.layout.comnearby_activity_account_change
    }

    override fun initViews() {
        mPresenter.attachView(this)
        initBackView()
    }


    private fun initBackView() {
        val title = getString(com.ckujth.yu.R.string.change_phone_title)
        BusinessHelper.initBackView(this, title)
        findViewById<View>(com.ckujth.yu.R.id.topLayoutRoot)?.setBackgroundColor(
            getColor(
                com.ckujth.yu.R.color.color_F8F8F8
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Refetched on every resume, so coming back from ChangePhoneActivity shows the updated
        // value.
        mPresenter.getSettingInfo(User(CacheData.mUserId))
    }

    private fun jumpToChangePhonePage() {
        DebugLog.logInfoWithTag(TAG, "跳转更换手机号页面")
        AppUtils.startActivity(this, ChangePhoneActivity::class.java,false)
    }

    override fun getSettingInfoSuccess(settingInfo: TLDCSettingInfo) {
        //请求账户管理设置接口成功
        DebugLog.logInfoWithTag(TAG, "请求账户管理设置接口成功：$settingInfo")
        findViewById<TextView>(R.id.account_change_phone)?.setText(settingInfo.f)
        // The click listener is bound only inside the success callback, so the button does nothing
        // until the first response arrives. Later responses simply rebind it.
        findViewById<TextView>(R.id.change_phone_btn)?.setOnClickListener {
            jumpToChangePhonePage()
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError(code: Int, subCode: Int, msg: String) {
        SettingUtil.dealWithError(code,subCode,this,msg)
    }

}
