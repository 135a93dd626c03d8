/*
 * Shows a message dialog through one shared instance and reports which of its two buttons was
 * pressed.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.jaltavel.baselibrary.callback.CallbackInt;

/** Yes/no questions: the answer goes to the callback, 1 for confirm and 0 for cancel. */
public class ListCallback {
    private static final ListCallback INSTANCE = new ListCallback();

    public static ListCallback getInstance() {
        return INSTANCE;
    }

    public void showConfirmDialog(Activity activity, String text, CallbackInt callback) {
        // No dialog and no callback at all here, so callers may never hear back.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closing the dialog by back press or outside tap runs neither button, so the callback is
        // not called.
        new AlertDialog.Builder(activity).setMessage(text)
                .setPositiveButton("确定", (d, w) -> callback.onBack(1))
                .setNegativeButton("取消", (d, w) -> callback.onBack(0))
                .show();
    }
}
