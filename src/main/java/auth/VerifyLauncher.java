package auth;

import android.app.Activity;
import android.content.Intent;

import app.media.DebugLog;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Opens the verification pages: type 15 is the real-person (face) verification web page; every
 * other type (1 phone binding, 4 video verification, …) opens the verification centre with the
 * type and the caller's flags in its intent.
 */
public final class VerifyLauncher {
    private static final int TYPE_REAL_PERSON = 15;

    private VerifyLauncher() {
    }

    /**
     * @param fromWeb       "verifyFromWeb" extra: true when a web page asked for it
     * @param finishOnDone  "verifyFinishOnDone" extra: whether the centre closes after the step
     * @param fromActivity  the caller's name, for the centre's return path
     */
    public static void open(Activity activity, int type, boolean fromWeb, boolean finishOnDone, String fromActivity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DebugLog.logFlow("认证跳转 type=" + type + " from=" + fromActivity);
        if (type == TYPE_REAL_PERSON) {
            AppUtil.gotoMyRealPersonVerifyWebView(activity, "");
            return;
        }
        Intent intent = new Intent(activity, VerifyCentreActivity.class);
        intent.putExtra("verifyType", type);
        intent.putExtra("verifyFromWeb", fromWeb);
        intent.putExtra("verifyFinishOnDone", finishOnDone);
        intent.putExtra("fromActivity", fromActivity);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
