/*
 * Writes error text to xlog under a fixed tag; null becomes "null".
 */
package app.chat;

import com.tencent.mars.xlog.Log;

public class ImLog {
    public static void logError(String msg) {
        Log.e("IMLogInfo_", "" + msg);
    }
}
