/*
 * Uploads the user's completed profile through FindPresenter, one upload at a time.
 * submitPerfectInfo stores the callback in a static field and clears loading once ten seconds have
 * passed since the last send. Otherwise it ignores calls while an upload is running. The handler
 * in uploadPerfectInfo clears loading and reports to whichever callback was stored last.
 */
package app.api;

import com.jaltavel.baselibrary.bean.TLDCPerfect;
import com.jaltavel.baselibrary.utils.http.CallbackObjectStrIntInt;

import app.media.DebugLog;

import zyxd.ycm.live.mvp.presenter.FindPresenter;

/**
 * 完善用户信息处理<br/>
 */
public class PerfectInfoUploader {
    private static PerfectInfoUploader instance;
    /**
     * Overwritten by every non-null callback, including ones whose call sends nothing; never
     * cleared, so a later reply reaches the last one set.
     */
    private static CallbackObjectStrIntInt callback;
    private static boolean loading;
    //记录上次请求时间
    private long lastRequestTime;
    //请求过期时间
    private final static long expiredTime = 10000;

    private static void uploadPerfectInfo(TLDCPerfect cancelData, CallbackObjectStrIntInt callback) {
        FindPresenter presenter = new FindPresenter();

        ApiCallback listener = new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int requestTag) {
                super.onFail(msg, code, requestTag);
                // onCallback gets null data on failure and 0 as its last argument on both paths.
                loading = false;
                if (PerfectInfoUploader.callback != null) {
                    DebugLog.logInfo("完善信息失败回调：msg= " + msg + "--code= " + code);
                    PerfectInfoUploader.callback.onCallback(null, msg, code, 0);
                }
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int requestId) {
                super.onSuccess(data, msg, code, requestId);
                loading = false;
                if (PerfectInfoUploader.callback != null) {
                    DebugLog.logInfo("完善信息成功回调：" + data);
                    PerfectInfoUploader.callback.onCallback(data, msg, code, 0);
                }
            }
        };
        DebugLog.logFlow("上传信息处理：" + cancelData);
        presenter.uploadUserInfo(cancelData, listener);
    }

    private PerfectInfoUploader() {
    }

    /**
     * 完善信息上传管理
     *
     * @return 返回管理实例
     */
    public static PerfectInfoUploader getInstance() {
        // Created lazily; the null check is repeated inside the lock, so concurrent first calls
        // share one instance.
        if (instance == null) {
            synchronized (PerfectInfoUploader.class) {
                if (instance == null) instance = new PerfectInfoUploader();
            }
        }
        return instance;
    }

    /**
     * 上传完善的用户信息
     *
     * @param cancelData 用户信息
     */
    public synchronized void submitPerfectInfo(TLDCPerfect cancelData, CallbackObjectStrIntInt callback) {
        // A call ignored while loading discards its cancelData; only the data of the upload
        // already running is sent.
        synchronized (PerfectInfoUploader.class) {
            if (callback != null) {
                PerfectInfoUploader.callback = callback;
            }
            if (isTimedOut()) {
                //如果超时，直接进行处理
                loading = false;
            }
            if (loading) {
                //正在请求数据，直接忽略
                DebugLog.logInfo("正在上传用户信息");
                return;
            }
            loading = true;
            lastRequestTime = System.currentTimeMillis();
            uploadPerfectInfo(cancelData, callback);
        }
    }

    /**
     * 超时判断
     */
    private boolean isTimedOut() {
        // Example: sent at t=0 with no reply, a submit at 9999 ms is ignored and one at 10000 ms
        // uploads again.
        return (System.currentTimeMillis() - lastRequestTime) >= expiredTime;
    }
}
