/*
 * Holds at most one Activity through a static weak reference, so a page can be remembered without
 * keeping it from being collected. cacheActivity stores any live activity. cachePage stores it
 * only while AppConfig2.screenLocked is set and the class is not one of three excluded pages, and
 * clears the reference otherwise. clearCachedActivity empties it.
 */
package app.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.DebugLog;

public class CallPageManager {
    private static WeakReference<Activity> activityRef;

    public static void cacheActivity(Activity activity) {
        if (AppUtils.isActivityDestroyed(activity)) {
            return;
        }
        clearCachedActivity();
        activityRef = new WeakReference<>(activity);
    }

    public static void cachePage(Activity activity) {
        if (AppUtils.isActivityDestroyed(activity)) {
            clearCachedActivity();
            DebugLog.logFlow("CallPageManager_缓存,页面已销毁");
            return;
        }
        String simpleName = activity.getClass().getSimpleName();
        DebugLog.logFlow("CallPageManager_缓存：" + simpleName);
        // Matching is by simple class name only. Unlike the other branches, these pages leave any
        // earlier cached activity in place.
        if (simpleName.equals("ActivityCall") || simpleName.equals("AnswerActivity") || simpleName.equals("MainActivity")) {
            DebugLog.logFlow("CallPageManager_缓存,页面过滤");
            return;
        }
        if (AppConfig2.screenLocked) {
            clearCachedActivity();
            DebugLog.logFlow("CallPageManager_缓存 页面");
            activityRef = new WeakReference<>(activity);
            return;
        }
        clearCachedActivity();
    }

    public static void clearCachedActivity() {
        WeakReference<Activity> weakReference = activityRef;
        if (weakReference != null) {
            // clear() empties the reference itself before the field is dropped.
            weakReference.clear();
            activityRef = null;
        }
    }
}
