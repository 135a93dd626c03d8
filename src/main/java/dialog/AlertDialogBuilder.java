/*
 * Shows a non-cancelable AlertDialog with one positive button; the class keeps no state, so one
 * instance can show any number of dialogs.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.jaltavel.baselibrary.callback.CallbackInt;

/**
 * A one-button notice dialog. The button closes it and reports 1.
 */
public class AlertDialogBuilder {

    public void showDialog(Activity activity, String title, String message, String buttonText, CallbackInt callback) {
        // A finishing or destroyed activity cannot host the dialog, so nothing is shown and the
        // callback never runs.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(buttonText, (dialog, which) -> {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onBack(1);
                        }
                    })
                    .show();
        } catch (Exception e) {
            // Any failure while building or showing is only logged, and the caller gets no
            // callback.
            e.printStackTrace();
        }
    }
}
