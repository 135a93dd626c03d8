// Stand-in for Reyun tracking SDK (not served): its attribution server can't be had, so events
// are written to the log only. Device ids are read locally: the Android id (as the app id), the
// OAID handed in at init, and no IMEI (not readable on current Android). "unknown" stands for a
// missing value, as the callers expect.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

public final class Tracking {
    private static final String TAG = "ReyunTracking";
    private static final String UNKNOWN = "unknown";

    private static volatile Context appContext;
    private static volatile String oaid;
    private static volatile boolean debug;

    private Tracking() {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void preInit(Context context, String appKey) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        preInit(context, parameters == null ? null : parameters.appKey);
        if (parameters != null && !TextUtils.isEmpty(parameters.oaid)) {
            oaid = parameters.oaid;
        }
        log("init channel=" + (parameters == null ? null : parameters.channelId));
    }

    public static String getAppId() {
        Context context = appContext;
        if (context == null) {
            return UNKNOWN;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? UNKNOWN : id;
    }

    public static String getOaid(Context context) {
        String value = oaid;
        return TextUtils.isEmpty(value) ? UNKNOWN : value;
    }

    public static String getImei2() {
        return UNKNOWN;
    }

    public static void setRegisterWithAccountID(String accountId) {
        log("register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        log("login " + accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
        log("payment " + transactionId + " " + paymentType + " " + amount + " " + currencyType);
    }

    public static void setEvent(String eventName) {
        log("event " + eventName);
    }

    private static void log(String line) {
        if (debug) {
            Log.d(TAG, line);
        } else {
            Log.i(TAG, line);
        }
    }
}
