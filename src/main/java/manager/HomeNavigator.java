package manager;

import android.app.Activity;
import android.content.Intent;

import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Opens the home page after login.
 */
public final class HomeNavigator {
    private HomeNavigator() {
    }

    /**
     * @param loginType passed to the home page as the "loginType" extra
     * @param finish    closes the calling page once home is open
     * @param source    the entry point, for the log
     */
    public static void openHome(Activity activity, int loginType, boolean finish, int source) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("loginType", loginType);
        AppUtil.startHomeActivity(activity, intent, finish, source);
    }
}
