package push;

import android.app.Activity;

import zyxd.ycm.live.utils.AppUtil;

/**
 * Opens the login page.
 */
public final class LoginRouter {
    private LoginRouter() {
    }

    /** source is the entry point for the log; finish closes the calling page. */
    public static void jumpToPage(Activity activity, int source, boolean finish) {
        AppUtil.startLoginActivity(activity, null, finish, source);
    }
}
