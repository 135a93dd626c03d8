// Stand-in for Tencent mars xlog (not served; native): lines go to the platform log instead of
// xlog's native file appender.
package com.tencent.mars.xlog;

public final class Log {

    private Log() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
