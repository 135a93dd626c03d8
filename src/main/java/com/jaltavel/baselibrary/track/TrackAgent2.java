/*
 * Second wrapper around the Tracking SDK, with its own readiness flag and its own debounce clock,
 * independent of TrackAgent's. It follows the same flow: debounced init on a background thread,
 * then a delayed step that marks it ready and caches the OAID. Event methods re-init and post the
 * SDK call 5 seconds later. The delayed step writes the OAID to the oaidByUm cache used by
 * TrackAgent.getOaidByUm, not to numberData. trackPerson reports a fixed small payment keyed by
 * the payer count.
 */
package com.jaltavel.baselibrary.track;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import app.media.ActivityStack;
import app.push.AppConfig;
import app.media.AppConfig3;
import app.media.AppContextHolder;
import app.media.AppUtils;
import app.media.CallState;
import app.media.DebugLog;

public class TrackAgent2  {
    /**
     * True only after the delayed task in startInit runs. Before that, the getters return "".
     */
    private static boolean isInit=false;
    /**
     * Time of the last init call that was not debounced; 0 means never.
     */
    private static long lastInitTime;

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
     * Same fallback order as TrackAgent: OAID, then SDK app id, then Imei2, else "".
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
     * Returns the raw OAID unfiltered, possibly null.
     */
    public static String getId() {
        if (!isInit)return "";
        String id = Tracking.getOaid(Utils.getApp());
        DebugLog.logPrint("Tracking 热云getId:" + id);
        DebugLog.logPrint("我的马甲Track2：" + id);
        return id;
    }

    /**
     * Returns the OAID first and Imei2 only as a fallback.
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
     * Calls within 3000 ms of the last accepted call are dropped. This clock is separate from
     * TrackAgent's, so the two classes debounce independently.
     */
    public static void init(Application application,String appKey, String channelId) {
        if (lastInitTime != 0) {
            if (System.currentTimeMillis() - lastInitTime < 3000) {
                DebugLog.logPrint("开始初始化，热云,已经初始化");
                return;
            } else {
                lastInitTime = System.currentTimeMillis();
            }
        }
        if (lastInitTime == 0) {
            lastInitTime = System.currentTimeMillis();
        }
        new Thread(() -> {
            DebugLog.logPrint("开始初始化，热云");
            startInit(application,appKey, channelId);
        }).start();
    }

    /**
     * Re-inits through the debounce, then reports the login 5 seconds later on the main handler.
     */
    public static void setLoginSuccessBusiness(long accountId) {
        DebugLog.logFlow("Tracking 热云 Login Prepare:" + accountId);
        initReYun();
        ActivityStack.mainHandler.postDelayed(() -> {
            DebugLog.logFlow("Tracking 热云 Login Start:" + accountId);
            Tracking.setLoginSuccessBusiness(String.valueOf(accountId));
        }, 5000);
    }

    /**
     * The three log lines inside the delayed task run only when the payment is actually sent, 5
     * seconds after the call.
     */
    public static void setPayment(String payID, String payType, String currencyType, float payCount) {
        DebugLog.logFlow("Tracking 热云setPayment Prepare:" + payCount);
        initReYun();
        ActivityStack.mainHandler.postDelayed(() -> {
            DebugLog.logFlow("Tracking 热云setPayment Start:" + payCount);
            DebugLog.logFlow("Tracking_付费人数统计："+payID);
            DebugLog.logFlow("热云统计 付费 成功："+payID);
            Tracking.setPayment(payID, payType, currencyType, payCount);
        }, 5000);
    }

    /**
     * Uses AppUtils' payer count string as the payment id and reports 0.01 in CNY through
     * setPayment. The event therefore reaches the SDK 5 seconds later.
     */
    public static void trackPerson(){
        String payerCount = AppUtils.getPayerCount();
        DebugLog.logFlow("热云统计 付费 获取信息");
        DebugLog.logFlow("Tracking_付费人数统计："+payerCount);
        setPayment(payerCount,"aliipay","CNY",0.01f);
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
     * Unlike TrackAgent, this skips Tracking.preInit. It initialises with AppContextHolder's
     * application.
     */
    private static void startInit(Application application,String appKey, String channelId) {

        DebugLog.logPrint("Tracking 热云init:" + appKey);
        setdebug(false);
        CallState.INSTANCE.setAppKey(appKey);
        CallState.INSTANCE.setChannelId(channelId);
        InitParameters initParameters = new InitParameters();
        initParameters.appKey = appKey;
        initParameters.channelId = channelId;
        String numberData = AppConfig3.INSTANCE.getNumberData2();
        if (TextUtils.isEmpty(numberData)) {
            initParameters.oaid = null;
        } else {

            initParameters.oaid = numberData;
        }
        long delayTime = 2500;
        String channel = AppConfig.getChannel();
        // Huawei channels wait longer before reading the OAID
        if (!TextUtils.isEmpty(channel) && channel.contains("huawei")) {
            // Fixed 3500 ms for Huawei channels. There is no stored override here.
            delayTime = 3500;
        }
        DebugLog.logPrint("我的马甲 Track,delayTime：" + delayTime);
        Tracking.initWithKeyAndChannelId(AppContextHolder.INSTANCE.getApplication(), initParameters);
        // The OAID goes into the oaidByUm cache. On non-Huawei devices TrackAgent.isEmpty rejects
        // values such as "null" and "unknown".
        ActivityStack.mainHandler.postDelayed(() -> {
            isInit = true;
            String id = Tracking.getOaid(Utils.getApp());
            DebugLog.logPrint("我的马甲 Track：" + id);
            DebugLog.logPrint("热云统计 激活："+ id);
            if (AppConfig.isHuaweiBrand()) {
                if (AppUtils.isValidOaid(id)) {
                    AppConfig3.INSTANCE.setOaidByUmData(id);
                }
            } else {
                if (!TrackAgent.isEmpty(id)) {
                    AppConfig3.INSTANCE.setOaidByUmData(id);
                }
            }
        }, delayTime);
    }

    /**
     * Re-inits with the key and channel that startInit last stored in CallState.
     */
    private static void initReYun() {
        init(AppContextHolder.INSTANCE.getApplication(),CallState.INSTANCE.getAppKey(), CallState.INSTANCE.getChannelId());
    }

    /**
     * Sent immediately, with no re-init or delay.
     */
    public static void setEvent(String loginEvent) {
        Tracking.setEvent(loginEvent);
    }

    public static void setdebug(Boolean debugMode) {
        Tracking.setDebugMode(debugMode);
    }

}
