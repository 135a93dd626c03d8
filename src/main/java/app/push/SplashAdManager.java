/*
 * Fetches the server configuration (server type, base URL, package values and splash-ad data) and
 * reports to a PayCallback, with 1 for applied and 0 for not applied. requestDomainIfNeeded
 * answers 1 at once when a server type other than -1 is stored. Otherwise startRequest blocks
 * overlapping requests with the static loading flag, which is treated as stale after 30 s, and
 * then calls fetchDomain. On success the response is saved to prefs and applied to AppUtils and
 * CacheData, and handleResponse refreshes or clears the cached splash image. All state is static
 * and shared.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCUrlRequest;
import com.jaltavel.baselibrary.bean.TLDCUrlRespond;
import com.jaltavel.baselibrary.event.EventDomainState;
import com.jaltavel.baselibrary.eventbus.TLCFEventUpdatePhoneBt;

import app.api.ApiCallback;

import java.io.File;

import app.callback.PayCallback;

import app.media.FileUtil;
import app.media.AppPrefs;
import app.media.ActivityStack;
import app.media.MediaConfig;
import app.media.DeviceInfo;
import app.media.DebugLog;
import app.media.AppUtils;
import app.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.service.AdvertiseService;
import zyxd.ycm.live.utils.AppUtil;

public class SplashAdManager {
    /**
     * Holds the callback from the latest startRequest call, or null after reset. While it is set,
     * notifyResult reports to it in place of the callback passed in.
     */
    private static PayCallback callback;
    /**
     * Counts fetch failures and is cleared only by reset, not by a success. A retry is scheduled
     * while it is below 3, so one request sequence makes at most two automatic retries.
     */
    private static int failCount;
    /**
     * Set to true in startRequest and cleared in onFail or onSuccess. isRequestExpired overrides
     * it after 30 s.
     */
    private static boolean loading;
    /**
     * Time in milliseconds of the latest startRequest. It starts at 0, so the first expiry check
     * always passes.
     */
    private static long lastRequestTime;

    /**
     * The static callback wins over cb. If request A is in flight and B calls startRequest, B's
     * callback replaces A's, so A's result goes to B's callback.
     */
    private void notifyResult(int code, PayCallback cb) {
        PayCallback finalCallback = callback;
        if (finalCallback != null) {
            finalCallback.onUpdate(code);
        } else if (cb != null) {
            cb.onUpdate(code);
        }
    }

    /**
     * An empty image URL (getI) clears the three cached ad values and deletes the image at the
     * fixed splash path. Otherwise it stores the image URL, stores the jump URL (getK) or "" when
     * that is empty, and passes getJ on as the expiry time.
     */
    private void handleResponse(Context context, TLDCUrlRespond urlRespond) {
        if (TextUtils.isEmpty(urlRespond.getI())) {
            DebugLog.logInfo("FishManger---下载广告图---活动图片为空--清除当前活动缓存");
            CacheData.INSTANCE.setAdvertisePictureUrl("");
            CacheData.INSTANCE.setAdvertiseExpirationTime("");
            CacheData.INSTANCE.setAdvertiseJumpUrl("");
            String path = MediaConfig.Companion.getInstance().getPath(MediaConfig.MediaType2.images) + "/yidui_splash/advertise.jpg";
            FileUtil.deleteFile(path);
            return;
        }
        DebugLog.logInfo("未登录---闪屏图片不为空---" + urlRespond.getI() + "\n--跳转链接--" + urlRespond.getK() + "--活动时间--" + urlRespond.getJ());
        DebugLog.logFlow("当前开屏的链接 缓存：" + urlRespond.getI());
        AppPrefs.INSTANCE.setSplashUrl(urlRespond.getI());
        if (TextUtils.isEmpty(urlRespond.getK())) {
            CacheData.INSTANCE.setAdvertiseJumpUrl("");
        } else {
            CacheData.INSTANCE.setAdvertiseJumpUrl(urlRespond.getK());
        }
        downloadAdIfNeeded(context, urlRespond.getI(), urlRespond.getJ());
    }

    private static SplashAdManager instance;

    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) instance = new SplashAdManager();
            }
        }
        return instance;
    }

    /**
     * Has an effect only on the Huawei channel. Type 0 shows phone login and any other type hides
     * it. The event carries the raw type.
     */
    private void updatePhoneButtonState(int serverType) {
        // 是否显示 手机登录入口
        if (AppConfig.isHuaweiChannel()) {
            if (serverType == 0) {
                CacheData.INSTANCE.setShowPhoneLogin(true);
            } else {
                CacheData.INSTANCE.setShowPhoneLogin(false);
            }
            TLCFEventUpdatePhoneBt tLCFEventUpdatePhoneBt = new TLCFEventUpdatePhoneBt();
            tLCFEventUpdatePhoneBt.setState(serverType);
            EventBus.getDefault().post(tLCFEventUpdatePhoneBt);
        }
    }

    /**
     * The callback is replaced before the loading check. So even a call that is turned away with 0
     * redirects the result of the running request to nextCallback. A null activity falls back to
     * the main activity from ActivityStack.
     */
    private synchronized void startRequest(Activity activity, PayCallback nextCallback) {
        synchronized (SplashAdManager.class) {
            callback = nextCallback;
            if (isRequestExpired()) {
                loading = false;
            }

            if (loading) {
                notifyResult(0, nextCallback);
                AppUtil.showToast("正在加载中，请稍候！");
                return;
            }

            Activity currentActivity = activity;
            if (currentActivity == null) {
                currentActivity = ActivityStack.getMainActivity();
            }

            loading = true;
            // Marks the configuration as unresolved, so requestDomainIfNeeded keeps requesting
            // until onSuccess sets a real type.
            AppUtils.setServerType(-1);
            lastRequestTime = System.currentTimeMillis();

            RetrofitHelper.INSTANCE.reset();
            fetchDomain(currentActivity, nextCallback);
        }
    }

    /**
     * Passes the image URL and expiry time to AdvertiseService as the extras "advUrl" and
     * "advExceptionTime".
     */
    private void startAdService(Context context, String url, String exceptionTime) {
        Intent intent = new Intent(context, AdvertiseService.class);
        intent.putExtra("advUrl", url);
        intent.putExtra("advExceptionTime", exceptionTime);
        context.startService(intent);
    }

    /**
     * Expired once 30,000 ms have passed. For example, if a request started at t=0, a call at
     * t=31,000 clears loading and starts a new request.
     */
    private boolean isRequestExpired() {
        return System.currentTimeMillis() - lastRequestTime >= 30000L;
    }

    private void fetchDomain(final Activity currentActivity, final PayCallback nextCallback) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onFail(String errorMessage, int errorCode, int errorType) {
                loading = false;
                notifyResult(0, nextCallback);
                failCount++;
                ToastUtils.showMessage(errorMessage);
                EventBus.getDefault().post(new EventDomainState(false));
                if (failCount < 3) {
                    ActivityStack.mainHandler.postDelayed(() -> {
                        retryRequest(currentActivity, nextCallback);
                    }, 3000L);
                }
            }

            @Override
            public void onSuccess(Object data, String message, int successCode, int dataType) {
                // loading is cleared before the null check, so a null payload leaves the server
                // type at -1 and notifies no callback.
                super.onSuccess(data, message, successCode, dataType);
                loading = false;
                if (data == null) {
                    return;
                }

                TLDCUrlRespond result = ((TLDCUrlRespond) data);
                // The JSON snapshot is stored in prefs. A serialization error is only logged, so
                // the configuration is still applied.
                try {
                    DebugLog.logFlow("获取前缀链接结果信息：存储");
                    String json = new Gson().toJson(result);
                    DebugLog.logFlow("获取前缀链接结果信息：" + json);
                    AppPrefs.INSTANCE.setFishConfigInfo(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.logFlow("获取前缀链接结果信息：失败：" + e.getMessage());
                }

                int serverType = result.getA();

                if (serverType == 0) {
                    CacheData.INSTANCE.setCheckServer(false);
                } else {
                    CacheData.INSTANCE.setCheckServer(true);
                }

                updatePhoneButtonState(serverType);
                String baseUrl = result.getB();
                String url;
                // An empty field b picks one of two fallback hosts by server type. Otherwise "/"
                // is appended, so "abc" becomes "abc/".
                if (TextUtils.isEmpty(baseUrl)) {
                    if (serverType == 0) {
                        url = "https://gateway.app.example/";
                    } else {
                        url = "https://h5.app.example/";
                    }
                } else {
                    url = baseUrl + "/";
                }

                Log.d("ZyDomestic_", "ZyDomestic_服务器类型:" + serverType + " 男女包：" + result.getG() + " url:" + url);
                AppUtils.setBaseUrl(currentActivity, url);
                // Once this is set, requestDomainIfNeeded answers 1 without fetching again.
                AppUtils.setServerType(serverType);
                AppUtils.saveSexPackage(currentActivity, result.getG());
                AppUtils.saveUrlRespondD(currentActivity, result.getD());
                AppUtils.saveUrlRespondE(currentActivity, result.getE());
                AppUtils.saveUrlRespondF(currentActivity, result.getF());
                CacheData.INSTANCE.setVipAgreement(result.getH());
                handleResponse(currentActivity, result);
                RetrofitHelper.INSTANCE.reset();
                notifyResult(1, nextCallback);
            }

            private void retryRequest(Activity activity, PayCallback nextCallback) {
                SplashAdManager.this.startRequest(activity, nextCallback);
            }
        };

        // Sends the request only when AppUtils.isIntervalPassed(1000) returns true. Otherwise it
        // reports 0 without sending a request. The request carries the user id, the version name
        // and a fixed channel string.
        if (AppUtils.isIntervalPassed(1000)) {
            FindPresenter findPresenter = new FindPresenter();
            findPresenter.requestUrlPrefix(new TLDCUrlRequest(CacheData.INSTANCE.getMUserId(), DeviceInfo.INSTANCE.getVersionName(currentActivity), "uio_fjjy_yyb"), callback);
        } else {
            notifyResult(0, nextCallback);
        }
    }

    /**
     * Skips the download only when the image file exists and the cached picture URL equals
     * imageUrl. A null context falls back to the Application.
     */
    public void downloadAdIfNeeded(Context context, String imageUrl, String expireTime) {
        Context appContext = context;
        if (context == null) {
            appContext = ActivityStack.getApplication();
        }

        String filePath = MediaConfig.Companion.getInstance().getPath(MediaConfig.MediaType2.images) + "/yidui_splash/advertise.jpg";
        String currentUrl = CacheData.INSTANCE.getAdvertisePictureUrl();
        if (new File(filePath).exists() && currentUrl.equals(imageUrl)) {
            DebugLog.logInfo("不需要下载广告图---" + filePath + "---" + currentUrl);
        } else {
            DebugLog.logInfo("需要下载广告图---" + filePath + "---" + currentUrl);
            startAdService(appContext, imageUrl, expireTime);
        }
    }

    /**
     * Clears the retry count, callback, cached domain, base URL, server type and VIP agreement,
     * then fetches directly. This skips startRequest's loading guard, and the null callback means
     * results reach only a callback set later by startRequest.
     */
    public void reset(Activity activity) {
        failCount = 0;
        callback = null;
        RetrofitHelper.INSTANCE.reset();
        //重置
        AppConfig.cachedDomain = null;
        AppUtils.setBaseUrl(activity, null);
        AppUtils.setServerType(-1);
        CacheData.INSTANCE.setVipAgreement("");
        fetchDomain(activity, null);
    }

    /**
     * Answers 1 to a non-null callback when a server type is already stored. Otherwise it starts a
     * request.
     */
    public void requestDomainIfNeeded(Activity activity, PayCallback nextCallback) {
        // -1 表示尚未获取到服务器类型
        if (AppUtils.getServerType(activity) != -1) {
            if (nextCallback != null) {
                nextCallback.onUpdate(1);
            }
        } else {
            startRequest(activity, nextCallback);
        }
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private SplashAdManager() {
    }
}
