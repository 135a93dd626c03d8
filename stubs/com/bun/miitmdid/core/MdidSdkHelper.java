// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served): this host has no MSA device
// identifier service, so the device is reported as not supported and no OAID is supplied.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** Result code of InitSdk: the device offers no identifier service. */
    public static final int RESULT_DEVICE_NOT_SUPPORTED = 1;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return RESULT_DEVICE_NOT_SUPPORTED;
    }
}
