/*
 * Fetches the task configuration through ApiRequests.requestTask2 on a new thread and caches it as
 * JSON in AppPrefs. The getters parse that cached JSON back into beans. On success, the response
 * goes to TaskInfoHolder, then the newcomer gift, the comeback gift and the full response are
 * written, and INIT_SUCCESS is reported. Any other outcome reports INIT_FAIL to the optional
 * CallbackInt. Each getter returns null when nothing is cached or the JSON cannot be parsed.
 */
package zyxd.ycm.live.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCReComebackInfo;
import com.jaltavel.baselibrary.bean.TLDCSignInfo;
import com.jaltavel.baselibrary.bean.TLDCTaskResponds;
import com.jaltavel.baselibrary.bean.TLDCVideoGiftPackInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.push.TaskInfoHolder;

import app.media.AppPrefs;
import app.media.DebugLog;

public class TaskInit {

    /**
     * Result codes passed to the CallbackInt given to init.
     */
    public static final int INIT_FAIL = 0;
    public static final int INIT_SUCCESS = 1;

    public TLDCTaskResponds getInitInfo() {
        String config = AppPrefs.INSTANCE.getTaskInitConfig();
        DebugLog.logInfo("任务初始化数据信息= " + config);
        // Returns null both when nothing is cached and, through the catch, when the JSON fails to
        // parse.
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        TLDCTaskResponds info = null;
        try {
            info = new Gson().fromJson(config, TLDCTaskResponds.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取新人礼包数据
     */
    public TLDCVideoGiftPackInfo getNewcomerRewardsGift() {
        String config = AppPrefs.INSTANCE.getNewcomerGiftInfo();
        DebugLog.logInfo("新手礼包数据= " + config);
        // Null when no newcomer gift was ever saved, because startInitConfig writes it only when
        // getA is true.
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        TLDCVideoGiftPackInfo info = null;
        try {
            info = new Gson().fromJson(config, TLDCVideoGiftPackInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取回归礼包
     */
    public TLDCReComebackInfo getReComebackGiftInfo() {
        String config = AppPrefs.INSTANCE.getReComebackGiftInfo();
        DebugLog.logInfo("回归礼包数据= " + config);
        // Null until a response with getJ true has been saved.
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        TLDCReComebackInfo info = null;
        try {
            info = new Gson().fromJson(config, TLDCReComebackInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public void init() {
        new Thread(() -> {
            DebugLog.logFlow("初始化");
            // Works like init(CallbackInt) without a listener, so the response is only cached.
            startInitConfig(null);
        }).start();
    }

    public boolean isShowDailySign() {
        TLDCTaskResponds info = getInitInfo();
        if (info != null) {
            TLDCSignInfo signInfo = info.getB();
            DebugLog.logFlow("签到信息数据初始化：" + signInfo);
            // Returns true only when sign info exists, getA is true and getD is false. Missing
            // config or missing sign info gives false.
            if (signInfo != null && signInfo.getA() && !signInfo.getD())
                return true;
        }
        return false;
    }

    public void init(CallbackInt callback) {
        new Thread(() -> {
            DebugLog.logFlow("初始化");
            startInitConfig(callback);
        }).start();
    }

    private void startInitConfig(CallbackInt callback) {
        ApiRequests.requestTask2(new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int requestCode) {
                super.onFail(msg, code, requestCode);
                if (callback != null) {
                    // Server failures and successful responses of another type both report
                    // INIT_FAIL, so callers see a single failure code.
                    callback.onBack(INIT_FAIL);
                }
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int requestCode) {
                super.onSuccess(obj, msg, code, requestCode);
                if (obj instanceof TLDCTaskResponds) {
                    TLDCTaskResponds info = (TLDCTaskResponds) obj;
                    TaskInfoHolder.setResponds(info);
                    DebugLog.logFlow("任务初始化数据：" + info);
                    TLDCVideoGiftPackInfo tldcVideoGiftPackInfo = info.getD();
                    // The newcomer gift is saved only when present and getA is true; otherwise the
                    // earlier saved value stays.
                    if (tldcVideoGiftPackInfo != null && tldcVideoGiftPackInfo.getA()) {
                        DebugLog.logFlow("任务初始化数据,新手礼包：" + tldcVideoGiftPackInfo);
                        String newGiftInfo = new Gson().toJson(tldcVideoGiftPackInfo);
                        AppPrefs.INSTANCE.setNewcomerGiftInfo(newGiftInfo);
                    }
                    if (info.getJ()) {
                        // The comeback gift is rebuilt from getK, getL and getJ and saved only
                        // when getJ is true. When getJ is false, the old entry is left unchanged.
                        TLDCReComebackInfo tldcReComebackInfo = new TLDCReComebackInfo(info.getK(), info.getL(), info.getJ());
                        DebugLog.logFlow("任务初始化数据,回归礼包：" + tldcVideoGiftPackInfo);
                        String newGiftInfo = new Gson().toJson(tldcReComebackInfo);
                        AppPrefs.INSTANCE.setReComebackGiftInfo(newGiftInfo);
                    }

                    String s = new Gson().toJson(info);
                    // The full response is saved after both gift entries, and the callback fires
                    // last. A listener handling INIT_SUCCESS can therefore read all three through
                    // the getters.
                    AppPrefs.INSTANCE.setTaskInitConfig(s);
                    if (callback != null) {
                        callback.onBack(INIT_SUCCESS);
                    }
                } else {
                    if (callback != null) {
                        callback.onBack(INIT_FAIL);
                    }
                }
            }
        });
    }

}
