/*
 * Wraps two analytics SDKs, the Tracking SDK and the UMConfigure/MobclickAgent pair, behind static
 * helpers that callers use without holding any state. init debounces repeated calls and starts the
 * Tracking SDK on a background thread. After a delay it marks the class ready and caches the SDK's
 * OAID through AppConfig3. The ID getters return "" until that delayed step has run. Event
 * reporters re-run the debounced init and then post the SDK call 5 seconds later on the main
 * handler. getOaidByUm reads the OAID from UMConfigure, initialising that SDK on demand and
 * caching valid results.
 */
package com.jaltavel.baselibrary.track;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.jaltavel.baselibrary.callback.CallbackString;

import java.util.Arrays;
import java.util.List;

import app.media.ActivityStack;
import app.push.AppConfig;
import app.media.AppConfig3;
import app.media.AppContextHolder;
import app.media.AppUtils;
import app.media.CallState;
import app.media.DebugLog;

public class TrackAgent {

    /**
     * Exact, case-sensitive strings that isEmpty treats as no value, so "Unknown" is not matched.
     */
    private static final List<String> emptyList = Arrays.asList("null", "NULL", "unknown", "UNKNOWN", "unKnow");
    /**
     * Set to true only inside the delayed task posted by startInit. Until then every ID getter
     * returns "" without touching the SDK.
     */
    private static boolean isInit=false;
    /**
     * Wall-clock time of the last init call that was not debounced; 0 means init has never run.
     */
    private static long lastInitTime;

    /**
     * Returns the SDK app id unless it is null or exactly "unknown", otherwise "".
     */
    public static String getAndroidId() {
        if (!isInit)return "";
        String appId="";
        if (Tracking.getAppId() != null && !Tracking.getAppId().equals("unknown")) {
            appId = Tracking.getAppId();
            DebugLog.logInfo("统计的用户设备 AppId:" + appId);
        }
        return appId;
    }

    /**
     * Falls back in order: OAID, then SDK app id, then Imei2. Each is skipped when null or exactly
     * "unknown". If all three are skipped, the result is "".
     */
    public static String getDeviceId() {
        if (!isInit)return "";
        String deviceId="";
        if (Tracking.getOaid(Utils.getApp()) != null && !Tracking.getOaid(Utils.getApp()).equals("unknown")) {
            deviceId = Tracking.getOaid(Utils.getApp());
            DebugLog.logInfo("统计的用户设备 DeviceId:" + deviceId);
        } else if (Tracking.getAppId() != null && !Tracking.getAppId().equals("unknown")) {
            deviceId = Tracking.getAppId();
            DebugLog.logInfo("统计的用户设备 AppId:" + deviceId);
        } else if (Tracking.getImei2() != null && !Tracking.getImei2().equals("unknown")) {
            deviceId = Tracking.getImei2();
            DebugLog.logInfo("统计的用户设备 Imei2:" + deviceId);
        }
        DebugLog.logInfo("统计的用户设备 ID:" + deviceId);
        return deviceId;
    }


    /**
     * Unlike the other getters, returns the raw OAID with no filtering, so it may be null or
     * "unknown" after init.
     */
    public static String getId() {
        if (!isInit)return "";
        String id = Tracking.getOaid(Utils.getApp());
        DebugLog.logPrint("Tracking 热云getId:" + id);
        DebugLog.logPrint("我的马甲 Track2：" + id);
        return id;
    }

    /**
     * Despite its name, this prefers the OAID and only falls back to Imei2. It returns "" when
     * both are null or "unknown".
     */
    public static String getImei() {
        if (!isInit)return "";
        String imei="";
        if (Tracking.getOaid(Utils.getApp()) != null && !Tracking.getOaid(Utils.getApp()).equals("unknown")) {
            imei = Tracking.getOaid(Utils.getApp());
            DebugLog.logInfo("统计的用户设备 DeviceId:" + imei);
        } else if (Tracking.getImei2() != null && !Tracking.getImei2().equals("unknown")) {
            imei = Tracking.getImei2();
            DebugLog.logInfo("统计的用户设备 Imei2:" + imei);
        }
        return imei;
    }

    /**
     * Answers immediately from the cached value when one passes isEmpty and a callback exists.
     * Otherwise it asks UMConfigure. With a null callback the fetch still runs, only for its
     * caching side effect.
     */
    public static void getOaidByUm(CallbackString callback) {
        String oaidByUmData = AppConfig3.INSTANCE.getOaidByUmData2();
        if (!isEmpty(oaidByUmData) && callback != null) {
            callback.onBack(oaidByUmData);
            return;
        }
        try {
            Log.d("ZyDomestic_", "ZyDomestic_初始化友盟");
            // A freshly initialised UMConfigure gets 5 seconds on the main handler before the OAID
            // request. An already initialised one is asked at once.
            if (!UMConfigure.isInit) {
                initUm();
                // give the freshly initialised SDK time before asking for the OAID
                ActivityStack.mainHandler.postDelayed(() -> {
                    DebugLog.logFlow("我的马甲友盟开始获取");
                    getOaidByUmStart(callback);
                }, 5000);
            }else {
                getOaidByUmStart(callback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The callback always receives the OAID exactly as returned, even when it fails the checks
     * that guard the cache.
     */
    private static void getOaidByUmStart(CallbackString callback) {
        try {
            UMConfigure.getOaid(AppContextHolder.INSTANCE.getContext(), oaid -> {
                DebugLog.logFlow("我的马甲友盟开始获取:" + oaid);
                // On Huawei devices only OAIDs accepted by AppUtils.isValidOaid are cached. On
                // other devices any value isEmpty does not reject is cached.
                if (AppConfig.isHuaweiBrand()) {
                    if (AppUtils.isValidOaid(oaid)) {
                        AppConfig3.INSTANCE.setOaidByUmData(oaid);
                    }
                } else if (!TrackAgent.isEmpty(oaid)) {
                    AppConfig3.INSTANCE.setOaidByUmData(oaid);
                }

                if (callback != null) {
                    callback.onBack(oaid);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounce example: a call at t=10000 stores 10000 and starts. A call at 11500 is 1500 ms
     * later, below 3000, so it returns. A call at 14000 is 4000 ms later, so it stores 14000 and
     * starts again.
     */
    public static void init(String appKey, String channelId) {
        if (lastInitTime != 0) {
            if (System.currentTimeMillis() - lastInitTime < 3000) {
                DebugLog.logPrint("开始初始化，热云,已经初始化");
                return;
            } else {
                lastInitTime = System.currentTimeMillis();
            }
        }
        // Reached on the very first call, and also after the else branch, where the value is
        // already non-zero.
        if (lastInitTime == 0) {
            lastInitTime = System.currentTimeMillis();
        }
        // SDK setup runs off the caller's thread. init returns before the SDK is ready.
        new Thread(() -> {
            DebugLog.logPrint("开始初始化，热云");
            startInit(appKey, channelId);
        }).start();
    }

    /**
     * Turns on SDK logging when AppConfig's cached flag is set. Initialises with the app key and
     * channel, then enables automatic page collection and process events. Exceptions are printed
     * and swallowed.
     */
    public static void initUm() {
        try {
            UMConfigure.setLogEnabled(AppConfig.isCachedFlagSet());
            UMConfigure.init(AppContextHolder.INSTANCE.getApplication(), AppConfig.getAppKey(),
                    AppConfig.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "PUSH_SECRET_PLACEHOLDER");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Example: null or "" returns true, "NULL" returns true, "Unknown" returns false.
     */
    public static boolean isEmpty(String val) {
        if (TextUtils.isEmpty(val)) return true;
        boolean result = false;
        if (emptyList.contains(val)) result = true;
        return result;
    }

    /**
     * Each event reporter re-runs the debounced init, then sends the event 5 seconds later on the
     * main handler. This gives a just-started init time to complete. The account id is sent as its
     * decimal string.
     */
    public static void setLoginSuccessBusiness(long accountId) {
        DebugLog.logFlow("Tracking 热云 Login Prepare:" + accountId);
        initReYun();
        ActivityStack.mainHandler.postDelayed(() -> {
            DebugLog.logFlow("Tracking 热云 Login Start:" + accountId);
            Tracking.setLoginSuccessBusiness(String.valueOf(accountId));
        }, 5000);
    }


    public static void setPayment(String payID, String payType, String currencyType, float payCount) {
        DebugLog.logFlow("Tracking 热云setPayment Prepare:" + payCount);
        initReYun();
        ActivityStack.mainHandler.postDelayed(() -> {
            DebugLog.logFlow("Tracking 热云setPayment Start:" + payCount);
            Tracking.setPayment(payID, payType, currencyType, payCount);
        }, 5000);
    }


    public static void setRegisterWithAccountID(long accountId) {
        DebugLog.logFlow("Tracking 热云 Register Prepare:" + accountId);
        initReYun();
        ActivityStack.mainHandler.postDelayed(() -> {
            DebugLog.logFlow("Tracking 热云 Register Start:" + accountId);
            Tracking.setRegisterWithAccountID(String.valueOf(accountId));
        }, 5000);
    }


    /**
     * Stores the key and channel in CallState so that later event calls can re-init with them.
     * preInit runs before initWithKeyAndChannelId.
     */
    private static void startInit(String appKey, String channelId) {

        DebugLog.logPrint("Tracking 热云init:" + appKey);
        setdebug(false);
        CallState.INSTANCE.setAppKey(appKey);
        CallState.INSTANCE.setChannelId(channelId);
        Tracking.preInit(ActivityStack.getApplication(), appKey);
        InitParameters initParameters = new InitParameters();
        initParameters.appKey = appKey;
        initParameters.channelId = channelId;
        // A cached OAID from an earlier run is handed to the SDK. An empty cache is passed as null
        // rather than "".
        String numberData = AppConfig3.INSTANCE.getNumberData2();
        if (TextUtils.isEmpty(numberData)) {
            initParameters.oaid = null;
        } else {

            initParameters.oaid = numberData;
        }
        long delayTime = 2500;
        String channel = AppConfig.getChannel();
        // Huawei channels use a configurable, longer delay before reading the OAID
        if (!TextUtils.isEmpty(channel) && channel.contains("huawei")) {
            int deviceTime = AppConfig3.INSTANCE.getDeviceTime2();
            // Example: a stored device time of 0 gives 3500 ms. A stored device time of 6000 gives
            // 6000 ms. Non-Huawei channels keep 2500 ms.
            delayTime = (deviceTime == 0) ? 3500 : deviceTime;
        }
        DebugLog.logPrint("我的马甲 Track,delayTime：" + delayTime);
        Tracking.initWithKeyAndChannelId(AppContextHolder.INSTANCE.getApplication(), initParameters);
        // Readiness is declared only after the delay, even though the SDK call has already
        // returned. The OAID read at this point is cached as numberData for the next start.
        ActivityStack.mainHandler.postDelayed(() -> {
            isInit = true;
            String id = Tracking.getOaid(Utils.getApp());
            DebugLog.logPrint("我的马甲 Track：" + id);
            // On Huawei devices the OAID must also pass AppUtils.isValidOaid. Elsewhere any
            // non-empty value is stored, including "unknown".
            if (AppConfig.isHuaweiBrand()) {
                if (!TextUtils.isEmpty(id) && AppUtils.isValidOaid(id)) {
                    AppConfig3.INSTANCE.setNumberData(id);
                }
            } else {
                if (!TextUtils.isEmpty(id)) {
                    AppConfig3.INSTANCE.setNumberData(id);
                }
            }
        }, delayTime);
    }

    /**
     * Re-inits with whatever key and channel CallState holds, normally the ones stored by the last
     * startInit.
     */
    private static void initReYun() {
        CallState callState = CallState.INSTANCE;
        init(callState.getAppKey(), callState.getChannelId());
    }

    /**
     * Sent straight to the SDK with no re-init and no delay, unlike the other event methods.
     */
    public static void setEvent(String loginEvent) {
        Tracking.setEvent(loginEvent);
    }

    public static void setdebug(Boolean debugMode) {
        Tracking.setDebugMode(debugMode);
    }

}
