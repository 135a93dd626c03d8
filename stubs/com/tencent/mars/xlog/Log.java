// Stand-in for Tencent mars xlog (not served; native): lines go to the platform log (while the
// console is open) and, once an appender is set, to it.
package com.tencent.mars.xlog;

public final class Log {

    /** Where the lines are written (Xlog: a file per day). */
    public interface LogImp {
        void logI(String tag, String msg);

        void logE(String tag, String msg);
    }

    private static volatile LogImp imp;
    private static volatile boolean consoleLogOpen = true;

    private Log() {
    }

    public static void setLogImp(LogImp logImp) {
        imp = logImp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void i(String tag, String msg) {
        if (consoleLogOpen) android.util.Log.i(tag, String.valueOf(msg));
        LogImp current = imp;
        if (current != null) current.logI(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (consoleLogOpen) android.util.Log.e(tag, String.valueOf(msg));
        LogImp current = imp;
        if (current != null) current.logE(tag, String.valueOf(msg));
    }
}
