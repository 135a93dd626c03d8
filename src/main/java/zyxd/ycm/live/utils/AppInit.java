/*
 * Fetches the app-init configuration on a background thread, stores parts of it in preference
 * stores and the whole result as JSON, and answers later queries by parsing that JSON back. init
 * starts a thread that calls startInitConfig. Each failure schedules init again on the main
 * handler after five seconds, so requests repeat until one succeeds. resetInit sets the static
 * isChangeNet flag first, so the next outcome shows a toast and, on success, posts an
 * EventChangeNet. Most getters go through getInitInfo and fall back to an empty string, zero,
 * false or a fixed default when it returns null.
 */
package zyxd.ycm.live.utils;

import android.text.TextUtils;

import app.register.UserSession;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCAppInitResult;
import com.jaltavel.baselibrary.event.EventChangeNet;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.event.EventDispatcher;

import app.media.ActivityStack;
import app.push.AppConfig;
import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.BooleanStore;
import app.media.DebugLog;
import app.media.NetworkState;
import app.media.PreferenceStore;
import app.media.ToastUtils;

import zyxd.ycm.live.data.CacheData;

/**
 * 项目启动初始化
 */
public class AppInit implements AppInitImpl {

    private AppInit() {
    }

    private static AppInit ourInstance;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static AppInit getInstance() {
        if (ourInstance == null) {
            synchronized (AppInit.class) {
                if (ourInstance == null) ourInstance = new AppInit();
            }
        }
        return ourInstance;
    }

    /**
     * Returns at once; the retry path in onFail calls this again, so each retry starts a fresh
     * thread.
     */
    public void init() {
        new Thread(() -> {
            DebugLog.logFlow("初始化");
            startInitConfig();
        }).start();
    }

    private void startInitConfig() {
        ApiRequests.initApp(new ApiCallback() {
            @Override
            public void onFail(String message, int code, int subCode) {
                DebugLog.logFlow("初始化失败");
                // Retry after 5000 ms with no limit on attempts, so failures keep retrying until a
                // call succeeds.
                ActivityStack.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.logFlow("初始化失败 重试");
                        init();
                    }
                }, 5 * 1000);
                // Only a failure that follows resetInit shows this toast; clearing the flag keeps
                // the automatic retries silent.
                if (isChangeNet) {
                    isChangeNet = false;
                    ToastUtils.showMessage("网络切换失败，换另一个试试");
                }
                // domainFail is raised only when NetworkState.isGoodWeather() returns true; the
                // next success clears it again.
                if (NetworkState.isGoodWeather()) {
                    domainFail = true;
                }
            }

            @Override
            public void onSuccess(Object data, String message, int code, int cmd) {
                super.onSuccess(data, message, code, cmd);
                // The cast requires initApp to deliver a TLDCAppInitResult; any other type throws
                // ClassCastException here.
                TLDCAppInitResult info = (TLDCAppInitResult) data;
                DebugLog.logPrint("今天天气真的好好啊~1:" + info.getO());

                domainFail = false;
                // The boolean from getO() is stored in the static field as 1 or 0.
                if (info.getO()) {
                    AppConfig.xiaomiSupportCache = 1;
                } else {
                    AppConfig.xiaomiSupportCache = 0;
                }

                // These four values go into PreferenceStore separately, and the full JSON is saved
                // below, so both are refreshed on every success.
                PreferenceStore.INSTANCE.setPartyConfig(info.getR());
                PreferenceStore.INSTANCE.setActivityConfig(info.getQ());
                PreferenceStore.INSTANCE.setGuideConfig(info.getT());
                PreferenceStore.INSTANCE.setLantaRenEntrance(info.getLantaRenEntranceSwitch());

                // getInitInfo parses this saved string back, so every getter reflects the latest
                // successful response.
                Gson gson = new Gson();
                String json = gson.toJson(info);
                AppPrefs.INSTANCE.setAppInitData(json);
                // Success after resetInit: clear the flag, show the toast and post
                // EventChangeNet(true).
                if (isChangeNet) {
                    isChangeNet = false;
                    ToastUtils.showMessage("网络切换成功");
                    EventDispatcher.getDefault().post(new EventChangeNet(true));
                }
            }
        });
    }

    /**
     * isChangeNet marks that the next init outcome follows resetInit; domainFail records that the
     * last init failed while isGoodWeather() was true.
     */
    public static boolean isChangeNet = false;
    public static boolean domainFail = false;

    public void resetInit() {
        // The flag must be set before init starts its thread, so that the callback sees it.
        isChangeNet = true;
        init();
    }

    public boolean checkAppAudit() {
        // Reads a stored boolean directly, independent of the init result; it is false when the
        // key was never written.
        return BooleanStore.INSTANCE.getBoolean("key_is_review_user", false);
    }

    @Override
    public TLDCAppInitResult getInitInfo() {
        // The saved JSON is parsed again on every call; the result is null when nothing was saved
        // or fromJson throws, and callers treat null as no data.
        final String json = AppPrefs.INSTANCE.getAppInitData();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        TLDCAppInitResult result = null;
        try {
            result = gson.fromJson(json, TLDCAppInitResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean isCheckServer() {
        // Gate on a fixed channel literal: if it does not contain "huawei" after lowercasing,
        // false is returned without reading the cached result.
        if (!"uio_fjjy_yyb".toLowerCase().contains("huawei")) {
            DebugLog.logPrint("hw--渠道");
            return false;
        }
        TLDCAppInitResult info = getInitInfo();
        if (info != null) {
            DebugLog.logPrint("hw--渠道--是否提审= " + info.getO());
            return info.getO();
        }
        return false;
    }

    @Override
    public boolean isNeedInviteCode() {
        TLDCAppInitResult info = getInitInfo();
        if (info != null) {
            return info.getA();
        }
        return false;
    }

    @Override
    public String defaultIconBoy() {
        TLDCAppInitResult info = getInitInfo();
        String icon = "";
        if (info != null) {
            icon = info.getE();
        }
        return icon;
    }

    @Override
    public String getDefaultIcon() {
        // Sex code 1 selects the girl icon; any other value falls through to the boy icon.
        if (AppUtils.getSex() == 1) {
            return defaultIconGirl();
        } else {
            return defaultIconBoy();
        }
    }

    @Override
    public String defaultIconGirl() {
        TLDCAppInitResult info = getInitInfo();
        String icon = "";
        if (info != null) {
            icon = info.getK();
        }
        return icon;
    }

    @Override
    public int checkCodeLength() {
        TLDCAppInitResult info = getInitInfo();
        // 0 when no init data has been saved.
        int codeLength = 0;
        if (info != null) {
            codeLength = info.getM();
        }
        return codeLength;
    }

    @Override
    public String birthdayEarly() {
        TLDCAppInitResult info = getInitInfo();
        String birth = "";
        if (info != null) {
            // registerStatus 0 selects getG(), and any other value selects getB().
            if (UserSession.registerStatus == 0) {
                birth = info.getG();
            } else {
                birth = info.getB();
            }
            DebugLog.logPrint("获取默认的生日信息 early,girl:" + info.getG() + "_boy:" + info.getB());
        }
        // An empty result covers both missing init data and an empty server value; either one
        // falls back to the fixed date.
        if (TextUtils.isEmpty(birth)) {
            birth = "1948/03/05";
        }
        return birth;
    }

    @Override
    public String birthdayLate() {
        TLDCAppInitResult info = getInitInfo();
        String birth = "";
        if (info != null) {
            if (UserSession.registerStatus == 0) {
                birth = info.getH();
            } else {
                birth = info.getC();
            }
            DebugLog.logPrint("获取默认的生日信息 late,girl:" + info.getH() + "_boy:" + info.getC());
        }
        if (TextUtils.isEmpty(birth)) {
            birth = "2005/03/05";
        }
        return birth;
    }

    @Override
    public String birthdayDefault() {
        TLDCAppInitResult info = getInitInfo();
        String birth = "";
        if (info != null) {
            // This one branches on CacheData.getMSex() == 0 rather than on
            // UserSession.registerStatus, and its fallback dates are chosen by the same value.
            if (CacheData.INSTANCE.getMSex() == 0) {
                birth = info.getL();
            } else {
                birth = info.getF();
            }
            DebugLog.logPrint("获取默认的生日信息1：" + birth);
        }
        if (TextUtils.isEmpty(birth)) {
            if (CacheData.INSTANCE.getMSex() == 0) {
                birth = "1995/01/01";
            } else {
                birth = "1990/01/01";
            }
        }
        DebugLog.logFlow("获取默认的生日信息：" + birth);
        return birth;
    }

    @Override
    public String privateAgreement() {
        TLDCAppInitResult info = getInitInfo();
        String def = "";
        if (info != null) {
            def = info.getI();
        }
        // The page name from getI() is appended to a fixed base; for example, "a.html" yields base
        // + "a.html", and an empty value uses the built-in page name.
        String base = "https://h5.app.example/";
        if (TextUtils.isEmpty(def)) {
            def = "app-proctol.html";
        }
        return base + def;
    }

    @Override
    public String userAgreement() {
        TLDCAppInitResult info = getInitInfo();
        String def = "";
        if (info != null) {
            def = info.getJ();
        }
        String base = "https://h5.app.example/";
        // Same scheme as privateAgreement, but the page name comes from getJ() and has its own
        // built-in fallback.
        if (TextUtils.isEmpty(def)) {
            def = "app-user-service.html";
        }
        return base + def;
    }
}
