/*
 * Dismisses a loading dialog held through a weak reference, using DialogManager, only while the
 * dialog is still reachable and showing, and then drops the reference.
 */
package app.push;

import java.lang.ref.WeakReference;

import app.dialog.LoadingDialog;
import app.ui.DialogManager;

public class DialogHolder {

    private static WeakReference<LoadingDialog> dialogRef = null;

    public static void dismissDialog() {
        if (dialogRef != null) {
            LoadingDialog dialog = dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                DialogManager.getInstance().dismissDialog(dialog);
                dialogRef.clear();
                dialogRef = null;
            }
        }
    }
}
