package app.push;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.login.YoungModelDialog;

/**
 * The dialogs of the dynamic page's chain; showUpdateDialog is the teen-mode one.
 */
public class DynamicDialog {

    public void showUpdateDialog(Activity activity, CallbackInt callback) {
        YoungModelDialog.getInstance().show(activity, callback);
    }
}
