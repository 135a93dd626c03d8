/*
 * Fetches the signed-in user's personal info, keeps the latest response in the singleton, and
 * copies its fields into static settings and caches. updateHomeConfig starts the request on a new
 * thread. On success, startInitHomeConfig stores the info, writes AppConfig2, AppConfig3, AppPrefs
 * and CacheData, posts the caller's success and the unread-task check to the main thread, and
 * broadcasts a TLDCUserInfoUpdate on EventBus. initShowUnRead reports the stored info's
 * task-reward flag to the registered callback, and recycle clears both the info and that callback.
 */
package zyxd.ycm.live.utils;

import com.jaltavel.baselibrary.bean.TLDCUserInfo;
import com.jaltavel.baselibrary.bean.TLDCUserInfoUpdate;
import com.jaltavel.baselibrary.callback.CallbackBoolean;
import com.jaltavel.baselibrary.callback.RequestCallback;

import app.api.ApiCallback;
import app.api.ApiRequests;

import user.AvatarUtil;

import org.greenrobot.eventbus.EventBus;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppConfig3;
import app.media.AppPrefs;
import app.media.DebugLog;

import zyxd.ycm.live.data.CacheData;

/**
 * 用户信息改动
 */
public class MyUserInfoInit {

    private static final String TAG = "MyUserInfoInit_";
    private static volatile MyUserInfoInit ourInstance;
    public static final int INIT_SUCCESS = 1;           //初始化成功
    public static final int INIT_FAIL = 0;           // 初始化失败

    /**
     * Null until the first successful response and again after recycle; getInfo returns it as it
     * is, so callers must handle null.
     */
    private TLDCUserInfo info;

    public static MyUserInfoInit getInstance() {
        if (ourInstance == null) {
            synchronized (MyUserInfoInit.class) {
                if (ourInstance == null) {
                    ourInstance = new MyUserInfoInit();
                }
            }
        }
        return ourInstance;
    }

    private MyUserInfoInit() {
    }

    public TLDCUserInfo getInfo() {
        return info;
    }

    /**
     * 更新信息
     */
    public void updateHomeConfig(RequestCallback callback) {
        // Each call starts its own thread and request, so overlapping calls are not merged, and
        // the response that arrives last overwrites info.
        new Thread(() -> startInitHomeConfig(callback)).start();

    }


    /**
     * Holds a single listener; each call to setShowUnReadCallback replaces the previous one.
     */
    private CallbackBoolean showUnReadCallback;

    public void setShowUnReadCallback(CallbackBoolean callback) {
        this.showUnReadCallback = callback;
    }


    public void initShowUnRead() {
        // Without stored info there is no flag to report, so the callback is not called.
        if (info == null) {
            return;
        }
        boolean showUnRead = info.isHaveTaskReward();
        DebugLog.logFlow(TAG + "任务未完成：" + showUnRead);
        if (showUnReadCallback != null) {
            showUnReadCallback.onBack(showUnRead);
        }
    }


    public void recycle() {
        // The callback is cleared as well, so later successes do not report the unread flag until
        // a new callback is registered.
        info = null;
        showUnReadCallback = null;
    }

    /**
     * 开始请求个人基本信息, 不做处理, 做处理放在外面
     */
    private void startInitHomeConfig(RequestCallback callback) {

        ApiRequests.getMyPersonalInfo(null, 0, new ApiCallback() {
            @Override
            public void onFail(String errMsg, int errCode, int index) {
                super.onFail(errMsg, errCode, index);
                // The failure is passed on to the main thread only when a callback was given;
                // otherwise nothing happens beyond the super call.
                if (callback != null) {
                    ActivityStack.mainHandler.post(() -> {
                        if (callback != null) {
                            callback.onFail(errMsg, errCode, index);
                        }
                    });
                }

            }

            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                // For null data, or data of any type other than TLDCUserInfo, the caller's
                // callback is never called, neither success nor failure.
                if (data == null) {
                    return;
                }
                if (data instanceof TLDCUserInfo) {
                    // Assigned on the request's callback thread before anything is posted to the
                    // main thread, so getInfo can return the new info before the caller's
                    // onSuccess runs.
                    info = (TLDCUserInfo) data;


                    AvatarUtil.userInfo = info;

                    AppConfig2.sessionTimeout = info.isSyncHelloMsg();
                    AppConfig2.pageSizeLimit = info.getAuthHello();
                    AppConfig2.maxUploadCount = info.getShowLocation();
                    AppConfig2.refreshIntervalSec = info.getShowIpLocation();

                    AppConfig2.bannerIndex = info.getHideLev();

                    AppConfig2.selectedTab = info.getSuperWomanSwitch();
                    AppConfig2.isEditing = info.isSuperUser();
                    AppConfig2.isRefreshing = info.getB1();
                    AppConfig2.pendingRetry = info.getWechatInOff();
                    // A null phone number or WeChat ID is stored as an empty string, so these
                    // cache entries always hold a non-null value.
                    if (info.getPhoneNum() == null) {
                        CacheData.INSTANCE.setSetPhoneNumber("");
                    } else {
                        CacheData.INSTANCE.setSetPhoneNumber(info.getPhoneNum());
                    }
                    if (info.getWechatId() == null) {
                        CacheData.INSTANCE.setSetWeChatId("");
                    } else {
                        CacheData.INSTANCE.setSetWeChatId(info.getWechatId());
                    }
                    CacheData.INSTANCE.setMSex(info.getB());
                    CacheData.INSTANCE.setMsgAuth(info.getMsgAuth());
                    CacheData.INSTANCE.setMAvatar(info.getL());
                    CacheData.INSTANCE.setVip(info.isVip());
                    CacheData.INSTANCE.setVipExpirationTime(info.getVipTimestamp());
                    CacheData.INSTANCE.setSVip(info.isSvip());
                    CacheData.INSTANCE.setSvipExpirationTime(info.getSVipTimestamp());

                    //勿扰模式
                    DebugLog.logInfo(TAG + "勿扰模式入口开关--" + info.getQuietModel()
                            + "--是否客户端混流：" + info.getMixedFlow());
                    AppConfig3.INSTANCE.setSvipDisturbSwitch(info.getQuietModel());
                    //是否客户端混流
                    AppConfig3.INSTANCE.setMixVideo(info.getMixedFlow());


                    AppPrefs.INSTANCE.setYoungSetting(info.getTeenModel());


                    CacheData.INSTANCE.setUserCharmLevel(info.getCharmLev());
                    // Reads back the sex value just written from this response, so the check uses
                    // fresh data. When the value is not 0, the stored video time keeps its earlier
                    // value.
                    if (CacheData.INSTANCE.getMSex() == 0) {
                        //通话时长
                        CacheData.INSTANCE.setVideoTime(info.getLimitSecond());
                    }

                    // initShowUnRead runs only when a callback was passed, and it runs after the
                    // caller's onSuccess on the main thread.
                    if (callback != null) {
                        ActivityStack.mainHandler.post(() -> {
                            if (callback != null) {
                                callback.onSuccess(data, msg, code, index);
                            }
                            initShowUnRead();
                        });
                    }

                    // Posted for every TLDCUserInfo response, whether or not a callback was
                    // passed.
                    EventBus.getDefault().post(new TLDCUserInfoUpdate());
                }
            }
        });
    }
}
