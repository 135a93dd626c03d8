/*
 * Static entry points that pass verification requests on to VerifyLauncher.open.
 */
package manager;

import android.app.Activity;

import auth.VerifyLauncher;

/**
 * Verification jumps from the task pages; see VerifyLauncher for the types.
 */
public final class AuthRouter {
    private AuthRouter() {
    }

    public static void jump(Activity activity, int type, boolean fromWeb, boolean finishOnDone, String fromActivity) {
        VerifyLauncher.open(activity, type, fromWeb, finishOnDone, fromActivity);
    }

    /**
     * Fills in false for finishOnDone and the caller's local class name for fromActivity, or an
     * empty string when activity is null.
     */
    public static void jumpSimple(Activity activity, int type, boolean fromWeb) {
        VerifyLauncher.open(activity, type, fromWeb, false, activity == null ? "" : activity.getLocalClassName());
    }
}
