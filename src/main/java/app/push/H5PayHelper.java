/*
 * Runs the H5 payment flow with static state, so one pending order is tracked at a time. startPay
 * clears the counters and requests an order. A failed request is retried; a successful one whose
 * content is a URL string stores the order id and amount and opens the WxHFPay page. When the host
 * resumes, checkPayResult acts once per opened page and queries the order state, and a paid order
 * is reported to TrackAgent. The page counter is kept apart from this flow.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.TLDCOrderResponds;
import com.jaltavel.baselibrary.bean.TLDCOrderStateRespond;
import com.jaltavel.baselibrary.track.TrackAgent;

import app.api.ApiRequests;
import app.api.RequestCallback2;

import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.ToastUtils;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.web.WxHFPay;

public class H5PayHelper {

    /**
     * Page counter changed only by resetPageCount and incrementPageCount, and read through
     * getRequestCount.
     */
    private static int pageCount = 0;
    /**
     * Order requests made since the last startPay; it is compared against 5 to decide when to stop
     * retrying.
     */
    private static int requestCount = 0;
    /**
     * Order id and amount from the last order response that held a URL, reused by checkPayResult
     * after the pay page closes.
     */
    private static String pendingOrderId;
    private static float pendingAmount;
    /**
     * Set once the pay page has been started and cleared by checkPayResult and startPay, so a
     * resume without a page launch queries nothing.
     */
    private static boolean browserOpened;

    // ==================== 订单查询 ====================

    public static void checkPayResult() {
        DebugLog.logFlow("请求h5支付 checkResult:" + browserOpened);
        if (!browserOpened) {
            return;
        }

        // Cleared before the query so that a second resume, or one without a new page launch, does
        // not query the same order again.
        browserOpened = false;
        DebugLog.logFlow("请求h5支付 checkResult:" + pendingAmount + " " + pendingOrderId);
        if (pendingAmount > 0 && !TextUtils.isEmpty(pendingOrderId)) {
            checkOrderState(pendingAmount, pendingOrderId);
        }
    }

    /**
     * 查询订单支付状态，支付成功后上报付费埋点
     */
    public static void checkOrderState(final float amount, final String orderId) {
        DebugLog.logFlow("请求h5支付:" + amount + " orderId:" + orderId);
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        ApiRequests.queryOrderState(orderId, null, new RequestCallback2() {
            @Override
            public void onFail(String msg, int code, int errCode) {
                super.onFail(msg, code, errCode);
                DebugLog.logFlow("请求h5支付 订单支付异常：" + msg + " code:" + code);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int extra) {
                super.onSuccess(data, msg, code, extra);
                TLDCOrderStateRespond response = (TLDCOrderStateRespond) data;
                DebugLog.logFlow("请求h5支付 订单支付成功：" + response.toString());
                // Only a response whose flag reports the order as paid is tracked; a failed query
                // is only logged.
                if (response.getB()) {
                    trackPayment(amount, orderId);
                }
            }
        });
    }

    // ==================== 支付启动 ====================

    protected static void startPay(Activity activity, int payType, long type) {
        // Must be reset before requestPayUrl, which increments it before each attempt.
        requestCount = 0;
        browserOpened = false;
        long userId = CacheData.INSTANCE.getMUserId();
        // The long type argument is passed through as the foodId argument of getOrderInfo.
        requestPayUrl(activity, userId, payType, type);
    }

    private static void openBrowser(Activity activity, String url, int goodsId) {
        try {
            // The pay page opens in the app's own H5 pay page (WxHFPay), which checks the order
            // when it closes.
            Intent intent = new Intent(activity, WxHFPay.class)
                    .putExtra("payWebUrl", url)
                    .putExtra("payWebOrderId", pendingOrderId)
                    .putExtra("payWebPrice", pendingAmount)
                    .putExtra("payWebGoodsId", goodsId);
            activity.startActivity(intent);
            // This is set only when startActivity did not throw; otherwise checkPayResult stays a
            // no-op.
            browserOpened = true;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logFlow("请求h5支付,starBrow");
        }
    }

    private static void handleOrderResponse(Activity activity, TLDCOrderResponds response, int payType) {
        // A response with no content opens nothing and leaves the pending order and the upload
        // flag unchanged.
        if (response.getC() == null) {
            return;
        }
        // The getE flag is cached before the content check, so it is updated even when the content
        // is not a URL string.
        boolean isUploadRecharge = response.getE();
        CacheData.INSTANCE.setUploadRecharge(isUploadRecharge);
        DebugLog.logFlow("是否进行付费上报：" + isUploadRecharge);
        try {
            Object data = response.getC();
            // Only string content is used, as the pay page URL; any other type is dropped without
            // opening a page.
            if (data instanceof String) {
                String content = data.toString();
                pendingAmount = response.getD();
                pendingOrderId = AppUtil.toString(response.getB());
                // The pay type is the value that goes into the payWebGoodsId extra.
                openBrowser(activity, content, payType);
                DebugLog.logFlow("请求h5支付：");
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logFlow("请求h5支付,异常：");
        }
    }

    private static void retryPayRequest(Activity activity, long userId, int payType, long foodId) {
        requestPayUrl(activity, userId, payType, foodId);
    }

    private static void requestPayUrl(Activity activity, long userId, int payType, long foodId) {
        // Counts this attempt, so the first request after startPay makes it 1.
        requestCount++;
        ApiRequests.getOrderInfo(userId, payType, 16, foodId, null, new RequestCallback2() {
            @Override
            public void onFail(String msg, int code, int errCode) {
                super.onFail(msg, code, errCode);
                DebugLog.logFlow("请求h5支付：失败：" + msg);
                // Attempts one to five retry after 1 second on failure; the sixth failure shows
                // the message instead, so at most six requests are made per startPay.
                if (requestCount > 5) {
                    ToastUtils.showMessage(msg);
                } else {
                    ActivityStack.mainHandler.postDelayed(() -> retryPayRequest(activity, userId, payType, foodId), 1000);
                }
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int extra) {
                super.onSuccess(data, msg, code, extra);
                DebugLog.logFlow("请求h5支付：成功：" + data.toString());
                TLDCOrderResponds response = (TLDCOrderResponds) data;
                handleOrderResponse(activity, response, payType);
            }
        });
    }

    // ==================== 埋点 ====================

    private static void trackPayment(float amount, String orderId) {
        // Every tracked payment is reported in CNY with the WeChat pay method, whatever the order.
        String currency = "CNY";
        String paymentMethod = "weixinpay";
        TrackAgent.setPayment(orderId, paymentMethod, currency, amount);
    }

    // ==================== 页面计数 ====================

    protected static int getRequestCount() {
        return pageCount;
    }

    protected static void resetPageCount() {
        pageCount = 0;
    }

    protected static void incrementPageCount() {
        pageCount++;
    }
}
