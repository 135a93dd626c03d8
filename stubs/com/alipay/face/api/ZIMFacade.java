// Stand-in for Alipay ZIM face verification SDK (not served): no face-verification service is
// reachable from this build, so verification never starts and never succeeds.
package com.alipay.face.api;

import android.content.Context;

public final class ZIMFacade {

    private ZIMFacade() {
    }

    /** Nothing to set up: there is no verification service behind this stand-in. */
    public static void install(Context context) {
    }

    /**
     * The meta info is what a verification request is built from. None is available, so the
     * answer is empty and the caller does not start a verification: the user stays not verified.
     */
    public static String getMetaInfos(Context context) {
        return "";
    }
}
