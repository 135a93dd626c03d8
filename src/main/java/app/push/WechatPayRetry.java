/*
 * Loads recharge info for the cached user and retries failed requests one second apart.
 * getRetryTimes returns the retry count taken from the last successful response. payWithRetry
 * resets both counters and sends the first request. onFail reposts through retry until
 * requestCount passes 5, so one call makes at most six requests before the callback receives null.
 * disableRetry sets the count to 10, so the next failure stops instead of retrying.
 */
package app.push;

import com.jaltavel.baselibrary.bean.TLDCRechargeInfo;
import com.jaltavel.baselibrary.callback.CallBackObj;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.media.ActivityStack;
import app.media.DebugLog;

import zyxd.ycm.live.data.CacheData;

public class WechatPayRetry {

    /**
     * -1 until a successful response sets it from getE().
     */
    private static int retryTimes = -1;
    private static int requestCount = 0;

    public static void payWithRetry(CallBackObj callback, int payType) {
        retryTimes = -1;
        requestCount = 0;
        requestWithRetry(callback, CacheData.INSTANCE.getMUserId(), payType);
    }

    private static void requestWithRetry(CallBackObj callback, long userId, int type) {
        ++requestCount;

        ApiRequests.loadRechargeInfo(userId, null, type, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String text, int code, int pos) {
                super.onSuccess(data, text, code, pos);

                TLDCRechargeInfo rechargeInfo = (TLDCRechargeInfo) data;
                DebugLog.logFlow("微信支付 重试次数：" + rechargeInfo.getE());
                retryTimes = rechargeInfo.getE();

                if (callback != null) {
                    callback.onBack(data);
                }
            }

            @Override
            public void onFail(String text, int code, int pos) {
                super.onFail(text, code, pos);
                // requestCount is incremented before each request, so the sixth failure (count 6)
                // is the first to end the retries.
                if (requestCount > 5) {
                    if (callback != null) {
                        callback.onBack(null);
                    }
                } else {
                    // 1秒后重试
                    ActivityStack.mainHandler.postDelayed(() -> {
                        retry(callback, userId, type);
                    }, 1000);
                }
            }
        });

    }

    private static void retry(CallBackObj callback, long userId, int type) {
        requestWithRetry(callback, userId, type);
    }

    public static void disableRetry() {
        requestCount = 10;
    }

    public static int getRetryTimes() {
        return retryTimes;
    }
}
