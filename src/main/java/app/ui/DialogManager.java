/*
 * Shows and dismisses dialogs while guarding against a finishing or destroyed Activity.
 * dismissDialog acts only on a showing dialog, checks that an Activity context is still live, and
 * prints any exception instead of throwing. Both public show methods go through showChoice, which
 * builds a non-cancelable two-button AlertDialog and reports 1 for the positive button and 0 for
 * the negative one through CallbackInt. An activity that is null, finishing or destroyed gets 0 at
 * once.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.media.DebugLog;

public class DialogManager {
    private static DialogManager instance;
    private final String logPrefix = "DialogManger_";

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) instance = new DialogManager();
            }
        }
        return instance;
    }

    public void dismissDialog(Dialog dialog) {
        try {
            // The numbered flow logs show how far through the checks a call got.
            DebugLog.logFlow("DialogManger_dismiss1");
            if (dialog == null) {
                return;
            }
            DebugLog.logFlow("DialogManger_dismiss2");
            if (dialog.isShowing()) {
                DebugLog.logFlow("DialogManger_dismiss3");
                Context context = dialog.getContext();
                DebugLog.logFlow("DialogManger_dismiss4");
                // With an Activity context, the dialog is dismissed only while that activity is
                // neither finishing nor destroyed; otherwise it is left as it is.
                if (context != null && (context instanceof Activity)) {
                    Activity activity = (Activity) context;
                    DebugLog.logFlow("DialogManger_dismiss5");
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        DebugLog.logFlow("DialogManger_dismiss6");
                        try {
                            dialog.dismiss();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                // Any other non-null context, such as a theme wrapper, is dismissed without a
                // liveness check.
                if (context != null) {
                    try {
                        DebugLog.logFlow("DialogManger_dismiss7");
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Explains why a permission is needed before it is requested. Reports 1 when the user goes
     * on and 0 when they decline; the dialog cannot be closed any other way.
     */
    public void showDialog(Activity activity, String message, CallbackInt callback) {
        showChoice(activity, null, message, "去授权", "取消", callback);
    }

    /**
     * The hint shown before a permission request, with the same results as showDialog.
     */
    public void showPermissionHintDialog(Activity activity, String permissionText, CallbackInt callback) {
        showChoice(activity, "权限申请说明", permissionText, "去授权", "暂不", callback);
    }

    private void showChoice(Activity activity, String title, String message, String ok, String cancel, CallbackInt callback) {
        // Without a live activity no dialog can be shown, which counts as declined.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onBack(0);
            }
            return;
        }
        try {
            // setCancelable(false) blocks the back key and outside taps, so the callback fires
            // only from one of the two buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(ok, (d, which) -> {
                        // Dismisses before reporting, so the callback runs with the dialog already
                        // closed.
                        d.dismiss();
                        if (callback != null) {
                            callback.onBack(1);
                        }
                    })
                    .setNegativeButton(cancel, (d, which) -> {
                        d.dismiss();
                        if (callback != null) {
                            callback.onBack(0);
                        }
                    });
            // showDialog passes null here and gets a dialog with a message but no title.
            if (title != null) {
                builder.setTitle(title);
            }
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
