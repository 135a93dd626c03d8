package app.media;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the page that was created last, weakly, so navigation started from shared code
 * opens on top of it.
 */
public class DynamicNavigator {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void attach(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void initNavigation(Activity activity) {
        attach(activity);
    }
}
