/*
 * Implements the VIP centre hooks: it builds the membership dialogs with CommonDialog.Builder and
 * picks the tier text shown on the page. These dialogs are the cancel-hide notice, the open-VIP
 * prompt, the leave-retention dialog and the open-success dialog. Membership state is read from
 * CacheData on each call rather than kept here. Click handlers dismiss through DialogManager and,
 * where a PayCallback is given, report back with onUpdate(1). Exceptions after a dialog is built
 * are caught and logged.
 */
package app.push

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callback.PayCallback
import dialog.CommonDialog
import app.media.AppConfig2
import app.media.AppUtils
import app.media.DebugLog
import app.media.ImageHelper
import app.ui.DialogManager
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.activity.VipCenterImpl
import zyxd.ycm.live.ui.activity.VipMemberCenterActivity

open class VipCenterManager : VipCenterImpl {

    /**
     * Prefix for every log line written by this class.
     */
    private val logTag = "VipCenterManager_"

    /**
     * Does nothing for a null activity or empty text. The dialog cannot be cancelled by back or an
     * outside tap, so its only exit is the cancelHideIKnow button. AppConfig2.lastErrorCode is
     * reset to 0 only when show returns without throwing.
     */
    override fun showCancelHideDialog(activity: Activity?, t: String) {
        if (activity == null) return
        if (TextUtils.isEmpty(t)) return

        // 取消在线隐身通知弹框
        val cancelHideDialog = CommonDialog.Builder(activity)
            .setLayout(R.layout.comnearby_dialog_vip_cancel_hide)
            .setText(R.id.cancelHideTxt, t)
            .setCancelable(false)
            .build()
        try {
            cancelHideDialog?.setOnClickListener(R.id.cancelHideIKnow) { v -> onCancelHideKnow(cancelHideDialog, this, v) }
            cancelHideDialog?.show()
            AppConfig2.lastErrorCode = 0
        } catch (e: Exception) {
            DebugLog.logInfo(logTag + "取消在线隐身通知弹框异常= " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 when the info is null, the goods list is null or empty, or position >= size. For
     * example, with 3 goods, position 2 gives a[2].a and position 3 gives 0.
     */
    override fun getOrderId(position: Int, rechargeInfo: TLDCRechargeInfo?): Int {
        var orderId = 0
        if (rechargeInfo != null) {
            val goodsInfos = rechargeInfo.a
            if (goodsInfos != null && goodsInfos.size > 0) {
                if (position < goodsInfos.size) {
                    orderId = goodsInfos[position].a
                }
            }
        }
        return orderId
    }

    /**
     * The callback gets onUpdate(1) as soon as the dialog is shown, not when the button is tapped;
     * if show throws, the callback is skipped. This dialog is cancelable, so the user can close it
     * without opening the VIP centre.
     */
    override fun showOpenHideDialog(activity: Activity?, callback: PayCallback?) {
        if (activity == null) return

        // 开通VIP弹框
        val openVipDialog = CommonDialog.Builder(activity)
            .setLayout(R.layout.comnearby_dialog_vip_open_hide)
            .setCancelable(true)
            .build()

        try {
            openVipDialog?.setOnClickListener(R.id.openVipBtn) { v -> onOpenVipClick(openVipDialog, activity, v) }
            openVipDialog?.show()
            callback?.onUpdate(1)
        } catch (e: Exception) {
            DebugLog.logInfo(logTag + "开通VIP弹框异常= " + e.message)
            e.printStackTrace()
        }
    }

    private fun onCancelHideKnow(dialog: CommonDialog?, data: VipCenterImpl, v: View) {
        DialogManager.getInstance().dismissDialog(dialog)
        DebugLog.logInfo(logTag + "点击我知道了")
    }

    private fun onOpenVipClick(dialog: CommonDialog?, activity: Activity, v: View) {
        DialogManager.getInstance().dismissDialog(dialog)

        // Clears the recharge-success flag before opening the VIP centre. After this,
        // showBackVipDialog shows the retention dialog again unless the flag is set once more.
        CacheData.setRechargeVipSuccess(false)

        AppUtils.startActivity(activity, VipMemberCenterActivity::class.java, false)
    }

    /**
     * onUpdate(1) fires at once when the user is VIP, SVIP or has a recorded recharge success.
     * Otherwise a non-cancelable dialog appears, and the callback fires only from its back option;
     * the stay option just closes the dialog with no callback.
     */
    override fun showBackVipDialog(activity: Activity?, callback: PayCallback?) {
        if (activity == null) return

        // 用户是否开通/续费VIP
        if (CacheData.isVip() || CacheData.isSVip() || CacheData.isRechargeVipSuccess()) {
            if (callback != null) {
                callback.onUpdate(1)
            }
        } else {
            DebugLog.logInfoWithTag(logTag, "用户是否开通或续费会员-" + CacheData.isRechargeVipSuccess())
            val backVipDialog = CommonDialog.Builder(activity)
                .setLayout(R.layout.comnearby_dialog_vip_center_back_view)
                .setCancelable(false)
                .build()
            try {
                backVipDialog?.setOnClickListener(R.id.vip_center_back_text) { v -> onBackVipConfirm(backVipDialog, callback, v) }
                backVipDialog?.setOnClickListener(R.id.vip_center_stay_text) { v -> onBackStayClick(backVipDialog, v) }
                backVipDialog?.show()
            } catch (e: Exception) {
                DebugLog.logInfo(logTag + "挽留弹框异常= " + e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * SVIP is checked before VIP, so a user flagged as both gets the SVIP tip and background. With
     * neither flag, the layout's default visibilities stay. If a view lookup or the avatar load
     * throws, the catch logs the message and the dialog is not shown.
     */
    override fun showOpenSuccessDialog(activity: Activity?) {
        if (activity == null) return

        DebugLog.logInfoWithTag(logTag, "展示开通成功弹框-" + CacheData.isSVip() + " " + CacheData.isVip())
        val backVipDialog = CommonDialog.Builder(activity)
            .setLayout(R.layout.comnearby_dialog_vip_center_open_success_view)
            .setCancelable(false)
            .build()
        try {
            val userImg = backVipDialog.getView<ImageView>(R.id.vip_member_user_img)
            if (userImg != null) ImageHelper.loadImageFlat(userImg, CacheData.getMAvatar())

            if (CacheData.isSVip()) {
                val vipMemberTip = backVipDialog.getView<TextView>(R.id.vip_member_tip)
                vipMemberTip?.visibility = View.GONE
                backVipDialog.getView<TextView>(R.id.svip_member_tip).visibility = View.VISIBLE
                backVipDialog.getView<ImageView>(R.id.vip_member_user_bg).visibility = View.GONE
                backVipDialog.getView<ImageView>(R.id.svip_member_user_bg).visibility = View.VISIBLE
            } else if (CacheData.isVip()) {
                backVipDialog.getView<TextView>(R.id.vip_member_tip).visibility = View.VISIBLE
                backVipDialog.getView<TextView>(R.id.svip_member_tip).visibility = View.GONE
                backVipDialog.getView<ImageView>(R.id.vip_member_user_bg).visibility = View.VISIBLE
                backVipDialog.getView<ImageView>(R.id.svip_member_user_bg).visibility = View.GONE
            }
            backVipDialog.setOnClickListener(R.id.vip_member_sure_text) { v -> onOpenSuccessSure(backVipDialog, v) }
            backVipDialog.show()
        } catch (e: Exception) {
            DebugLog.logInfo(logTag + "开通成功弹框异常= " + e.message)
        }
    }

    /**
     * Closes the retention dialog and sends onUpdate(1), the same signal showBackVipDialog sends
     * when no dialog is needed.
     */
    private fun onBackVipConfirm(backVipDialog: CommonDialog, callback: PayCallback?, v: View) {
        DialogManager.getInstance().dismissDialog(backVipDialog)
        if (callback != null) {
            callback.onUpdate(1)
        }
    }

    private fun onOpenSuccessSure(openSuccessDialog: CommonDialog?, v: View) {
        DialogManager.getInstance().dismissDialog(openSuccessDialog)
    }

    private fun onBackStayClick(backVipDialog: CommonDialog, v: View) {
        DialogManager.getInstance().dismissDialog(backVipDialog)
    }

    /**
     * isVip selects which tier the label names, whatever the user's own tier. The wording switches
     * to renewal only when the user already holds that tier. For example, an SVIP user asking for
     * the VIP label gets the obtain-VIP text unless CacheData.isVip() is also true.
     */
    override fun getOpenVipDes(isVip: Boolean): String {
        if (isVip) { // VIP
            return if (CacheData.isVip()) "续费VIP会员" else "获取VIP会员"
        }
        return if (CacheData.isSVip()) "续费SVIP会员" else "获取SVIP会员"
    }

    /**
     * The privilege count depends on the tier, on whether getMSex() is 0, and on channel flags
     * that each lower the count by one. Example: VIP with getMSex() 0 and no flag gives 7, and
     * with isOppoChannel true gives 6. SVIP with any other getMSex() value gives 12 unflagged or
     * 11 flagged. Only the SVIP branches count isJmlBaiduChannel as a lowering flag.
     */
    override fun getNoVipDes(isVip: Boolean): String {
        if (isVip) { // VIP
            return if (CacheData.getMSex() == 0) {
                if (AppConfig.isOppoChannel() || AppConfig.isReportDisabled()) {
                    "尚未开通VIP·会员可尊享6大特权"
                } else {
                    "尚未开通VIP·会员可尊享7大特权"
                }
            } else {
                if (AppConfig.isOppoChannel() || AppConfig.isReportDisabled()) {
                    "尚未开通VIP·会员可尊享7大特权"
                } else {
                    "尚未开通VIP·会员可尊享8大特权"
                }
            }
        }

        // SVIP
        return if (CacheData.getMSex() == 0) {
            if (AppConfig.isOppoChannel() || AppConfig.isJmlBaiduChannel() || AppConfig.isReportDisabled()) {
                "尚未开通SVIP·会员可尊享8大特权"
            } else {
                "尚未开通SVIP·会员可尊享9大特权"
            }
        } else {
            if (AppConfig.isOppoChannel() || AppConfig.isJmlBaiduChannel() || AppConfig.isReportDisabled()) {
                "尚未开通SVIP·会员可尊享11大特权"
            } else {
                "尚未开通SVIP·会员可尊享12大特权"
            }
        }
    }

    /**
     * Follows the same tier, getMSex() and channel rules as getNoVipDes, and yields the same
     * number for every input. Editing one table without the other makes the two page texts
     * disagree.
     */
    override fun getVipNumDes(isVip: Boolean): String {

        if (isVip) {
            // VIP
            return if (CacheData.getMSex() == 0) {
                if (AppConfig.isOppoChannel() || AppConfig.isReportDisabled()) {
                    "VIP尊享6大特权"
                } else {
                    "VIP尊享7大特权"
                }
            } else {
                if (AppConfig.isOppoChannel() || AppConfig.isReportDisabled()) {
                    "VIP尊享7大特权"
                } else {
                    "VIP尊享8大特权"
                }
            }
        }

        // SVIP
        if (CacheData.getMSex() == 0) {
            return if (AppConfig.isOppoChannel() || AppConfig.isJmlBaiduChannel() || AppConfig.isReportDisabled()) {
                "SVIP尊享8大特权"
            } else {
                "SVIP尊享9大特权"
            }
        } else {
            return if (AppConfig.isOppoChannel() || AppConfig.isJmlBaiduChannel() || AppConfig.isReportDisabled()) {
                "SVIP尊享11大特权"
            } else {
                "SVIP尊享12大特权"
            }
        }
    }
}
