/*
 * Creates a recharge order on the server, pays it with the Alipay SDK, and reports the outcome.
 * startOrder and startOrderWithTime reset the shared retry counter and request an order with plat
 * type 15; a failed request is retried every second until the counter passes 5. A successful order
 * response stores whether payment should be reported, then runs payV2 on a new thread and hands
 * its result map to handlePayResult. That step shows a toast for the status code, reports success
 * to tracking or tells the server about an unpaid order, and clears the one-shot PayCallback set
 * by setPayCallback.
 */
package app.push;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jaltavel.baselibrary.bean.TLDCOrderResponds;
import com.jaltavel.baselibrary.event.PaySuccess;
import com.jaltavel.baselibrary.track.TrackAgent;

import app.api.ApiCallback;
import app.api.ApiRequests;

import java.util.Map;

import app.callback.PayCallback;

import app.event.OrderCompletedEvent;

import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.PayResult;

public class PayManager {
    /**
     * Shared by both order request paths and raised once per attempt; only the start methods reset
     * it.
     */
    private static int retryCount;
    /**
     * One-shot listener told of a successful payment; handlePayResult clears it after any
     * non-empty result.
     */
    private static PayCallback payCallback = null;

    private static void payWithAlipay(Activity activity, Object orderInfo, TLDCOrderResponds responds) {
        PayTask alipay = new PayTask(activity);
        // payV2 waits for the user to finish in the Alipay flow, which is why handleOrderResponse
        // calls this method on a worker thread; handlePayResult therefore also runs off the main
        // thread.
        Map<String, String> map = alipay.payV2(orderInfo.toString(), true);
        handlePayResult(map, responds);
    }

    private static void handlePayResult(Map<String, String> map, TLDCOrderResponds responds) {
        // A null or empty result returns before any toast or report and leaves payCallback in
        // place.
        if (map == null || map.size() <= 0) {
            return;
        }

        PayResult result = new PayResult(map);
        String resultInfo = result.getResult();
        String resultStatus = result.getResultStatus();

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单支付成功
            notifyPaySuccess(responds);
            // On status 9000, success is reported first, then the toast, then payCallback receives
            // 1 before being cleared.
            ToastUtils.showMessage("支付成功");

            if (payCallback != null) {
                payCallback.onUpdate(1);
                payCallback = null;
            }
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 订单处理中
            ToastUtils.showMessage("订单处理中");
        } else if (TextUtils.equals(resultStatus, "4000")) {
            // 支付失败
            ToastUtils.showMessage("支付失败");
        } else if (TextUtils.equals(resultStatus, "5000")) {
            // 重复请求
            ToastUtils.showMessage("请勿重复支付");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            // 支付取消
            ToastUtils.showMessage("支付取消");
        } else if (TextUtils.equals(resultStatus, "6002")) {
            // 网络连接出错
            ToastUtils.showMessage("网络异常");
        } else if (TextUtils.equals(resultStatus, "6004")) {
            // 网络延迟
            ToastUtils.showMessage("网络延迟，稍后查询");
        } else {
            ToastUtils.showMessage("支付异常");
        }

        // 支付未成功时通知后台订单
        if (!TextUtils.equals(resultStatus, "9000")) {
            if (responds != null) {
                reportOrderCompleted(String.valueOf(responds.getB()));
            }
        }

        // 清空回调
        payCallback = null;

        DebugLog.logFlow("支付宝订单状态：" + resultInfo + " code:" + resultStatus);
    }

    // 支付相关接口

    protected static void startOrderWithTime(Activity activity, int money, long checkTime) {
        // The counter is reset before the first request, so the first attempt raises it to 1.
        resetRetryCount();
        // The current user id from CacheData is used, with the amount passed as the charge type
        // and plat type 15.
        requestOrderWithTime(activity, CacheData.INSTANCE.getMUserId(), money, 15, checkTime);
    }

    protected static void startOrder(Activity activity, int money) {
        resetRetryCount();
        requestOrder(activity, CacheData.INSTANCE.getMUserId(), money, 15);
    }

    /**
     * A response without order info from getC ends the flow silently, with no payment and no
     * toast.
     */
    private static void handleOrderResponse(Activity activity, TLDCOrderResponds responds) {
        Object orderInfo = responds.getC();
        if (orderInfo == null) {
            return;
        }
        boolean uploadPay = responds.getE();
        // The upload flag is stored before payment starts because notifyPaySuccess reads it back
        // from CacheData after payV2 returns.
        CacheData.INSTANCE.setUploadRecharge(uploadPay);
        DebugLog.logFlow("是否进行付费上报：" + uploadPay);
        //使用支付宝
        new Thread(() -> payWithAlipay(activity, orderInfo, responds)).start();
    }

    private static void requestOrderWithTime(Activity activity, long userId, int chargeType, int platType, long checkTime) {
        // Counting starts at 1 after a reset, failures at counts 1 to 5 schedule a retry, and the
        // failure at count 6 shows its message, so at most six requests are made per start.
        retryCount++;
        ApiRequests.createOrderWithTime(userId, chargeType, platType, checkTime, null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestType) {
                super.onSuccess(data, msg, code, requestType);
                handleOrderResponse(activity, (TLDCOrderResponds) data);
            }

            @Override
            public void onFail(String msg, int code, int requestType) {
                super.onFail(msg, code, requestType);
                if (retryCount > 5) { // 计数超过5则不再重试
                    ToastUtils.showMessage(msg);
                } else {
                    // 1秒后重试
                    ActivityStack.mainHandler.postDelayed(() ->
                            retryWithTime(activity, userId, chargeType, platType, checkTime), 1000);
                }
            }

            private static void retryWithTime(Activity activity, long userId, int money,
                                              int platType, long checkTime) {
                requestOrderWithTime(activity, userId, money, platType, checkTime);
            }
        });
    }

    private static void requestOrder(Activity activity, long userId, int chargeType, int platType) {
        // Same counting as requestOrderWithTime, with the retry counter shared between the two
        // paths.
        retryCount++;
        ApiRequests.createOrder(userId, chargeType, platType, null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestType) {
                super.onSuccess(data, msg, code, requestType);
                handleOrderResponse(activity, (TLDCOrderResponds) data);
            }

            @Override
            public void onFail(String msg, int code, int requestType) {
                super.onFail(msg, code, requestType);
                if (retryCount > 5) { // 计数超过5则不再重试
                    ToastUtils.showMessage(msg);
                } else {
                    // 1秒后重试
                    ActivityStack.mainHandler.postDelayed(() ->
                            retryRequest(activity, userId, chargeType, platType), 1000);
                }
            }

            private static void retryRequest(Activity activity, long userId, int money, int platType) {
                requestOrder(activity, userId, money, platType);
            }
        });
    }

    // 工具方法

    // 上报支付记录
    private static void reportPaymentSuccess(TLDCOrderResponds responds) {
        if (responds != null) {
            // getD supplies the amount; getA supplies the id passed to TrackAgent, with the
            // channel fixed to alipay and the currency to CNY.
            float fee = responds.getD();
            TrackAgent.setPayment(AppUtil.toString(responds.getA()), "alipay", "CNY", fee);
            // Posting PaySuccess on EventBus tells other parts of the app that a payment went
            // through; nothing is posted when responds is null.
            EventBus.getDefault().post(new PaySuccess());
        }
    }

    private static void notifyPaySuccess(TLDCOrderResponds responds) {
        // On the Toutiao channel, success is reported only when the server asked for it through
        // the flag saved in handleOrderResponse; every other channel always reports.
        if (AppConfig.isToutiaoChannel()) {
            if (CacheData.INSTANCE.getUploadRecharge()) {
                reportPaymentSuccess(responds);
            }
        } else {
            reportPaymentSuccess(responds);
        }
    }

    // 支付未成功时通知后台订单
    private static void reportOrderCompleted(String orderId) {
        ApiRequests.reportOrderStatus(orderId, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestType) {
                super.onSuccess(data, msg, code, requestType);
                // Only a successful status report posts OrderCompletedEvent with the same order
                // id; a failed report is handled by ApiCallback's defaults alone.
                EventBus.getDefault().post(new OrderCompletedEvent(orderId));
            }
        });
    }

    // 重置重试次数
    protected static void resetRetryCount() {
        retryCount = 0;
    }

    // 设置回调
    protected static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }
}
