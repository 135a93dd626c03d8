package zyxd.ycm.live.ui.activity

import android.app.Activity
import app.callback.PayCallback
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo

/**
 * The VIP centre's dialogs and texts.
 */
interface VipCenterImpl {

    fun showCancelHideDialog(activity: Activity?, t: String)

    /** Id of the goods at position in the recharge info, 0 when there is none. */
    fun getOrderId(position: Int, rechargeInfo: TLDCRechargeInfo?): Int

    fun showOpenHideDialog(activity: Activity?, callback: PayCallback?)

    fun showBackVipDialog(activity: Activity?, callback: PayCallback?)

    fun showOpenSuccessDialog(activity: Activity?)

    fun getOpenVipDes(isVip: Boolean): String

    fun getNoVipDes(isVip: Boolean): String

    fun getVipNumDes(isVip: Boolean): String
}
