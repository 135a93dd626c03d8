/*
 * Writes to Android's log; String.valueOf turns a null message into the text "null".
 */
package logger;

import android.util.Log;

/**
 * Log lines.
 */
public final class LogUtil {
    private LogUtil() {
    }

    /**
     * Always uses the fixed tag LogUtil.
     */
    public static void logInfo(String msg) {
        Log.i("LogUtil", String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
