/*
 * Routes the Mars xlog Log facade to file logging under the app's private files directory, and
 * turns console output on only for a debuggable application.
 */
package app.media;

import android.content.Context;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

public class LogInitializer {

    public static void initLogger(Context context) {
        String absolutePath = context.getFilesDir().getAbsolutePath();
        String logPath = absolutePath + "/zyxd/log";
        String cachePath = absolutePath + "/xlog";
        // Set before open(), so log calls made after this method go to Xlog.
        Log.setLogImp(new Xlog());
        Xlog.open(true, 2, 0, cachePath, logPath, "zyxd", "YOUR_XLOG_PUBLIC_KEY");
        Log.setConsoleLogOpen(AppUtils.isDebuggable(AppContextHolder.INSTANCE.getApplication()));
    }
}
