package app.live.ui.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.jaltavel.baselibrary.callback.CallbackInt;

/**
 * A two-button confirmation for the real-person verification page: "取消" reports 0,
 * "继续认证" reports 1.
 */
public class DialogTypeTwo {
    private final Activity activity;
    private AlertDialog dialog;
    private CallbackInt callback;

    public DialogTypeTwo(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(CallbackInt callback) {
        this.callback = callback;
    }

    /** Shows the dialog; does nothing for a finishing activity or when it is already showing. */
    public void show() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage("是否继续进行真人认证？")
                .setCancelable(false)
                .setNegativeButton("取消", (d, which) -> report(0))
                .setPositiveButton("继续认证", (d, which) -> report(1))
                .create();
        dialog.show();
    }

    /** Closes the dialog if it is showing. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void report(int which) {
        if (callback != null) {
            callback.onBack(which);
        }
    }
}
