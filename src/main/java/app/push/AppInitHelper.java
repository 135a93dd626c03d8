/*
 * Reports an app start to the server for the cached user and retries failed reports, through a
 * lazily created singleton. Calling start resets both step counters to 1 and the failure count to
 * 0, then sends the request. A reply with an error re-sends the request until the failure count
 * passes 3. A successful reply posts a log upload to the main thread, using whatever activity is
 * on top.
 */
package app.push;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.media.ActivityStack;
import app.media.DebugLog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.LogReportHelper;

public class AppInitHelper {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppInitHelper appInitHelper;

    private AppInitHelper() {
    }

    public static AppInitHelper getInstance() {
        if (null == appInitHelper) {
            synchronized (AppInitHelper.class) {
                if (appInitHelper == null) appInitHelper = new AppInitHelper();
            }
        }
        return appInitHelper;
    }

    /**
     * Starts at 1, and each start puts it back to 1 through initApp.
     */
    private int initStep = 1;

    public int getInitStep() {
        return initStep;
    }

    public void setInitStep(int initStep) {
        this.initStep = initStep;
    }

    private int loadStep = 1;

    public void setLoadStep(int loadStep) {
        this.loadStep = loadStep;
    }

    /**
     * Counts failed replies since the last start, so every start gets its own retry budget.
     */
    private int failCount = 0;

    // 应用启动初始化: 重置初始化与加载步骤
    private void initApp(String from) {
        DebugLog.logFlow("应用启动初始化 " + from);
        setInitStep(1);
        setLoadStep(1);
    }

    /**
     * With no cached user id (0) nothing is sent, and this also ends a retry chain.
     */
    private void requestInit() {
        long myId = CacheData.INSTANCE.getMUserId();
        if (myId == 0) {
            return;
        }
        ApiRequests.syncUserStartApp(myId, null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                DebugLog.logFlow("应用启动初始化成功");
                // The log upload the server asked for; its flag is cached once this answer is through.
                ActivityStack.mainHandler.post(AppInitHelper::uploadRequestedLog);
            }

            @Override
            public void onFail(String msg, int code, int index) {
                DebugLog.logFlow("应用启动初始化失败：" + failCount);
                failCount++;
                if (failCount > 3) {
                    return;
                }
                DebugLog.logFlow("应用启动初始化失败重试：" + failCount);
                requestInit();
            }
        });
    }

    /**
     * Does nothing when no activity is on top; otherwise the arguments 0 and true go to the helper
     * as they stand.
     */
    private static void uploadRequestedLog() {
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            new LogReportHelper(top).loadLogFileUpload(0, true);
        }
    }

    /**
     * Holds both the instance lock and the class lock while it resets the counters and sends the
     * first request.
     */
    public synchronized void start(String from) {
        synchronized (AppInitHelper.class) {
            failCount = 0;
            initApp(from);
            requestInit();
        }
    }
}
