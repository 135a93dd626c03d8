package app.push;

import android.app.Activity;
import android.app.AlertDialog;

/** Shows a notice that the server sent back (e.g. after an accost), closed by its button. */
public class CancelDialog {
    public void showCancelHideDialog(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("我知道了", null).show();
    }
}
