package app.live.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.jaltavel.baselibrary.callback.Callback;

import zyxd.ycm.live.ui.activity.RealPersonVerifyActivity;

/**
 * The real-person check before a call: my own check not passed (its state), or the user I call
 * has not passed it. The callback, if any, runs when the dialog's button is pressed.
 */
public class RealPersonDialog {

    /** I have not passed the real-person check: the button opens it. */
    public void showFemaleSelfAuth(Activity activity, int state, Callback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage("完成真人认证后才能视频通话哦")
                .setPositiveButton("去认证", (d, w) -> {
                    activity.startActivity(new Intent(activity, RealPersonVerifyActivity.class));
                    if (callback != null) {
                        callback.callback();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /** The user I call has not passed the real-person check. */
    public void showRealPersonAuth(Activity activity, long userId, Callback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage("对方还未完成真人认证，暂时无法视频通话")
                .setPositiveButton("知道了", (d, w) -> {
                    if (callback != null) {
                        callback.callback();
                    }
                }).show();
    }
}
