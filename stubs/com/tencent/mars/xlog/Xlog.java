// Stand-in for Tencent mars xlog (not served; native): the appender writes plain text lines to
// one file a day, "<yyyyMMdd>_<prefix>.xlog" in the log folder given to open (no compression,
// no encryption, no cache folder).
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static String logDir;
    private static String prefix = "";

    /** Opens the appender: lines go to logDir from here on. */
    public static synchronized void open(boolean isLoadLib, int level, int mode, String cacheDir,
                                         String logDir, String namePrefix, String pubKey) {
        Xlog.logDir = logDir;
        Xlog.prefix = namePrefix;
        new File(logDir).mkdirs();
    }

    @Override
    public void logI(String tag, String msg) {
        write("I", tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        write("E", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (logDir == null) return;
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        try (Writer out = new FileWriter(new File(logDir, day + "_" + prefix + ".xlog"), true)) {
            out.write("[" + level + "][" + time + "][" + tag + "] " + msg + "\n");
        } catch (IOException e) {
            android.util.Log.e("Xlog", "write failed: " + e);
        }
    }
}
