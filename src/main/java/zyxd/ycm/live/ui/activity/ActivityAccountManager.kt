/*
 * Shows the account-management screen: the phone row, plus an optional right-side title action
 * that opens a logout web page. initViews attaches the presenter and requests setting info.
 * getSettingInfoSuccess caches the result in mSettingInfo and, depending on field a, either shows
 * f and routes the row to ActivityAccountChange, or shows the not-bound text and routes it to the
 * bind-phone flow. An AdminUpdateEvent sets a to 1 on the cached info and re-runs the same
 * rendering without a new request. Each onResume reloads the H5 links, which fill resetAccountUrl
 * for the title action and rebuild CacheData.serviceUrl.
 */
package zyxd.ycm.live.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.jaltavel.baselibrary.base.BaseSimpleActivity
import com.jaltavel.baselibrary.bean.TLDCHtmlInfo
import com.jaltavel.baselibrary.bean.TLDCSettingInfo

import app.api.ApiCallback
import app.api.ApiRequests

import app.callback.BackEvent

import app.media.AppUtils
import app.media.DebugLog

import app.push.AppConfig
import app.push.AccountJumper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import event.AdminUpdateEvent

import contract.SetView

import zyxd.ycm.live.R
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.bean.User
import zyxd.ycm.live.mvp.presenter.SetPresenter
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.SettingUtil

/**
 * 账号管理主页
 */
class ActivityAccountManager : BaseSimpleActivity(), SetView {

    /**
     * Holds the last setting info received. While it is null, adminUpdate changes and re-renders
     * nothing.
     */
    private var mSettingInfo: TLDCSettingInfo? = null

    private val TAG = "AccountManagerActivity账户管理--"

    private val mPresenter: SetPresenter by lazy { SetPresenter() }
    /**
     * Empty until loadH5Url succeeds, and a tap on the right title action is ignored while it is
     * empty.
     */
    private var resetAccountUrl = ""

    override fun attachLayoutRes(): Int {
        return com.ckujth.yu.R.layout.comnearby_activity_account_manager
    }

    override fun initViews() {
        findViewById<View>(com.ckujth.yu.R.id.topLayoutRoot)?.setBackgroundColor(
            getColor(
                com.ckujth.yu.R.color.color_F8F8F8
            )
        )
        mPresenter.attachView(this)
        mPresenter.getSettingInfo(User(CacheData.mUserId))
        initRest()
    }

    private fun initBackView(rightText: String) {
        AppUtil.initStateBarHeight(this)
        AppUtil.initBackView(this, "账户管理", 0, false, rightText) {
            // Only the right-icon event opens the logout page. Every other back event finishes the
            // activity.
            if (it == BackEvent.TOP_VIEW_RIGHT_ICON) {
                DebugLog.logInfoWithTag(TAG, "账户管理页点击$resetAccountUrl")
                if (!TextUtils.isEmpty(resetAccountUrl)) {
                    AppUtil.jumpToMyWebPage(this, resetAccountUrl, "注销", false)
                }
            } else {
                finish()
            }
        }
    }

    private fun initRest() {
        // The right-side text is shown when the channel check and CacheData.isCheckServer are both
        // true, or when isFeatureOnY is true. Otherwise the title bar is built with an empty right
        // text.
        if (AppConfig.isHuaweiChannel() && CacheData.isCheckServer) {
            initBackView("注销")
            return
        }
        if (AppConfig.isFeatureOnY()){
            initBackView("注销")
            return
        }
        initBackView("")
    }

    override fun onResume() {
        super.onResume()
        requestHtmlInfo()
    }

    private fun jumpToBindPhonePage() {
        DebugLog.logInfoWithTag(TAG, "跳转绑定手机页面")
        AccountJumper.jumpToPage(this, 1, true, false, "AccountManagerActivity")
    }

    private fun jumpToChangePhonePage() {
        DebugLog.logInfoWithTag(TAG, "跳转更换手机号页面")
        AppUtils.startActivity(this, ActivityAccountChange::class.java,false)
    }


    private fun requestHtmlInfo() {
        ApiRequests.loadH5Url(this, CacheData.mUserId, object : ApiCallback() {
            override fun onSuccess(obj: Any, msg: String, code: Int, subCode: Int) {
                super.onSuccess(obj, msg, code, subCode)
                val data: TLDCHtmlInfo = obj as TLDCHtmlInfo
                DebugLog.logInfoWithTag(TAG, "请求H5链接成功取值--$data")
                resetAccountUrl = data.logoutH5
                val serviceUrl = data.helpCenter
                // The sex value is appended with "&", so it extends an existing query. For
                // example, helpCenter "H?a=1" with mSex 1 gives "H?a=1&sex=1".
                CacheData.serviceUrl = serviceUrl + "&sex=" + CacheData.mSex //请求接口成功 区分性别
                DebugLog.logInfoWithTag(TAG, "注销 Url: $resetAccountUrl")
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun adminUpdate(event: AdminUpdateEvent) {
        // Forces a to 1, so the re-render takes the branch that shows f and opens the change-phone
        // page.
        mSettingInfo?.a = 1
        mSettingInfo?.let { getSettingInfoSuccess(it) }
    }

    override fun getSettingInfoSuccess(settingInfo: TLDCSettingInfo) {
        //请求账户管理设置接口成功
        DebugLog.logInfoWithTag(TAG, "请求账户管理设置接口成功：$settingInfo")
        mSettingInfo = settingInfo
        // A value of 1 shows f and routes the row to the change page. Any other value shows
        // tv_no_bind and routes to the bind-phone flow. The listener is replaced on every call, so
        // the latest data decides the target.
        if (settingInfo.a == 1) {
            findViewById<TextView>(R.id.account_phone)?.setText(settingInfo.f)
            findViewById<FrameLayout>(R.id.account_phone_ll)?.setOnClickListener {
                jumpToChangePhonePage()
            }
        } else {
            findViewById<TextView>(R.id.account_phone)?.setText(getString(com.ckujth.yu.R.string.tv_no_bind))
            findViewById<FrameLayout>(R.id.account_phone_ll)?.setOnClickListener {
                jumpToBindPhonePage()
            }
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError(code: Int, subCode: Int, msg: String) {
        SettingUtil.dealWithError(code, subCode, this, msg)
    }

}
