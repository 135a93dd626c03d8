/*
 * Shows a first-recharge purchase dialog. show checks the activity, closes any earlier dialog,
 * then passes a callback to WechatPayRetry.payWithRetry. When that callback receives a
 * TLDCRechargeInfo, the goods list, default selection and pay type are set before the dialog is
 * built. showDialog wires the gift area, a three-column goods grid, the WeChat/Alipay rows, the
 * pay button and the tip text, which read and update the shared fields activity, rechargeInfo,
 * payType, selectedPos and goodsList. The pay button sends the selected goods amount and payType
 * to PayRouter, while the close button opens a retain dialog that leads either to a reward page or
 * to an abandon event.
 */
package app.live.ui.view

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCGoodsInfo
import com.jaltavel.baselibrary.bean.TLDCRechargeInfo
import com.jaltavel.baselibrary.event.TLCFRechargeSuccessEvent
import adapter.GoodsAdapter
import app.callback.PayCallback
import dialog.CommonDialog
import event.FirstRechargeAbandonEvent
import app.ext.ViewExt
import helper.DialogShowHelper
import app.ui.DialogManager
import app.media.AppConfig2
import app.media.AppUtils
import app.media.ImStatus
import app.media.ImageHelper
import app.media.DebugLog
import app.media.ToastUtils
import theme.ThemeUtil
import app.push.FirstPayGiftHelper
import app.push.PayRouter
import app.push.WechatPayRetry
import org.greenrobot.eventbus.EventBus
import zyxd.ycm.live.ui.activity.DailyRewardActivity
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.MFGT

/**
 * 首充快捷充值弹框
 */
class FirstRechargeDialog {

    private val logTag = "首充快捷充值弹框"

    // 支付类型：11=微信  15=支付宝（默认微信）
    private object Const {
        val PAY_WECHAT: Int = 11
        val PAY_ALIPAY: Int = 15
    }

    /**
     * Set by show before loading, and read later by the tip, the pay call and event reporting; it
     * stays null until show has passed its activity check.
     */
    private var activity: Activity? = null
    private var rechargeInfo: TLDCRechargeInfo? = null
    /**
     * Starts as WeChat, is replaced by a positive rechargeInfo.f on load, is forced to Alipay when
     * WeChat pay is hidden, and is changed by the two pay rows; onPayButtonClick sends whatever
     * value it holds.
     */
    private var payType: Int = Const.PAY_WECHAT
    private var dialog: CommonDialog? = null
    /**
     * Index into goodsList of the chosen goods; kept across loads when findDefaultSelected returns
     * -1, and handed to getGoodsAmount on payment.
     */
    private var selectedPos: Int = 0
    // 商品列表
    private var goodsList: MutableList<TLDCGoodsInfo> = ArrayList<TLDCGoodsInfo>()
    /**
     * Created on first access with goodsList; goodsList is refilled in place rather than
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private val adapter: GoodsAdapter by lazy { GoodsAdapter(goodsList, 1) }

    // ==================== 弹窗展示 ====================

    private fun showDialog(activity: Activity?) {
        // Returns early for a missing, finishing or destroyed activity; the loaded data stays in
        // the fields but nothing is shown.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        DialogShowHelper.prepare(activity)
        dialog = CommonDialog.Builder(activity).setLayout(getLayoutRes())
            .setOnClickListener(R.id.rechargeClose) { onCloseClick(activity) }
            .setOnClickListener(R.id.rechargeMore) { onMoreClick(activity) }
            .setCancelable(false).fromCenter().setFullWidth().show()
        AppUtils.reportEvent(activity, "pop_sctk_pay")
        // The binding steps run after the dialog exists because each looks its views up through
        // dialog; setupPayButtons must come after onRechargeInfoLoaded has chosen payType, since
        // it may override that choice and then paints the matching row.
        bindFirstBagViews()
        setupRecycler()
        setupPayButtons()
        bindGotoPay()
        updateTip()
        // 通过 BusinessHelper 管理弹框生命周期
        BusinessHelper.addPageDialog(dialog)
    }

    // ==================== 各区域绑定 ====================

    private fun bindFirstBagViews() {
        val tvGift1 = dialog?.getView<TextView>(R.id.chargeFirstBag1)
        val tvGift2 = dialog?.getView<TextView>(R.id.chargeFirstBag2)
        val ivIcon1 = dialog?.getView<ImageView>(R.id.chargeFirstBagIcon1)
        val ivIcon2 = dialog?.getView<ImageView>(R.id.chargeFirstBagIcon2)
        // The four views are fetched first, but with no h nothing is bound and the layout's
        // defaults remain.
        if (rechargeInfo?.h == null) return
        val content = rechargeInfo?.h?.b
        val contentList: Array<String>? = AppUtils.splitText(content, "#")
        DebugLog.logInfo(logTag + "首充礼包内容= " + rechargeInfo?.h)
        // Gift text is filled only when the '#' split gives at least two parts and that part's ':'
        // split gives at least two pieces; the first two pieces go to describeGift, and any
        // further parts are ignored.
        if (contentList!!.size > 1) {
            val gifts1: Array<String>? = AppUtils.splitText(contentList[0], ":")
            val gifts2: Array<String>? = AppUtils.splitText(contentList[1], ":")
            if (gifts1!!.size > 1) {
                DebugLog.logInfo(logTag + "首充礼包内容1= " + gifts1.size)
                tvGift1?.setText(FirstPayGiftHelper.describeGift(gifts1[0], gifts1[1]))
            }
            if (gifts2!!.size > 1) {
                DebugLog.logInfo(logTag + "首充礼包内容2= " + gifts2.size)
                tvGift2?.setText(FirstPayGiftHelper.describeGift(gifts2[0], gifts2[1]))
            }
        }
        // Icons load independently of the text: d fills the first icon and c the second, each only
        // when non-empty.
        if (!TextUtils.isEmpty(rechargeInfo?.h?.d)) ImageHelper.loadImageInverted(ivIcon1, rechargeInfo?.h?.d)
        if (!TextUtils.isEmpty(rechargeInfo?.h?.c)) ImageHelper.loadImageInverted(ivIcon2, rechargeInfo?.h?.c)
    }

    private fun setupRecycler() {
        val view = dialog?.getView<RecyclerView>(R.id.rechargeDialogRl)
        view?.run {
            setNestedScrollingEnabled(true)
            // Three columns, so five goods, for example, fill two rows.
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            // Qualified with this@FirstRechargeDialog because inside run the bare name adapter
            // refers to the RecyclerView's own property.
            adapter = this@FirstRechargeDialog.adapter
            setHasFixedSize(true)
        }
        // A tap stores the position, marks that item through updateSelection and redraws the whole
        // grid so the previous highlight is cleared.
        adapter.setOnItemClickListener { baseAdapter, _, pos ->
            selectedPos = pos
            DebugLog.logInfoWithTag(logTag, "选中价格pos- $pos-mPos- $selectedPos--data= ${baseAdapter.data}--数据= ")
            updateSelection(pos)
            adapter.notifyDataSetChanged()
            onPriceSelected(pos)
            AppUtils.reportEvent(activity, "click_item_sctk_pay")
        }
    }

    private fun setupPayButtons() {
        val wx = dialog?.getView<LinearLayout>(R.id.rechargeWX)
        // Both rows use the same child ids, so background, icon and name are looked up inside each
        // row rather than through the dialog.
        val wxBg = wx?.findViewById<LinearLayout?>(R.id.rechargePayBtnBg)
        wxBg?.setBackgroundResource(R.drawable.comnearby_bg_pay_chose)
        // 隐藏微信支付时默认改为支付宝
        if (ImStatus.weChatPayGone) {
            if (wx != null) ViewExt.hide(wx)
            payType = Const.PAY_ALIPAY
        }
        val ali = dialog?.getView<LinearLayout>(R.id.rechargeAli)
        val aliBg = ali?.findViewById<LinearLayout?>(R.id.rechargePayBtnBg)
        aliBg?.setBackgroundResource(R.drawable.comnearby_bg_pay_unchose)
        ali?.findViewById<ImageView?>(R.id.rechargePayIcon)?.setBackgroundResource(R.mipmap.comnearby_app_alipay_icon)
        ali?.findViewById<TextView?>(R.id.rechargePayName)?.setText("支付宝支付")

        wx?.setOnClickListener { onWechatClick(wxBg, aliBg) }
        ali?.setOnClickListener { onAlipayClick(wxBg, aliBg) }

        // Paints the rows to match payType; a value other than the two constants leaves the
        // backgrounds set above, with the WeChat row looking chosen.
        when (payType) {
            Const.PAY_WECHAT -> selectWechat(wxBg, aliBg)
            Const.PAY_ALIPAY -> selectAlipay(wxBg, aliBg)
        }
    }

    private fun updateTip() {
        if (activity == null) return
        val tips = dialog?.getView<TextView>(R.id.rechargeFirstTip)
        val context = activity
        // The tip depends on the activity's class simple name: charge_first_tip1 for
        // SingleChatActivity, charge_first_tip2 for any other.
        if (context?.javaClass?.simpleName == "SingleChatActivity") {
            tips?.setText(context.getString(R.string.charge_first_tip1))
        } else {
            tips?.setText(context?.getString(R.string.charge_first_tip2))
        }
    }

    // ==================== 点击处理 ====================

    private fun onCloseClick(activity: Activity) {
        // The main dialog is dismissed before the retain dialog is built.
        dismiss()
        showRetainDialog(activity, null)
        AppUtils.reportEvent(activity, "click_close_sctk_pay")
    }

    private fun onMoreClick(activity: Activity) {
        MFGT.gotoEtcActivity(activity)
        AppUtils.reportEvent(activity, "click_jt_sctk_pay")
    }

    private fun onWechatClick(wxBg: LinearLayout?, aliBg: LinearLayout?) {
        selectWechat(wxBg, aliBg)
        AppUtils.reportEvent(activity, "click_wxpay_sctk_pay")
    }

    private fun onAlipayClick(wxBg: LinearLayout?, aliBg: LinearLayout?) {
        selectAlipay(wxBg, aliBg)
        AppUtils.reportEvent(activity, "click_alipay_sctk_pay")
    }

    private fun onPayButtonClick(view: View) {
        DebugLog.logInfo(logTag + "立即支付点击事件")
        // getGoodsAmount maps rechargeInfo and selectedPos to the amount sent to PayRouter; -1
        // stops here with a toast, so neither the payment nor the click report runs.
        val amount = FirstPayGiftHelper.getGoodsAmount(rechargeInfo, selectedPos)
        DebugLog.logInfo(logTag + "商品ID= " + amount)
        if (amount == -1) {
            ToastUtils.show("充值异常，请重新选择")
            return
        }
        DebugLog.logInfo(logTag + "开始支付 1")
        activity?.let {
            DebugLog.logInfo(logTag + "开始支付 2--支付类型= " + payType)
            // AppConfig2.payInProgress is set before PayRouter starts; nothing in this class
            // resets it.
            AppConfig2.payInProgress = true
            PayRouter.startPayDefault(it, amount, payType, { payResultType ->
                DebugLog.logInfo("支付类型= " + payResultType)
                // Only result type 1 closes the dialog and posts TLCFRechargeSuccessEvent; any
                // other result leaves the dialog open for another try.
                if (payResultType == 1) {
                    DebugLog.logInfo(logTag + "充值成功--关闭弹框")
                    dismiss()
                    EventBus.getDefault().post(TLCFRechargeSuccessEvent(1))
                }
            })
        }
        // Reported after the request, also when activity is null and no payment started.
        AppUtils.reportEvent(activity, "click_ljczpay_sctk_pay")
    }

    fun onPriceSelected(pos: Int) {}

    private fun onRechargeInfoLoaded(activity: Activity?, res: Any?) {
        if (res == null) {
            ToastUtils.show("网络异常，请重试！")
            return
        }
        // Any non-null result must be a TLDCRechargeInfo; the cast throws otherwise.
        rechargeInfo = res as TLDCRechargeInfo
        goodsList.clear()
        // Cleared and refilled in place; a null a leaves the list empty.
        if (rechargeInfo?.a != null) goodsList.addAll(rechargeInfo?.a!!)
        adapter.notifyDataSetChanged()
        DebugLog.logInfoWithTag(logTag, "充值数据不为空-" + goodsList)
        // 默认选中的档位，未找到时保持当前选中
        val defPos = FirstPayGiftHelper.findDefaultSelected(goodsList)
        DebugLog.logInfo(logTag + "默认选中的商品= " + defPos)
        // With three goods and findDefaultSelected returning 2, selectedPos becomes 2 and
        // updateSelection sets i to 0, 0, 1; a return of -1 keeps the previous selectedPos.
        if (defPos != -1) selectedPos = defPos
        updateSelection(selectedPos)
        // A positive f becomes payType; otherwise WeChat is used.
        if (rechargeInfo?.f!! > 0) {
            payType = rechargeInfo?.f!!
        } else {
            payType = Const.PAY_WECHAT
        }
        showDialog(activity)
    }

    // ==================== 业务逻辑 ====================

    private fun updateSelection(pos: Int) {
        // Exactly one item gets i = 1 when pos is in range; an out-of-range pos, such as 0 on an
        // empty list, leaves every item at 0.
        for (i in 0 until goodsList.size) {
            DebugLog.logInfoWithTag(logTag, "遍历下更改设置选中的-index-" + i + "-pos-" + pos + "-mPos- " + selectedPos)
            if (i == pos) {
                goodsList[i].i = 1
            } else {
                goodsList[i].i = 0
            }
        }
    }

    /**
     * The two row backgrounds only show the choice; payType is what payment reads.
     */
    private fun selectWechat(wxBg: LinearLayout?, aliBg: LinearLayout?) {
        DebugLog.logInfo(logTag + "选中微信支付")
        payType = Const.PAY_WECHAT
        wxBg?.setBackgroundResource(R.drawable.comnearby_bg_pay_chose)
        aliBg?.setBackgroundResource(R.drawable.comnearby_bg_pay_unchose)
    }

    private fun selectAlipay(wxBg: LinearLayout?, aliBg: LinearLayout?) {
        DebugLog.logInfo(logTag + "选中支付宝支付")
        payType = Const.PAY_ALIPAY
        wxBg?.setBackgroundResource(R.drawable.comnearby_bg_pay_unchose)
        aliBg?.setBackgroundResource(R.drawable.comnearby_bg_pay_chose)
    }

    fun show(activity: Activity?) {
        // Returns without loading when the activity isn't running; otherwise any earlier dialog is
        // closed and forgotten before new data is requested.
        if (!dismissDialog(activity)) return
        this.activity = activity
        // The callback captures this activity and passes it to onRechargeInfoLoaded, which builds
        // the dialog once data arrives.
        WechatPayRetry.payWithRetry({ res: Any? -> onRechargeInfoLoaded(activity, res) }, 12)
    }

    // ==================== 二次挽留弹框 ====================

    private fun showRetainDialog(activity: Activity?, callback: PayCallback?) {
        if (!AppUtil.isActivityRunning(activity)) {
            DebugLog.logInfo(logTag + "二次挽留弹框不显示--")
            return
        }
        DebugLog.logInfo(logTag + "二次挽留弹框--")
        // Not cancelable; each of its two buttons dismisses it, sure opening DailyRewardActivity
        // and cancel posting FirstRechargeAbandonEvent.
        val retainDialog = CommonDialog.Builder(activity).setLayout(getTipLayoutRes()).fromCenter().setCancelable(false).show()
        // Registered with BusinessHelper in the same way as the main dialog.
        BusinessHelper.addPageDialog(retainDialog)
        AppUtils.reportEvent(activity, "pop_scwltk_pay")
        retainDialog?.getView<TextView>(R.id.dialogSure)?.setOnClickListener { onClaimCoinClick(retainDialog, activity) }
        retainDialog?.getView<TextView>(R.id.dialogCancel)?.setOnClickListener { onAbandonClick(retainDialog, activity) }
    }

    private fun getLayoutRes(): Int {
        // The UI7 theme picks its own layout, and the binding code looks up the same ids in either
        // one.
        return if (ThemeUtil.isUi7()) R.layout.comnearby_dialog_recharge_first_ui7
        else R.layout.comnearby_dialog_recharge_first
    }

    private fun getTipLayoutRes(): Int {
        return if (ThemeUtil.isUi7()) R.layout.comnearby_dialog_charge_first_tip_ui7
        else R.layout.comnearby_dialog_charge_first_tip
    }

    fun dismiss() {
        // Dismisses through DialogManager but keeps the dialog reference; dismissDialog is what
        // clears it.
        DialogManager.getInstance().dismissDialog(dialog)
    }

    private fun dismissDialog(activity: Activity?): Boolean {
        if (!AppUtil.isActivityRunning(activity)) return false
        // Exceptions while closing are printed and ignored, so show still goes on to load data.
        try {
            if (dialog != null) {
                if (dialog!!.isShowing) DialogManager.getInstance().dismissDialog(dialog)
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    private fun onClaimCoinClick(dialog: CommonDialog?, activity: Activity?) {
        // The retain dialog passed in is dismissed first, then the reward page opens.
        DialogManager.getInstance().dismissDialog(dialog)
        DebugLog.logInfo(logTag + "领金币点击")
        AppUtils.startActivity(activity, DailyRewardActivity::class.java, false)
        AppUtils.reportEvent(activity, "click_ljb_scwltk_pay")
    }

    private fun onAbandonClick(dialog: CommonDialog?, activity: Activity?) {
        DialogManager.getInstance().dismissDialog(dialog)
        AppUtils.reportEvent(activity, "click_abandon_scwltk_pay")
        EventBus.getDefault().post(FirstRechargeAbandonEvent())
    }

    private fun bindGotoPay() {
        dialog?.run {
            // Wired last, after the goods and pay type are set, so a click reads the current
            // selectedPos and payType.
            getView<TextView>(R.id.rechargeGotoPay)?.setOnClickListener { onPayButtonClick(it) }
        }
    }
}
