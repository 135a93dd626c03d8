package app.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.media.DebugLog;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Routes the intent of a share link that reopened the login page: a signed-in user is taken home;
 * otherwise the login page stays.
 */
public final class IntentRouter {
    private IntentRouter() {
    }

    public static void handle(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }
        Uri link = intent.getData();
        DebugLog.logFlow("分享链接：" + link);
        if (!CacheData.INSTANCE.isLogin()) {
            return;
        }
        AppUtil.startPage(activity, null, true);
    }
}
