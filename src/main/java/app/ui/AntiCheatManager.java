/*
 * Wraps the HTProtect risk-control SDK in a lazily created singleton that hands out tokens. init
 * starts the SDK and records success (code 200) in the initialized flag. getToken asks for a token
 * at once when the flag is set; otherwise it initializes first and asks again from the init
 * callback, with a 3 s timer as a second route. Tokens reach the caller through CallbackString.
 * When AppConfig.isGoodWeather() is true, both entry points skip the SDK and getToken answers with
 * an empty string.
 */
package app.ui;

import android.util.Log;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.jaltavel.baselibrary.callback.CallbackString;

import app.media.ActivityStack;
import app.push.AppConfig;
import app.media.AppContextHolder;
import app.media.DebugLog;
import app.media.NetworkStatus;

public class AntiCheatManager {
    /**
     * Set only by onInitResult and onResInitResult; it stays false until one of them reports 200
     * and goes back to false on any other code.
     */
    private boolean initialized;
    private static AntiCheatManager instance;

    public static AntiCheatManager getInstance() {
        // Double-checked creation: the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (AntiCheatManager.class) {
                if (instance == null) {
                    instance = new AntiCheatManager();
                }
            }
        }
        return instance;
    }

    private AntiCheatManager() {
    }

    private void initSdk(HTPCallback initCallback) {
        // Always passes the application context, and results come back only through initCallback.
        HTProtect.init(AppContextHolder.INSTANCE.getAppContext().getApplicationContext(), "YOUR_HTPROTECT_PRODUCT_ID", initCallback, null);
    }

    private void onInitResult(int errorCode, String msg) {
        Log.e("风控sdk", "Init, code = " + errorCode + " msg = " + msg);
        DebugLog.logFlow("MyCheckAgent_Init, code = " + errorCode + " msg = " + msg);
        DebugLog.logPrint("月光明媚 o");
        // 200 is the only code treated as success; any other code leaves the manager
        // uninitialized, so the next getToken goes through requestTokenWithDelay again.
        if (errorCode == 200) {
            initialized = true;
            DebugLog.logPrint("月光明媚 o1");
            DebugLog.logFlow("MyCheckAgent_初始化成功！");
        } else {
            initialized = false;
            DebugLog.logPrint("月光明媚 o2");
        }
    }

    private void onResInitResult(CallbackString callback, String bizId, int code, String msg) {
        DebugLog.logPrint("月光明媚 p1");
        DebugLog.logFlow("MyCheckAgent_ResInit, code = " + code + " msg = " + msg);
        if (code == 200) {
            this.initialized = true;
            DebugLog.logPrint("月光明媚 p2");
            // Calls getToken again now that the flag is true, so it goes to requestToken. If this
            // happens within 3 s, the fallback then finds initialized set and does nothing. If
            // init succeeds only after the fallback has fired, both routes request a token and the
            // callback can be called twice.
            getToken(callback, bizId);
        } else {
            this.initialized = false;
            DebugLog.logPrint("月光明媚 p3");
        }
    }
    private void fallbackToken(CallbackString callback, String bizId) {
        // Runs on the main handler 3 s after init starts and requests a token only if no init
        // callback has reported 200 by then, for example after a failed or slow init.
        if (!initialized) {
            requestToken(callback, bizId);
        }
    }
    private static void handleTokenResult(CallbackString callback, long startTime, AntiCheatResult antiCheatResult) {
        // The token is passed on as the SDK returned it, without a null or empty check; elapsed
        // time is counted from the requestToken call.
        String token = antiCheatResult.token;
        if (callback != null) {
            callback.onBack(token);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        DebugLog.logPrint("易盾获取耗时：" + elapsed);
        DebugLog.logPrint("易盾获取耗时：" + token + "CodeStr:" + antiCheatResult.codeStr);
    }

    // Initializes the SDK; if it is still not initialized after 3 s, requests the token anyway
    private void requestTokenWithDelay(CallbackString callback, String bizId) {
        HTPCallback initCallback = (code, msg) -> this.onResInitResult(callback, bizId, code, msg);
        // The timer is posted before init starts, so it runs even if the init callback never
        // arrives.
        ActivityStack.mainHandler.postDelayed(() -> fallbackToken(callback, bizId), 3000L);
        initSdk(initCallback);
    }

    private void requestToken(CallbackString callback, String bizId) {
        long startTime = System.currentTimeMillis();
        // 3000 is the timeout handed to the SDK; startTime is captured here so handleTokenResult
        // can log the round trip in ms.
        HTProtect.getTokenAsync(3000, bizId, antiCheatResult -> handleTokenResult(callback, startTime, antiCheatResult));
    }

    public void getToken(CallbackString callback, String bizId) {
        // With this flag on, callers get an empty token at once and the SDK is never touched.
        if (AppConfig.isGoodWeather()) {
            if (callback != null) {
                callback.onBack("");
                return;
            }
            return;
        }
        // A null callback is dropped before any SDK work, since the token would have nowhere to
        // go.
        if (callback == null) {
            return;
        }
        if (!initialized) {
            requestTokenWithDelay(callback, bizId);
        } else {
            requestToken(callback, bizId);
        }
    }

    public void init() {
        if (AppConfig.isGoodWeather()) {
            return;
        }
        // With no network, init is skipped and the flag is left as it was; getToken will then
        // initialize on demand.
        if (!NetworkStatus.isNetworkConnectedWithContext(AppContextHolder.INSTANCE.getContext().getApplicationContext())) {
            DebugLog.logPrint("月光明媚 no net");
        } else {
            HTPCallback initCallback = (code, msg) -> {
                this.onInitResult(code, msg);
            };
            initSdk(initCallback);
        }
    }
}
