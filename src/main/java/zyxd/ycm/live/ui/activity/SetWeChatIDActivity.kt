/*
 * Lets the user enter an ID, checks its format locally and submits it through DailyRewardPresenter
 * as contact data for CacheData.mUserId. The presenter is attached in initData and reports back
 * through the ContactDetailsView callbacks for loading, errors and success. The weChatId field
 * links the save click to the success callback: it is overwritten on each click, and the callback
 * caches that value and picks the follow-up. An empty field skips validation and is still
 * submitted, while a non-empty one must pass isWeChatID first.
 */
package zyxd.ycm.live.ui.activity

import android.app.Activity
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.jaltavel.baselibrary.bean.TLDCChangeContactData
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds
import app.media.DebugLog as LOG
import contract.ContactDetailsView
import java.util.regex.Pattern
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.DailyRewardPresenter
import app.live.ui.view.BaseDialog
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.showToast

class SetWeChatIDActivity : BaseActivity(), ContactDetailsView {
    private val mPresenter: DailyRewardPresenter by lazy { DailyRewardPresenter() }
    var mActivity: Activity? = null
    private val TAG = "添加微信号"
    /**
     * Last value read from the input; setContactDetailsSuccess caches this field, so it holds
     * whatever the most recent save click read.
     */
    private var weChatId: String = ""
    override fun attachLayoutRes(): Int {
        return com.ckujth.yu.R.layout.comnearby_activity_set_wechat_id
    }

    override fun initData() {
        mPresenter.attachView(this)
    }

    override fun sendTaskRewardSuccess(taskInfoResponds: TLDCTaskInfoResponds) {
    }

    override fun uploadUserAuthDataSuccess(
        code: Int,
        msg: String,
        dataRes: TLDCRefreshHello2
    ) {
    }

    /**
     * A non-empty ID opens the disclaimer dialog, whose agree button finishes the screen. An empty
     * ID only shows a toast and the screen stays open.
     */
    override fun setContactDetailsSuccess(code: Int, msg: String) {
        LOG.logInfoWithTag(TAG, "设置微信号成功存储id-" + weChatId)
        CacheData.setWeChatId = weChatId
        if (weChatId.isNotEmpty()) {
            showDisclaimerDialog()
        } else {
            showToast("保存成功")
        }

        //埋点
        if (CacheData.mSex == 0) {
            // The event name depends on CacheData.mSex: 0 sends the Female event, any other value
            // sends the Male one.
            AppUtil.trackEvent(this, "click_SuccessSaveWevhat_InSetContactDetails_Female")
        } else {
            AppUtil.trackEvent(this, "click_SuccessSaveWevhat_InSetContactDetails_Male")
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showError(code: Int, errorCode: Int, msg: String) {
        showToast(msg)
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backLastActivity()
    }

    private fun backLastActivity() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() {
        mActivity = this
        initBackView()
        initAddWeChatIdView()
    }

    override fun start() {

    }

    private fun initAddWeChatIdView() {
        // This read only feeds the log below; startSaveClick reads the field again before
        // submitting.
        weChatId = AppUtil.getEditText(findViewById<EditText>(R.id.et_add_wechat_id))
        LOG.logInfoWithTag(TAG, "初始化添加微信View " + weChatId)
        findViewById<TextView>(R.id.start_save_button).setOnClickListener {
            startSaveClick()

            //埋点
            if (CacheData.mSex == 0) {
                AppUtil.trackEvent(this, "click_SaveWevhat_InSetContactDetails_Female")
            } else {
                AppUtil.trackEvent(this, "click_SaveWevhat_InSetContactDetails_Male")
            }
        }
    }

    private fun startSaveClick() {
        // The field is re-read here so the submitted value is the text at the moment of the click.
        weChatId = AppUtil.getEditText(findViewById<EditText>(R.id.et_add_wechat_id))
        //输入框有内容再判断格式
        if (weChatId.isNotEmpty()) {
            val hintMsg: String = isWeChatID(weChatId)
            if (!TextUtils.isEmpty(hintMsg)) {
                LOG.logInfoWithTag(TAG, "检测输入的微信号 $hintMsg")
                showToast(hintMsg)
                return
            } else {
                LOG.logInfoWithTag(TAG, "输入不为空检测微信号---$weChatId")
            }
        }
        LOG.logInfoWithTag(TAG, "输入为空不检测微信号---$weChatId")
        mPresenter.setContactMethod(
            this,
            TLDCChangeContactData(
                CacheData.mUserId,
                weChatId,
                ""
            )
        )
    }

    /**
     * Returns an empty string when the ID is accepted, otherwise the toast text. The checks run in
     * order: blank, shorter than 6, longer than 20, then the pattern. For example, "abc" stops at
     * the length check, "1abcdef" (7 chars) fails the pattern, and "ab_12345" passes.
     */
    private fun isWeChatID(weChatID: String?): String {
        val msg: String
        if (weChatID == null || weChatID.isBlank()) {
            LOG.logInfo("点击保存-微信号为空")
            msg = "微信号不能为空"
            return msg
        } else if (weChatID.length < 6) {
            LOG.logInfo("点击保存-微信号小于6位")
            msg = "微信号不能少于6个字符"
            return msg
        } else if (weChatID.length > 20) {
            LOG.logInfo("点击保存-微信号大于20位")
            msg = "微信号不能大于20个字符"
            return msg
        } else {
            // One leading letter followed by 5–19 letters, digits, '-' or '_' gives 6–20
            // characters in total, which matches the length checks above.
            val matcher =
                Pattern.compile("^[a-zA-Z]{1}[-_a-zA-Z0-9]{5,19}+$")
                    .matcher(weChatID)
            if (!matcher.matches()) {
                LOG.logInfo("点击保存-微信号格式不正确-" + matcher.matches())
                msg = "微信号格式错误，请重新输入"
                return msg
            } else {
                msg = ""
            }
        }
        return msg
    }

    /**
     * 返回设置联系方式页面
     */
    private fun jumpToSetContactInformationPage() {
        LOG.logInfoWithTag(TAG, "跳转设置联系方式页面")
        backLastActivity()
    }

    /**
     * 微信号免责声明
     */
    private fun showDisclaimerDialog() {
        // The dialog is not cancelable, so it closes only through its close icon, which leaves the
        // user on this screen, or through the agree button.
        val comNearbyDialog: BaseDialog =
            BaseDialog(this, com.ckujth.yu.R.layout.comnearby_dialog_set_wechat_disclaimer)
        //关闭
        comNearbyDialog.setOnClick(com.ckujth.yu.R.id.img_add_wechat_id_close) {
            comNearbyDialog.dismiss()
        }
        //同意并继续
        comNearbyDialog.setOnClick(com.ckujth.yu.R.id.btn_read_and_agree) {
            comNearbyDialog.dismiss()
            showToast("微信号提交成功")
            jumpToSetContactInformationPage()
        }
        comNearbyDialog.setCancelable(false)
        comNearbyDialog.show()
    }

    private fun initBackView() {
        // The title-bar back action finishes the activity, the same as the agree path in the
        // dialog.
        AppUtil.initBackView(this, "添加微信号", 0, false) {
            backLastActivity()
        }
    }
}
