package app.live.ui.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.jaltavel.baselibrary.callback.CallbackInt;

/**
 * Tells a user short of coins (from names the page that asked) where to get them: action 1 goes
 * on to the first-recharge offer, 0 closes.
 */
public class RechargeCoinsDialog {
    private final Activity activity;
    private final String from;
    private CallbackInt callback;
    private AlertDialog dialog;

    public RechargeCoinsDialog(Activity activity, String from) {
        this.activity = activity;
        this.from = from;
    }

    public void setCallback(CallbackInt callback) {
        this.callback = callback;
    }

    public void show() {
        app.media.DebugLog.logFlow("金币不足提示：" + from);
        dialog = new AlertDialog.Builder(activity).setMessage("金币不足，充值后即可继续")
                .setPositiveButton("去充值", (d, w) -> callback.onBack(1))
                .setNegativeButton("取消", (d, w) -> callback.onBack(0))
                .show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
