/*
 * Holds one shared instance whose only job is to write memory figures to the flow log: the per-app
 * heap limits in megabytes, and the device's total and available memory with its low-memory flag.
 */
package app.push;

import android.app.ActivityManager;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import app.media.DebugLog;

public class CacheSpaceManager {
    private static CacheSpaceManager instance;
    private CacheSpaceManager() {

    }

    /**
     * Creates the instance on first use; the second null check inside the class lock stops two
     * threads that both passed the outer check from building two instances.
     */
    public static CacheSpaceManager getInstance() {
        if (instance == null) {
            synchronized (CacheSpaceManager.class) {
                if (instance == null) instance = new CacheSpaceManager();
            }
        }
        return instance;
    }

    public void logMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        int space = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        int largerSpace = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        DebugLog.logFlow("CacheSpaceManager_" + "当前可用最大内存：" + space + "_largerSpace:" + largerSpace);
        // totalMem and availMem are in bytes, so dividing by 1024 * 1024 gives megabytes;
        // 4294967296 bytes logs as 4096.
        DebugLog.logFlow("CacheSpaceManager_" + "当前可用最大内存 memoryInfo：" + (info.totalMem / (1024 * 1024)) + "_:" + (info.availMem / (1024 * 1024)) + "_" + (info.lowMemory));
        ComponentCallbacks callbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {

            }
        };
    }
}
