package app.push;

import android.app.Activity;

import dialog.LoadingDialogManager;

/**
 * Closes the dialogs a page may still show before it leaves: the held dialog and the loading
 * dialog.
 */
public class DialogHelper2 {

    public static void dismissDialogs(Activity activity) {
        DialogHolder.dismissDialog();
        LoadingDialogManager.getInstance().dismiss();
    }
}
