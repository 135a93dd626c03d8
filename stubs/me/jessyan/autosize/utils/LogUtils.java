// Stand-in for AndroidAutoSize's LogUtils (me.jessyan:autosize, not served by Maven Central):
// debug lines go to the platform log.
package me.jessyan.autosize.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
