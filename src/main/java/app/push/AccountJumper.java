package app.push;

import android.app.Activity;
import android.content.Intent;

import app.media.AppUtils;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Opens the account pages from the web pages: the verification centre (phone binding, real
 * person check) and the login page.
 */
public class AccountJumper {

    /**
     * Opens the verification centre for the given type (1 phone binding, 15 real person check).
     * fromPage names the page to return to. With forResult the centre answers with the type as
     * request code; finish closes the calling page.
     */
    public static void jumpToPage(Activity activity, int type, boolean finish, boolean forResult, String fromPage) {
        if (AppUtils.isActivityDead(activity)) {
            return;
        }
        Intent intent = new Intent(activity, VerifyCentreActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("fromActivity", fromPage);
        if (forResult) {
            activity.startActivityForResult(intent, type);
        } else {
            activity.startActivity(intent);
        }
        if (finish) {
            activity.finish();
        }
    }

    public static void jumpToLoginPage(Activity activity, int source, boolean finish) {
        AppUtil.startLoginActivity(activity, null, finish, source);
    }
}
