/*
 * Sends each payment start to WeChatPay, PayManager or H5PayHelper according to a pay-way code,
 * registering the caller's listener on the chosen handler first. It also clears the handlers'
 * retry state and listeners together.
 */
package app.push;

import android.app.Activity;

import app.callback.PayCallback;

import app.media.DebugLog;

/**
 * 支付路由，按支付方式分发支付入口。
 */
public class PayRouter {

    /**
     * Nulling both listeners means a listener from an earlier payment is not called later.
     */
    public static void resetPayState() {
        WeChatPay.reset();
        PayManager.resetRetryCount();
        PayManager.setPayCallback(null);
        WeChatPay.setPayCallback(null);
    }

    public static void onPayResume() {
        DebugLog.logFlow("请求h5支付 onResume");
        // Called on resume, so an H5 payment can be checked after the user returns from the pay
        // page.
        H5PayHelper.checkPayResult();
    }

    public static void startPay(Activity activity, int payType, int payWay, long id, PayCallback listener) {
        if (activity == null) {
            return;
        }
        // 11 routes to WeChatPay, 15 to PayManager and 16 to the H5 pay page. Any other value
        // does nothing, and the listener is not stored.
        switch (payWay) {
            case 11:
                WeChatPay.setPayCallback(listener);
                WeChatPay.startWechatPay(activity, payType, id);
                break;
            case 15:
                PayManager.setPayCallback(listener);
                PayManager.startOrderWithTime(activity, payType, id);
                break;
            case 16:
                H5PayHelper.startPay(activity, payType, id);
                break;
        }
    }

    public static void openPayPage(Activity activity, int payWay, int payType, PayCallback listener) {
        if (activity == null) {
            return;
        }
        // This switches on payType, not payWay, and handles only 11 and 15; the H5 way has no
        // entry here.
        switch (payType) {
            case 11:
                WeChatPay.setPayCallback(listener);
                WeChatPay.startWechatPayLegacy(activity, payWay, 0);
                break;
            case 15:
                PayManager.setPayCallback(listener);
                PayManager.startOrder(activity, payWay);
                break;
        }
    }

    public static void resetPayCounter() {
        H5PayHelper.resetPageCount();
    }

    public static void startPayDefault(Activity activity, int payWay, int payType, PayCallback listener) {
        // Its first int goes into startPay's payType and its second into payWay, so routing
        // follows the second argument; the id is always 0.
        startPay(activity, payWay, payType, 0, listener);
    }
}
