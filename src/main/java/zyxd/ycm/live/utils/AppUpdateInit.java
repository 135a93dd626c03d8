/*
 * Fetches version-update information on a background thread, caches the last successful
 * VersionInfo in the singleton and passes it to an optional CallBackObj. getCheckVersion(callback)
 * answers from the cache when it holds a value and otherwise starts a request. updateCheckVersion
 * and clearInfo drop the cache. Failed requests are retried at once, up to a fixed count, before
 * the callback receives null.
 */
package zyxd.ycm.live.utils;

import com.jaltavel.baselibrary.bean.VersionInfo;
import com.jaltavel.baselibrary.callback.CallBackObj;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.media.AppUtils;
import app.media.DebugLog;

public class AppUpdateInit {

    private static final String TAG = "AppUpdateInit_";

    private VersionInfo versionInfo;
    private static volatile AppUpdateInit ourInstance;

    private AppUpdateInit() {
    }

    public VersionInfo getCheckVersion() {
        return versionInfo;
    }

    public static AppUpdateInit getInstance() {
        if (ourInstance == null) {
            synchronized (AppUpdateInit.class) {
                if (ourInstance == null) {
                    ourInstance = new AppUpdateInit();
                }
            }
        }
        return ourInstance;
    }

    public void init(CallBackObj callBackObj) {
        // When the timestamp is 0 nothing runs and the callback is never invoked, so a caller
        // waiting on it gets no answer.
        if (AppUtils.getUpdateTimestamp() == 0) {
            return;
        }
        new Thread(() -> {
            DebugLog.logFlow(TAG + "初始化");
            startInit(callBackObj);
        }).start();
    }

    public void updateCheckVersion() {
        // The cache is cleared before the refresh, and the result goes to no callback, because it
        // is passed null.
        this.versionInfo = null;
        init(null);
    }

    public void getCheckVersion(CallBackObj callBackObj) {
        if (this.versionInfo != null) {
            if (callBackObj != null) {
                callBackObj.onBack(this.versionInfo);
            }
        } else {
            init(callBackObj);
        }
    }

    private void startInit(CallBackObj callback) {
        // A one-element array serves as a mutable counter shared by the callbacks of every retry,
        // since variables captured by an inner class must be effectively final.
        startInit(callback, new int[]{0});
    }

    private void startInit(CallBackObj callback, int[] tries) {
        ApiRequests.checkVersion(new ApiCallback() {

            @Override
            public void onFail(String message, int code, int cmd) {
                super.onFail(message, code, cmd);
                DebugLog.logFlow(TAG + "code:" + code + "_" + message);
                // The counter starts at 0 and is incremented before each retry, so tries[0] > 5
                // first holds when it reaches 6: seven requests in all before null is delivered.
                if (tries[0] > 5) {
                    if (callback != null) {
                        callback.onBack(null);
                    }
                } else {
                    tries[0]++;
                    // The retry starts immediately, with no delay, on whichever thread delivers
                    // onFail.
                    startInit(callback, tries);
                }
            }

            @Override
            public void onSuccess(Object data, String message, int code, int cmd) {
                super.onSuccess(data, message, code, cmd);
                // Null data reports null to the callback and leaves any cached value unchanged.
                if (data == null) {
                    if (callback != null) {
                        callback.onBack(null);
                    }
                    return;
                }
                // Data of any other type is ignored: the cache stays as it was and the callback is
                // never called.
                if (data instanceof VersionInfo) {
                    versionInfo = (VersionInfo) data;
                    if (callback != null) {
                        callback.onBack(data);
                    }
                }
            }
        });
    }

    public void clearInfo() {
        versionInfo = null;
    }
}
