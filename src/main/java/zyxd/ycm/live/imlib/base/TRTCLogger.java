/*
 * Thin wrappers over android.util.Log; each passes the message through String.valueOf, so a null
 * message is logged as the text "null".
 */
package zyxd.ycm.live.imlib.base;

import android.util.Log;

/**
 * Log output of the call engine.
 */
public class TRTCLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
