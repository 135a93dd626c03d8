package app.push;

import android.app.Activity;
import android.content.Intent;

import dialog.LoadingDialogManager;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Closes the dialogs a page may still show before it leaves: the held dialog and the loading
 * dialog; opens the login page from the ban and warning dialogs.
 */
public class DialogHelper2 {

    public static void dismissDialogs(Activity activity) {
        DialogHolder.dismissDialog();
        LoadingDialogManager.getInstance().dismiss();
    }

    /** Before the ban dialog: the page's other dialogs close. */
    public static void prepareForbid() {
        DialogHolder.dismissDialog();
        LoadingDialogManager.getInstance().dismiss();
    }

    /** The warning dialog closed: what the page still shows of its own dialogs goes too. */
    public static void onWarningClosed(Activity activity) {
        dismissDialogs(activity);
    }

    /** Logs out (IM, the stored session) and opens the login page, closing the pages behind. */
    public static void logout(Activity activity, int source) {
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null);
        zyxd.ycm.live.data.CacheData.INSTANCE.setMToken("");
        zyxd.ycm.live.data.CacheData.INSTANCE.setMUserId(0L);
        AppConfig.logoutAndReset(activity, false);
        com.tencent.imsdk.conversation.IntimacyTaskManager.getInstance().loginOut();
        dismissDialogs(activity);
        startLogin(activity, source);
    }

    /** Opens the login page from a ban or warning dialog, closing the page behind. */
    public static void startLogin(Activity activity, int source) {
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppUtil.startLoginActivity(activity, intent, true, source);
    }
}
