/*
 * Shows one of three reward-bag dialogs and keeps track of the one currently open. Each show
 * method first calls canShowDialog, which cancels any pending auto-close and dismisses the
 * previous dialog. It then builds a non-cancelable CommonDialog and stores it in dialog. In the
 * openable variant, tapping the open button starts the SVGA animation and requests the reward; the
 * response goes into taskInfo and applyResult writes it into the views, either on success or when
 * the animation finishes. applyResult and showTaskReward schedule a five-second auto-close through
 * postClose, and cancelClose removes it.
 */
package app.live.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ckujth.yu.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.jaltavel.baselibrary.bean.TLDCGlobalPopupWindowMessageBody
import com.jaltavel.baselibrary.bean.TLDCTaskInfoRequest
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds
import com.jaltavel.baselibrary.callback.RequestCallback
import app.callback.PayCallback
import app.media.DebugLog
import app.media.AppHandlers as HandlerHelper
import app.media.ImageHelper
import app.media.ToastUtils
import util.UserInfo
import app.ui.DialogManager
import dialog.CommonDialog
import ext.orDefault
import ext.setGone
import zyxd.ycm.live.mvp.presenter.FindPresenter
import zyxd.ycm.live.utils.AppUtil

class RewardBagDialog : SVGACallback {
    /**
     * The single dialog this instance controls; it is replaced on every show call and cleared only
     * by canShowDialog.
     */
    private var dialog: CommonDialog? = null
    private var activity: Activity? = null
    /**
     * Result of the reward request; it is reset to null before each request so that onFinished
     * only applies a fresh result.
     */
    private var taskInfo: TLDCTaskInfoResponds? = null
    private var listener: PayCallback? = null
    /**
     * Pending auto-close task on the main handler, kept so it can be removed before another is
     * scheduled or when the user closes the dialog by hand.
     */
    private var closeTask: Runnable? = null
    private val logTag = "每日奖励任务红包弹框"
    /**
     * 领取金币
     */
    private fun requestCoins(rewardBagId: Int?) {
        // Without an id no request is sent, and the dialog stays as it is until the user closes
        // it.
        if (rewardBagId == null) {
            return
        }
        activity?.let {
            val petPresenter = FindPresenter()
            petPresenter.sendTask(
                it,
                TLDCTaskInfoRequest(UserInfo.userId, rewardBagId),
                object : RequestCallback {
                    override fun onSuccess(
                        data: Any?,
                        msg: String?,
                        code: Int,
                        requestId: Int
                    ) {
                        data?.let {
                            // The result is applied here at once, and again by onFinished if the
                            // animation ends later, so applyResult may run twice, each time
                            // rescheduling the auto-close.
                            taskInfo = it as TLDCTaskInfoResponds
                            DebugLog.logInfoWithTag(
                                logTag,
                                "领取金币成功:$it"
                            )
                            applyResult("领取结果回来弹")
                        }
                    }

                    override fun onFail(message: String?, code: Int, requestId: Int) {
                        DebugLog.logInfoWithTag(
                            logTag,
                            "取金币失败:$message"
                        )
                        ToastUtils.showMessage(message)
                        // On failure the dialog closes without calling the listener.
                        dismissAndStopAnim()
                    }
                })
        }
    }

    /**
     * 接收按钮点击事件
     */
    private fun onReceiveClick(v: View?) {
        // Closes without notifying any listener and without touching a pending auto-close.
        DebugLog.logInfoWithTag(logTag, "点击开心收下按钮")
        dismissAndStopAnim()
    }

    /**
     * Cancels any pending auto-close first so that an old timer cannot dismiss the new dialog. It
     * then dismisses and forgets the previous dialog and returns whether the activity is still
     * running, which decides whether the caller builds a new one.
     */
    private fun canShowDialog(activity: Activity): Boolean {
        // 关闭旧弹窗
        cancelClose()
        // Exceptions from dismissing the old dialog are printed and ignored, so a new dialog can
        // still be shown.
        try {
            dialog?.let {
                if (it.isShowing == true) {
                    DialogManager.getInstance().dismissDialog(it)
                }
                // The reference is cleared even when the old dialog was not showing.
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return AppUtil.isActivityRunning(activity)
    }

    fun getDialogShowing(): Boolean {
        // Returns false when no dialog has been created yet.
        return dialog?.isShowing == true
    }

    /**
     * 当前弹窗
     */
    fun currentDialog(): CommonDialog? {
        return dialog
    }

    /**
     * 设置结果
     */
    private fun applyResult(from: String) {
        DebugLog.logFlow("$logTag--结果设置--$from")
        // Hides the open-button container so that the result fields take its place.
        val kai = dialog?.getView<FrameLayout>(R.id.rewardBagKaiLl)
        kai?.visibility = View.GONE
        val unit = dialog?.getView<TextView>(R.id.rewardBagUnit)
        val gold = dialog?.getView<TextView>(R.id.rewardBagGold)
        val tips = dialog?.getView<TextView>(R.id.rewardBagTip)
        // A sex of 1 selects the gold tip and any other value selects the diamond tip; both are
        // formatted with taskInfo.b.b, which also becomes the unit label.
        val tipsTxt = if (UserInfo.sex == 1) {
            activity?.getString(R.string.reward_bag_gold, taskInfo?.b?.b)
        } else {
            activity?.getString(R.string.reward_bag_diamond, taskInfo?.b?.b)
        }
        gold?.visibility = View.VISIBLE
        tips?.visibility = View.VISIBLE
        unit?.visibility = View.VISIBLE
        // If taskInfo or its b is null, Kotlin's nullable toString puts the text "null" into the
        // amount.
        gold?.text = taskInfo?.b?.c.toString()
        unit?.text = taskInfo?.b?.b
        tips?.text = tipsTxt
        // Every call restarts the five-second auto-close, which also calls listener.onUpdate(1).
        postClose(listener)
    }

    /**
     * 关闭并停止动画
     */
    fun dismissAndStopAnim(){
        // The dialog field is not cleared here, so currentDialog still returns the closed dialog.
        DialogManager.getInstance().dismissDialog(dialog)
        dialog?.getView<SVGAImageView>(R.id.rewardBagKaiSvg)?.stopAnimation()
    }

    fun dismissDialog() {
        // Unlike dismissAndStopAnim, this does not stop the SVGA animation.
        DialogManager.getInstance().dismissDialog(dialog)
    }

    /**
     * For example, a result applied at t=0s closes the dialog at t=5s unless cancelClose runs
     * first; a second applyResult at t=2s moves the close to t=7s.
     */
    private fun postClose(listener: PayCallback?) {
        cancelClose()
        val task = Runnable {
            // Clears the reference first so that a later cancelClose does not try to remove a task
            // that has already run.
            closeTask = null
            dismissAndStopAnim()
            listener?.onUpdate(1)
        }
        closeTask = task
        HandlerHelper.mainHandler.postDelayed(task, 5000)
    }

    private fun cancelClose() {
        closeTask?.let { HandlerHelper.mainHandler.removeCallbacks(it) }
        closeTask = null
    }

    fun showDailyReward(activity: Activity?, reward: String?, rewardBagId: Int?): CommonDialog? {
        // All three arguments are required; if any is null, nothing is shown.
        if (activity == null || reward == null || rewardBagId == null) {
            DebugLog.logInfo("${logTag}任务中心领取奖励--context为null")
            return null
        }
        // By this point the previous dialog is already dismissed, even when the activity is not
        // running and nothing new is shown.
        if (canShowDialog(activity).not()) {
            return null
        }
        this.activity = activity
        DebugLog.logInfoWithTag(logTag, "红包数额：$rewardBagId--单位= $reward")
        // rewardBagId is shown as the amount and reward as its unit; no auto-close is scheduled,
        // so the dialog stays until its button is tapped.
        val dialog = CommonDialog.Builder(activity, R.style.theme_dialog2)
            .layout(R.layout.comnearby_dialog_daily_reward2)
            .setText(R.id.rewardBagGold2, rewardBagId.toString())
            .setText(R.id.rewardBagUnit2, reward)
            .setCancelable(false)
            .build().showDialog()
        dialog.setOnClickListener(R.id.rewardBagBtn2) { v -> onReceiveClick(v) }
        this.dialog = dialog
        return dialog
    }

    fun showTaskReward(
        activity: Activity?,
        data: TLDCGlobalPopupWindowMessageBody?,
        listener: PayCallback? = null
    ): CommonDialog? {
        if (activity == null) {
            DebugLog.logInfo("${logTag}红包奖励--context为null")
            return null
        }
        if (canShowDialog(activity).not()) {
            return null
        }
        DebugLog.logInfoWithTag(logTag, "任务名称：$data")
        // This variant stores neither activity nor listener in fields; the listener reaches the
        // click handler and postClose directly.
        val dialog = CommonDialog.Builder(activity, R.style.theme_dialog2)
            .layout(R.layout.comnearby_dialog_daily_reward3)
            .setText(R.id.titleTv, data?.title.orDefault("恭喜获得"))
            .setText(R.id.bagTitle, data?.subTitle.orDefault("红包"))
            .setText(
                R.id.bagCoins,
                "x".plus(data?.itemNum.orDefault("0"))
            )
            .setCancelable(false)
            .build().showDialog()
        val coinsIv = dialog.getView<ImageView>(R.id.coinsIv)
        ImageHelper.loadImage(coinsIv, data?.itemIcon)
        coinsIv.setGone(data?.itemIcon.isNullOrEmpty())
        // A manual tap cancels the pending auto-close before notifying, so the listener receives
        // onUpdate(1) only once.
        dialog.setOnClickListener(R.id.bagGetBtn) { v ->
            cancelClose()
            dismissDialog()
            listener?.onUpdate(1)
        }
        // The auto-close is scheduled as soon as this dialog is shown.
        postClose(listener)
        this.dialog = dialog
        return dialog
    }

    fun showRewardDialog(
        activity: Activity?,
        rewardBagId: Int?,
        data: String?,
        listener: PayCallback?
    ): CommonDialog? {
        if (activity == null) {
            DebugLog.logInfo("${logTag}红包奖励--context为null")
            return null
        }
        if (canShowDialog(activity).not()) {
            return null
        }
        // The stored listener is used by onCloseClick and by the auto-close after a result.
        this.listener = listener
        this.activity = activity
        DebugLog.logInfoWithTag(logTag, "任务名称：$data")
        val dialog = CommonDialog.Builder(activity, R.style.theme_dialog2)
            .layout(R.layout.comnearby_dialog_daily_reward)
            .setText(R.id.rewardBagTitle, data)
            .setCancelable(false)
            .build().showDialog()
        dialog.setOnClickListener(R.id.rewardBagClose) { v -> onCloseClick(v) }
        // rewardBagId is passed through onOpenClick on to requestCoins.
        dialog.setOnClickListener(R.id.rewardBagKai) { v -> onOpenClick(dialog, rewardBagId, v) }
        val kai = dialog.getView<FrameLayout>(R.id.rewardBagKaiLl)
        // The open-button container starts visible; applyResult hides it once a result arrives.
        kai?.visibility = View.VISIBLE
        this.dialog = dialog
        return dialog
    }

    /**
     * 关闭按钮点击事件
     */
    private fun onCloseClick(v: View?) {
        // Cancelling first stops a pending auto-close from calling onUpdate a second time.
        cancelClose()
        dismissAndStopAnim()
        listener?.onUpdate(1)
    }

    /**
     * 打开按钮点击事件
     */
    private fun onOpenClick(dialog: CommonDialog, rewardBagId: Int?, v: View?) {
        DebugLog.logInfoWithTag(logTag, "点击开按钮")
        val rewardBagSVG = dialog.getView<SVGAImageView>(R.id.rewardBagKaiSvg)
        rewardBagSVG?.visibility = View.VISIBLE
        rewardBagSVG?.startAnimation()
        // Registers this instance so that onFinished runs when the animation ends.
        rewardBagSVG?.setCallback(this)
        val kai = dialog.getView<ImageView>(R.id.rewardBagKai)
        kai?.visibility = View.GONE
        // Clearing the old result before the request keeps onFinished from showing a stale result.
        taskInfo = null
        requestCoins(rewardBagId)
    }

    /**
     * 领取金币动画回调
     */
    @SuppressLint("StringFormatInvalid")
    override fun onFinished() {
        DebugLog.logInfoWithTag(logTag, "领取金币动画结束")
        // The result is applied here only if the request has already returned; otherwise onSuccess
        // applies it later.
        if (taskInfo?.b != null && activity != null) {
            applyResult("金币动画结束弹")
        }
    }

    override fun onPause() {
    }

    override fun onRepeat() {

    }

    override fun onStep(frame: Int, percentage: Double) {

    }
}
