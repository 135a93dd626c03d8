/*
 * Shows a bottom-sheet recharge dialog with a three-column grid of goods and a choice between two
 * pay options. show closes any earlier dialog and checks that the activity is running, then asks
 * WechatPayRetry for recharge data. Its callback fills goodsList, picks the default item and only
 * then builds the dialog. selectedIndex and payType are shared state: item clicks and pay-option
 * clicks change them, and the pay button reads both to start a payment through PayRouter. The
 * close button opens a follow-up retention dialog, and a payment result of 1 dismisses the dialog
 * and posts a recharge-success event.
 */
package app.live.ui.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.GoodsAdapter
import app.ext.ViewExt
import app.callback.PayCallback
import helper.DialogShowHelper
import app.media.AppConfig2
import app.media.AppUtils
import app.media.DebugLog
import app.media.ImStatus
import app.media.ToastUtils
import app.push.FirstPayGiftHelper
import app.push.PayRouter
import app.push.WechatPayRetry
import app.ui.DialogManager
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo
import com.jaltavel.baselibrary.event.TLCFRechargeSuccessEvent
import dialog.CommonDialog
import org.greenrobot.eventbus.EventBus
import decoration.GridSpaceItemDecoration
import zyxd.ycm.live.ui.activity.DailyRewardActivity
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.MFGT

/**
 * 余额不足弹框
 */
class QuickRechargeDialog {

    /**
     * Kept so that dismissPrevious and dismiss can close it; it is replaced each time data loads.
     */
    private var dialog: CommonDialog? = null
    private var activity: Activity? = null

    /**
     * Index into goodsList, used both for the checked flag and for
     * FirstPayGiftHelper.getGoodsAmount. It survives between show calls, so a later show keeps the
     * last pick unless a default is found.
     */
    private var selectedIndex = 0
    private var rechargeInfo: TLDCRechargeInfo? = null

    private val logTag = "余额不足快捷充值弹框"
    /**
     * Starts as 11, the value selectWechat sets. onInfoLoaded may replace it with the server's f,
     * and setupPayOptions may force 15.
     */
    private var payType = 11
    private val goodsList = mutableListOf<TLDCGoodsInfo>()
    /**
     * Lazy, so one adapter bound to goodsList is reused for every dialog; changes to goodsList
     * reach it only through notifyDataSetChanged.
     */
    private val adapter by lazy {
        GoodsAdapter(goodsList, 0)
    }

    fun show(activity: Activity) {
        // Returns early when the activity isn't running; the old dialog is still closed in that
        // case.
        if (!dismissPrevious(activity)) return

        this.activity = activity

        // The dialog is built only inside this callback, so nothing appears until data arrives.
        WechatPayRetry.payWithRetry(
            { onInfoLoaded(activity, it) },
            13
        )
    }

    private fun onInfoLoaded(activity: Activity, res: Any?) {
        // A null result shows a toast and no dialog.
        if (res == null) {
            ToastUtils.showMessage("网络异常，请重试！")
            return
        }

        // A non-null result of another type leaves rechargeInfo null and goodsList unchanged, and
        // the dialog is still shown.
        rechargeInfo = res as? TLDCRechargeInfo

        rechargeInfo?.let { info ->
            goodsList.clear()
            info.a?.let { goodsList.addAll(it) }
            // A non-positive f falls back to 11, e.g. f=0 gives 11 and f=15 gives 15.
            payType = if (info.f > 0) info.f else 11
        }
        adapter.notifyDataSetChanged()
        DebugLog.logInfoWithTag(logTag, "充值数据不为空-$goodsList")

        // -1 means no default, so selectedIndex keeps its earlier value (0 on the first show).
        val defaultIndex = FirstPayGiftHelper.findDefaultSelected(goodsList)
        DebugLog.logFlow("${logTag}默认选中的商品= $defaultIndex")

        if (defaultIndex != -1) {
            selectedIndex = defaultIndex
        }

        // Runs before the dialog and its RecyclerView are created, so the first bind already shows
        // the selection.
        selectGoods(selectedIndex)

        showDialog(activity)
    }

    private fun showDialog(activity: Activity) {
        DialogShowHelper.prepare(activity)

        dialog = CommonDialog.Builder(activity)
            .setLayout(R.layout.comnearby_dialog_recharge)
            .setOnClickListener(R.id.rechargeClose) {
                // Only this close path opens the retention dialog; dismiss after a successful
                // payment does not.
                dismiss()
                showRetainDialog(activity, null)
                AppUtils.reportEvent(activity, "click_close_yebztk_pay")
            }
            .setOnClickListener(R.id.rechargeMore) {
                activity?.let {
                    MFGT.gotoEtcActivity(it)
                    AppUtils.reportEvent(activity, "click_jt_yebztk_pay")
                }
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(true)
            .setFullWidth()
            .enableFromBottom()
            .create()
        BusinessHelper.addPageDialog(dialog)

        AppUtils.reportEvent(activity, "pop_yebztk_pay")

        // Both setup calls look up views through dialog.getView, so they must run after create.
        setupGoodsList()
        setupPayOptions()

        bindGotoPayButton()
    }

    fun onItemSelected(position: Int) {

    }

    private fun showRetainDialog(activity: Activity, payCallback: PayCallback?) {
        // Skipped when the activity is no longer running, e.g. when it finished before the close
        // tap.
        if (!AppUtil.isActivityRunning(activity)) {
            DebugLog.logInfo("${logTag}二次挽留弹框不显示--")
            return
        }

        DebugLog.logFlow("${logTag}二次挽留弹框--")
        val dialog = CommonDialog.Builder(activity)
            .setLayout(R.layout.comnearby_dialog_charge_tip)
            .setFullWidth()
            .setCancelable(false)
            .create()
        BusinessHelper.addPageDialog(dialog)

        AppUtils.reportEvent(activity, "pop_yebzwltk_pay")

        // Confirm goes to the same screen as rechargeMore; cancel opens DailyRewardActivity
        // instead.
        dialog?.getView<TextView>(R.id.dialogSure)?.setOnClickListener {
            DialogManager.getInstance().dismissDialog(dialog)
            if (activity != null) {
                DebugLog.logFlow("${logTag}立即充值点击")
                MFGT.gotoEtcActivity(activity)
            }
            AppUtils.reportEvent(activity, "click_ljcz_yebzwltk_pay")
        }

        dialog?.getView<TextView>(R.id.dialogCancel)?.setOnClickListener {
            DialogManager.getInstance().dismissDialog(dialog)
            AppUtils.startActivity(activity, DailyRewardActivity::class.java, false)
            AppUtils.reportEvent(activity, "click_mfzb_yebzwltk_pay")
        }
    }

    // 选中商品
    private fun selectGoods(position: Int) {
        // The flag i is the only selection state the adapter sees. One item gets 1 when position
        // is in range, and none does when it is out of range, e.g. position 5 with 3 items.
        for (index in 0 until goodsList.size) {
            DebugLog.logInfoWithTag(
                logTag,
                "遍历下更改设置选中的-index-$index-pos-$position-mPos- $selectedIndex"
            )
            if (index == position) {
                goodsList[index].i = 1
            } else {
                goodsList[index].i = 0
            }
        }
    }

    /**
     * Only updates payType and swaps the two backgrounds; visibility is left unchanged.
     */
    private fun selectAlipay(wxBg: LinearLayout?, aliBg: LinearLayout?) {
        DebugLog.logFlow("${logTag}选中支付宝支付")
        payType = 15 // 支付宝
        wxBg?.setBackgroundResource(R.drawable.comnearby_bg_pay_unchose)
        aliBg?.setBackgroundResource(R.drawable.comnearby_bg_pay_chose)
    }

    /**
     * Mirror of selectAlipay with the chosen and unchosen backgrounds swapped.
     */
    private fun selectWechat(wxBg: LinearLayout?, aliBg: LinearLayout?) {
        DebugLog.logFlow("${logTag}选中微信支付")
        payType = 11 // 微信
        wxBg?.setBackgroundResource(R.drawable.comnearby_bg_pay_chose)
        aliBg?.setBackgroundResource(R.drawable.comnearby_bg_pay_unchose)
    }

    // 设置支付方式
    private fun setupPayOptions() {
        val layoutWx =
            dialog?.getView<LinearLayout>(R.id.rechargeWX)   // 微信布局
        val llWxBg = layoutWx?.findViewById<LinearLayout>(R.id.rechargePayBtnBg) // 微信布局里面的选中背景
        // Starts as chosen; the when block at the end sets the final highlight.
        llWxBg?.setBackgroundResource(R.drawable.comnearby_bg_pay_chose)
        // When WeChat pay is switched off the WeChat option is hidden and Alipay is forced, overriding the server's
        // pay type.
        if (ImStatus.weChatPayGone) {
            ViewExt.hide(layoutWx)
            payType = 15 // 支付宝
        }

        val layoutAli =
            dialog?.getView<LinearLayout>(R.id.rechargeAli)  // 支付宝布局
        val llAliBg = layoutAli?.findViewById<LinearLayout>(R.id.rechargePayBtnBg) // 支付宝布局里面的选中背景
        llAliBg?.setBackgroundResource(R.drawable.comnearby_bg_pay_unchose)

        // Both options use the same child ids, so only the Alipay layout gets its icon and name
        // replaced here.
        layoutAli?.findViewById<ImageView>(R.id.rechargePayIcon)
            ?.setBackgroundResource(R.mipmap.comnearby_app_alipay_icon)
        layoutAli?.findViewById<TextView>(R.id.rechargePayName)?.setText("支付宝支付")

        layoutWx?.setOnClickListener {
            selectWechat(llWxBg, llAliBg)
            AppUtils.reportEvent(activity, "click_wxpay_yebztk_pay")
        }
        layoutAli?.setOnClickListener {
            selectAlipay(llWxBg, llAliBg)
            AppUtils.reportEvent(activity, "click_alipay_yebztk_pay")
        }

        // Any other payType value leaves the initial backgrounds and payType as they are.
        when (payType) {
            11 -> selectWechat(llWxBg, llAliBg)
            15 -> selectAlipay(llWxBg, llAliBg)
        }

    }

    // 设置商品列表
    private fun setupGoodsList() {
        val rl = dialog?.getView<RecyclerView>(R.id.rechargeDialogRl)
        rl?.run {
            isNestedScrollingEnabled = true
            layoutManager =
                GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            adapter = this@QuickRechargeDialog.adapter
            setHasFixedSize(true)

            val decorationCount: Int = itemDecorationCount
            // The decoration is added only when none exists, so binding again doesn't stack the
            // spacing.
            val isAdd: Boolean = (decorationCount == 0)
            if (isAdd) {
                addItemDecoration(GridSpaceItemDecoration(AppUtil.dip2px(context, 5f), 0))
            }
        }

        // position is used directly as the goodsList index. selectGoods followed by
        // notifyDataSetChanged redraws the checked states.
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            selectedIndex = position
            DebugLog.logInfoWithTag(
                logTag, "选中价格pos- $position" +
                        "-mPos- $selectedIndex" +
                        "--data= ${baseQuickAdapter.data}" +
                        "--数据= "
            )
            selectGoods(position)
            adapter.notifyDataSetChanged()
            onItemSelected(position)
            AppUtils.reportEvent(activity, "click_item_yebztk_pay")
        }
    }

    private fun bindGotoPayButton() {
        dialog?.getView<TextView>(R.id.rechargeGotoPay)?.let { button ->
            button.setOnClickListener { view -> onPayClick(view) }
        }
    }

    private fun onPayClick(view: View) {
        DebugLog.logFlow("${logTag}立即支付点击事件")
        // Maps rechargeInfo and selectedIndex to the id sent to PayRouter; -1 stops here with a
        // toast.
        val goId = FirstPayGiftHelper.getGoodsAmount(rechargeInfo, selectedIndex)

        DebugLog.logFlow("${logTag}商品ID= $goId")

        if (goId == -1) {
            ToastUtils.showMessage("充值异常，请重新选择")
            return
        }

        DebugLog.logFlow("${logTag}开始支付 1")

        val act = activity
        if (act != null) {
            DebugLog.logFlow("${logTag}开始支付 2--支付类型= $payType")

            // Set before the payment starts; this class never resets it.
            AppConfig2.payInProgress = true
            // Only result code 1 is handled; any other code leaves the dialog open.
            PayRouter.startPayDefault(act, goId, payType) { code: Int ->
                onRechargeResult(code)
            }
        }

        // Reported even when activity is null and no payment was started.
        AppUtils.reportEvent(activity, "click_ljczpay_yebztk_pay")
    }

    private fun onRechargeResult(result: Int) {
        if (result == 1) {
            DebugLog.logFlow("${logTag}充值成功--关闭弹框")
            dismiss()
            // Posted after dismiss, so listeners react once the dialog is already closing.
            EventBus.getDefault().post(TLCFRechargeSuccessEvent(0))
        }
    }

    // 校验 Activity 状态并处理已显示的弹框
    private fun dismissPrevious(activity: Activity): Boolean {
        // 关闭旧弹框
        try {
            // Errors while closing are printed and swallowed, so the activity check below still
            // runs.
            dialog?.let {
                if (it.isShowing) {
                    DialogManager.getInstance().dismissDialog(dialog)
                }
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Activity状态校验
        return AppUtil.isActivityRunning(activity)
    }

    // 关闭弹框
    fun dismiss() {
        // Leaves the dialog field set; the next show clears it in dismissPrevious.
        DialogManager.getInstance().dismissDialog(dialog)
    }

}
