/*
 * Shows MyWebFragment inside a dialog, with the width and frame styling chosen by displayType.
 * initView builds the final URL, adds the fragment into contentLayout and registers with EventBus.
 * The registration is undone in onDestroyView, so each view lifetime has exactly one subscription.
 */
package zyxd.ycm.live.web

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ckujth.yu.R
import com.jaltavel.baselibrary.base.BaseDialogFragment
import com.jaltavel.baselibrary.event.DismissDialogEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.media.ActivityLauncher
import app.media.AppConfig2
import app.media.AppConfig3
import app.media.DebugLog
import app.media.DrawableUtils
import app.ext.ViewExt
import ext.setCornerRadius
import kotlin.math.roundToInt

/**
 * Dialog that embeds MyWebFragment. Its URL is extended with the current userId and tagUserId.
 * The page's finishDialog() (DismissDialogEvent) closes it.
 */
class WebDialog : BaseDialogFragment() {
    /**
     * Read only in initView, so it must be set before the dialog is shown.
     */
    var url: String? = null
    /**
     * 2 means full width; 3 gives a transparent rounded frame; 1 hides the background and title; 0
     * gives a white rounded frame. Any other value only gets the 80% width.
     */
    var displayType = 0 //外链显示样式

    override fun getDialogWidth(): Int {
        val widthPixels = DrawableUtils.screenWidth()
        if (displayType == 2) { //特殊样式
            return widthPixels
        }
        // For example, a 1080-pixel-wide screen gives 864 pixels.
        return (widthPixels * 0.8f).roundToInt()
    }

    override fun initView(view: View) {
        super.initView(view)
        EventBus.getDefault().register(this)
        view.findViewById<View>(R.id.backIv)?.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
        val tagUserId = AppConfig2.pendingMessage
        var callUrl = url
        // This is a plain substring check, so any URL already containing "userId" is left as is. A
        // null url passes through to the fragment as null.
        if (callUrl != null && !callUrl.contains("userId")) {
            if (callUrl != null && callUrl.contains("?")) {
                // With an existing query, for example "page?a=1", the ids are joined with "&";
                // otherwise the "?" in the else branch starts a new query.
                callUrl =
                    "$url&userId=" + AppConfig3.getMUserId2() + "&tagUserId=" + tagUserId
            } else {
                callUrl =
                    "$url?userId=" + AppConfig3.getMUserId2() + "&tagUserId=" + tagUserId
            }
        }
        val rechargeFragment: Fragment = MyWebFragment()
        val args = Bundle()
        args.putString("myWebUrl", callUrl)
        DebugLog.logErrorWithTag("WebDialog", callUrl)
        rechargeFragment.setArguments(args)
        ActivityLauncher.addFragment(
            childFragmentManager, rechargeFragment, R.id.contentLayout
        )
        when (displayType) {
            3 ->
                view.findViewById<View>(R.id.contentLayout).run {
                    setBackgroundColor(Color.TRANSPARENT)
                    setCornerRadius(10f)
                }

            1 -> {
                ViewExt.hide(view.findViewById(R.id.backgroundView))
                ViewExt.hide(view.findViewById(R.id.titleLayout))
            }

            0 ->
                view.findViewById<View>(R.id.contentLayout).run {
                    setBackgroundColor(Color.WHITE)
                    setCornerRadius(10f)
                }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.comnearby_dialog_webview
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissDialog(event: DismissDialogEvent) {
        // The state-loss variant avoids an exception when the event arrives after the host has
        // saved its state.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // Unregistering before super mirrors the registration in initView, so events stop once the
        // view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
