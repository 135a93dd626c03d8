/*
 * Fetches the OSS configuration from the server, caches it through DataUtil and hands out the
 * bucket name, endpoint and source domain read from that cache. loadConfig lets one request run at
 * a time: while a request is in flight and under sixty seconds old, further calls only replace the
 * static callback. requestConfig's handler clears loading and, on success, caches the reply. It
 * then calls the stored callback, then the one captured at send time if that one differs, and
 * finally clears the stored one. The three fetch methods share one shape: read the cached string,
 * then either return it or go through loadConfig and read it again.
 */
package app.api;

import android.app.Activity;
import android.content.Context;

import com.jaltavel.baselibrary.bean.TLDCOssRespond;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.callback.CallbackString;
import com.jaltavel.baselibrary.callback.RequestCallback;

import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.DebugLog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;

/**
 * Oss加载文件进行配置
 */
public class OssConfigManager {
    private static OssConfigManager instance;
    /**
     * Static so that calls ignored while loading can still receive the in-flight result; set only
     * by loadConfig and cleared after each reply.
     */
    private static RequestCallback callback;
    /**
     * Static and 0 at first, so the first loadConfig call always finds the window expired.
     */
    private static long lastRequestTime;
    //请求过期时间
    private final static long expiredTime = 60000;
    /**
     * Cleared when the request ends or by an expiry check. While a request is in flight, further
     * loadConfig calls only update the stored callback and send nothing.
     */
    private static boolean loading;

    private OssConfigManager() {
    }

    /**
     * 获取Oss配置管理
     *
     * @return 返回管理实例
     */
    public static OssConfigManager getInstance() {
        if (instance == null) {
            synchronized (OssConfigManager.class) {
                if (instance == null) instance = new OssConfigManager();
            }
        }
        return instance;
    }

    /**
     * The activity argument is not used; the message is shown through AppUtil's toast.
     */
    private void showUploadError(Activity context) {
        AppUtil.showToast("图片上传异常，请稍后重新再试！");
    }

    private void requestConfig(Context context, long userId, RequestCallback callback) {
        FindPresenter presenter = new FindPresenter();
        presenter.requestOssInfo(new TLDCTest(userId), new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int requestTag) {
                super.onFail(msg, code, requestTag);
                loading = false;
                // The shared callback is called first and then the one captured for this request,
                // if it is a different one. The shared one is cleared afterwards, whichever way the
                // request ends.
                if (OssConfigManager.callback != null) {
                    OssConfigManager.callback.onFail(msg, code, requestTag);
                }
                // Example: call A sends with cbA and stores cbA; call B arrives while loading and
                // stores cbB. When the reply comes, cbB runs first, then cbA here because it
                // differs, so each sees the result once.
                if (callback != null && callback != OssConfigManager.callback) {
                    callback.onFail(msg, code, requestTag);
                }
                OssConfigManager.callback = null;
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int requestId) {
                super.onSuccess(data, msg, code, requestId);
                loading = false;
                // Cached before any callback runs, so callbacks reading DataUtil already see the
                // new values.
                DataUtil.cacheConfig(context, (TLDCOssRespond) data);
                if (OssConfigManager.callback != null) {
                    OssConfigManager.callback.onSuccess(data, msg, code, requestId);
                }
                if (callback != null && callback != OssConfigManager.callback) {
                    callback.onSuccess(data, msg, code, requestId);
                }
                OssConfigManager.callback = null;
            }
        });
    }

    /**
     * Calls callback once on each path. It gets an empty string for a null activity, for an id
     * that is still 0 after the fallback, or for a failed request.
     */
    public void fetchBucketName(Activity activity, long requestId, CallbackString callback) {
        String bucketName = DataUtil.getBucketName(activity);
        // When AppUtils.isValid accepts the cached name, a request is made and the name is read
        // again after caching; otherwise the cached string is passed back as it is.
        if (AppUtils.isValid(bucketName)) {
            if (requestId == 0) {
                // A zero id falls back to the current user's id from CacheData.
                requestId = CacheData.INSTANCE.getMUserId();
            }
            // A null activity gives an empty string without a toast, because showUploadError is
            // not reached.
            if (activity == null) {
                callback.onBack("");
                return;
            }
            // Still 0 after the fallback: the user sees the upload error toast and the caller gets
            // an empty string.
            if (requestId == 0) {
                showUploadError(activity);
                callback.onBack("");
                return;
            }
            loadConfig(activity, requestId, new RequestCallback() {
                @Override
                public void onFail(String msg, int code, int arg) {
                    //网络获取数据失败
                    showUploadError(activity);
                    callback.onBack("");
                }

                @Override
                public void onSuccess(Object o, String msg, int code, int arg) {
                    //加载成功
                    TLDCOssRespond data = (TLDCOssRespond) o;
                    // The reply is cached again here before the name is read back from DataUtil.
                    DataUtil.cacheConfig(activity, data);
                    callback.onBack(DataUtil.getBucketName(activity));
                }
            });
        } else {
            callback.onBack(bucketName);
        }
    }

    /**
     * Same flow as fetchBucketName, but reads and returns the OSS endpoint.
     */
    public void fetchOssEndPoint(Activity activity, long requestId, CallbackString callback) {
        String ossEndpoint = DataUtil.getOssEndPoint(activity);
        if (AppUtils.isValid(ossEndpoint)) {
            if (requestId == 0) {
                requestId = CacheData.INSTANCE.getMUserId();
            }
            if (activity == null) {
                callback.onBack("");
                return;
            }
            if (requestId == 0) {
                showUploadError(activity);
                callback.onBack("");
                return;
            }
            loadConfig(activity, requestId, new RequestCallback() {
                @Override
                public void onFail(String msg, int code, int arg) {
                    //网络获取数据失败
                    showUploadError(activity);
                    callback.onBack("");
                }

                @Override
                public void onSuccess(Object o, String msg, int code, int arg) {
                    //加载成功
                    TLDCOssRespond data = (TLDCOssRespond) o;
                    DataUtil.cacheConfig(activity, data);
                    callback.onBack(DataUtil.getOssEndPoint(activity));
                }
            });
        } else {
            callback.onBack(ossEndpoint);
        }
    }

    /**
     * Same flow as fetchBucketName, but reads and returns the source domain.
     */
    public void fetchSourceDomain(Activity activity, long requestId, CallbackString callback) {
        String sourceDomain = DataUtil.getSourceDomain(activity);
        if (AppUtils.isValid(sourceDomain)) {
            if (requestId == 0) {
                requestId = CacheData.INSTANCE.getMUserId();
            }
            if (activity == null) {
                callback.onBack("");
                return;
            }
            if (requestId == 0) {
                showUploadError(activity);
                callback.onBack("");
                return;
            }
            loadConfig(activity, requestId, new RequestCallback() {
                @Override
                public void onFail(String msg, int code, int arg) {
                    //网络获取数据失败
                    showUploadError(activity);
                    callback.onBack("");
                }

                @Override
                public void onSuccess(Object o, String msg, int code, int arg) {
                    //加载成功
                    TLDCOssRespond data = (TLDCOssRespond) o;
                    DataUtil.cacheConfig(activity, data);
                    callback.onBack(DataUtil.getSourceDomain(activity));
                }
            });
        } else {
            callback.onBack(sourceDomain);
        }
    }

    /**
     * 加载Oss配置
     *
     * @param context  页面提供的上下文
     * @param callback 数据获取接口，可能成功，可能失败
     */
    public synchronized void loadConfig(Context context, long userId, RequestCallback callback) {
        // Both the instance monitor and the class monitor are held, so calls are serialized across
        // threads.
        synchronized (OssConfigManager.class) {
            // A null callback leaves the stored one in place, while the request still captures
            // null.
            if (callback != null) {
                OssConfigManager.callback = callback;
            }
            if (isExpired()) {
                //如果超时，直接进行处理
                loading = false;
            }
            if (loading) {
                //正在请求数据，直接忽略
                DebugLog.logInfo("首页数据banner正在加载");
                return;
            }
            // A null context falls back to the application from ActivityStack, so caching still
            // has a context.
            if (context == null) {
                context = ActivityStack.getApplication();
            }
            // The flag and the time are set before the send, so a call arriving during the request
            // sees it as in flight.
            loading = true;
            lastRequestTime = System.currentTimeMillis();
            requestConfig(context, userId, callback);
        }
    }

    /**
     * 超时判断
     */
    private boolean isExpired() {
        // Example: sent at t=0 with no reply, a call at 59999 ms is ignored and a call at 60000 ms
        // sends again.
        return (System.currentTimeMillis() - lastRequestTime) >= expiredTime;
    }
}
