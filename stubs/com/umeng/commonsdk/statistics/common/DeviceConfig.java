// Stand-in for the Umeng common SDK (see UMConfigure): device ids as the platform gives them; no IMEI on the host.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {
    public static String getImei(Context context) {
        return null;
    }

    public static String getImeiNew(Context context) {
        return null;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId(Context context) {
        String id = getAndroidId(context);
        return id == null ? "" : id;
    }
}
