// Stand-in for the Umeng common SDK (its served classes fail the JVM's bytecode verifier, so they can't run on
// the host): init records the app key and channel locally; no statistics leave the device.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean isInit = false;
    private static boolean logEnabled;
    private static boolean processEvent;
    private static String appKey;
    private static String channel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        isInit = context != null;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    /** No OAID provider on the host: the listener gets an empty id. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid("");
        }
    }
}
