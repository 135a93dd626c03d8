/*
 * Writes debug logs through the xlog Log class under a fixed tag prefix and, when AppConfig.DEBUG
 * is set, also appends a timestamped TLDCLogBean to the shared logBuffer. Every logging method
 * first calls ensureInit, which decides once, from AppUtils.isDebuggable, whether logging is on,
 * as soon as ActivityStack yields an Application. Until then enabled stays false and messages are
 * dropped. Null or empty messages are never logged, and several public methods only forward to
 * logInfo or logError.
 */
package app.media;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.mars.xlog.Log;
import com.jaltavel.baselibrary.bean.TLDCLogBean;

import app.push.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * debug日志输出功能
 */
public class DebugLog {
    /**
     * Set only by ensureInit; false both before the Application is known and for non-debuggable
     * builds.
     */
    public static boolean enabled = false;
    /**
     * -1 until ensureInit has found an Application, then 1, so the debuggable check runs only
     * once.
     */
    public static int initState = -1;
    /**
     * Entries are only appended in this class, each holding a level letter and the formatted time,
     * then '>', then the message.
     */
    public static List<TLDCLogBean> logBuffer = new ArrayList<>();

    /**
     * Buffered entries get level d; the xlog line carries the message under the fixed tag.
     */
    public static void logInfo(String info) {
        ensureInit();
        if (enabled) {
            if (TextUtils.isEmpty(info)) {
                return;
            }
            Log.i("ZyDomestic_", ""+info);
            if (AppConfig.DEBUG){
                logBuffer.add(new TLDCLogBean("d", TimeFormatter.format(System.currentTimeMillis()) +">"+ info));
            }
        }
    }

    public static void logDebug(String info) {
        logInfo(info);
    }

    public static void logDetail(String info) {
        logInfo(info);
    }

    public static void log(String info) {
        logInfo(info);
    }

    public static void i(String info) {
        logInfo(info);
    }

    public static void logTrace(String info) {
        logInfo(info);
    }

    public static void e(String info) {
        logError(info);
    }

    /**
     * The tag goes into the xlog line as tag_info, but the buffered entry keeps only the message.
     */
    public static void logInfoWithTag(String tag, String info) {
        ensureInit();
        if (enabled) {
            if (TextUtils.isEmpty(info)) {
                return;
            }
            Log.i("ZyDomestic_", tag+"_"+info);
            if (AppConfig.DEBUG){
                logBuffer.add(new TLDCLogBean("d", TimeFormatter.format(System.currentTimeMillis()) +">"+ info));
            }
        }
    }

    public static void logError(String info) {
        ensureInit();
        if (enabled) {
            if (TextUtils.isEmpty(info)) {
                return;
            }
            Log.e("ZyDomestic_", ""+info);
            if (AppConfig.DEBUG){
                logBuffer.add(new TLDCLogBean("e", TimeFormatter.format(System.currentTimeMillis()) +">"+ info));
            }
        }
    }

    public static void logErrorWithTag(String tag, String info) {
        ensureInit();
        if (enabled) {
            if (TextUtils.isEmpty(info)) {
                return;
            }
            Log.e("ZyDomestic_", tag + "_" +info);
            if (AppConfig.DEBUG){
                logBuffer.add(new TLDCLogBean("e", TimeFormatter.format(System.currentTimeMillis()) +">"+ info));
            }
        }
    }

    // 首次调用时根据应用是否可调试决定是否输出日志
    private static void ensureInit() {
        // With no Application yet, initState stays -1 and the check is retried on the next call,
        // so early messages are dropped without output.
        if (initState == -1) {
            Application application = ActivityStack.getApplication();
            if (application != null) {
                initState = 1;
                enabled = AppUtils.isDebuggable(application);
            }
        }
    }

    /**
     * Returns the same flag the log methods test, after running the lazy check.
     */
    public static boolean isEnabled() {
        ensureInit();
        return enabled;
    }

    /**
     * Logs at error level with the tag repeated and a flow label in front, and buffers the entry
     * as level e.
     */
    public static void logFlow(String info) {
        ensureInit();
        if (enabled) {
            if (TextUtils.isEmpty(info)) {
                return;
            }
            Log.e("ZyDomestic_", "ZyDomestic_"+"流程：" + info);
            if (AppConfig.DEBUG){
                logBuffer.add(new TLDCLogBean("e", TimeFormatter.format(System.currentTimeMillis()) +">"+ info));
            }
        }
    }

    /**
     * Uses a separate tag and buffers the entry as level i.
     */
    public static void logDevInfo(String info) {
        ensureInit();
        if (enabled) {
            if (TextUtils.isEmpty(info)) {
                return;
            }
            Log.i("ZyDomestic_Mira_", info);
            if (AppConfig.DEBUG){
                logBuffer.add(new TLDCLogBean("i", TimeFormatter.format(System.currentTimeMillis()) +">"+ info));
            }
        }
    }

    /**
     * Error level with a print label; buffered as level e.
     */
    public static void logPrint(String info) {
        ensureInit();
        if (enabled) {
            if (TextUtils.isEmpty(info)) {
                return;
            }
            Log.e("ZyDomestic_", "print：" + info);
            if (AppConfig.DEBUG){
                logBuffer.add(new TLDCLogBean("e", TimeFormatter.format(System.currentTimeMillis()) +">"+ info));
            }
        }
    }

}
