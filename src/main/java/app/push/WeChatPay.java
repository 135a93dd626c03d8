/*
 * Runs a WeChat app payment from order to result. startWechatPay and startWechatPayLegacy reset
 * the shared state, then either hand the purchase to H5PayHelper once the failure count reaches
 * the configured threshold, or ask the server for an order, retrying failed requests. A successful
 * order is stored in a static field, and its pay info is parsed into a PayReq and sent through
 * WeChatApi. onPayResult receives the SDK's result code and shows a message. On success it reports
 * through tracking and an event; otherwise it cancels the stored order. Either way it then drops
 * the registered callback.
 */
package app.push;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.jaltavel.baselibrary.bean.TLDCOrderResponds;
import com.jaltavel.baselibrary.bean.TLDCWxPayInfo;
import com.jaltavel.baselibrary.event.PaySuccess;
import com.jaltavel.baselibrary.track.TrackAgent;

import app.api.ApiCallback;
import app.api.ApiRequests;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.PayCallback;

import app.event.OrderCompletedEvent;

import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.ToastUtils;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * @Description: 对接微信支付回调
 */
public class WeChatPay {
    private static TLDCOrderResponds orderResponds;
    private static PayCallback payCallback;
   
    /**
     * Turns a map-style string into the pay info bean: braces are stripped, entries are split on
     * commas, and each entry is split on '='. For example "{prepayid=wx1, sign=AB}" becomes
     * {"prepayid":"wx1","sign":"AB"} before Gson reads it. Only entries that split into exactly
     * two parts are kept, so an entry without '=' or with more than one is skipped; empty input
     * gives null.
     */
    private static TLDCWxPayInfo parseWxPayInfo(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String wx = value.replace("{", "").replace("}", "");
        String[] list = wx.split(",");
        JSONObject json = new JSONObject();
        if (list.length <= 0) {
            return null;
        }
        try {
            for (String s : list) {
                String[] kv = s.split("=");
                if (kv.length == 2) {
                    String k = kv[0].trim();
                    String v = kv[1].trim();
                    json.put(k, v);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A Gson failure is printed and null is returned, and launchWxPay then sends nothing.
        Gson gson = new Gson();
        try {
            return gson.fromJson(json.toString(), TLDCWxPayInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counts order requests since the last reset(); the retry callbacks compare it with 5.
     */
    private static int payFailCount = 0;

    /**
     * Called at the start of each payment so the retry count and the stored order from an earlier
     * attempt don't carry over.
     */
    protected static void reset() {
        payFailCount = 0;
        orderResponds = null;
    }

    /**
     * 微信支付，失败次数达到阈值时改用h5支付
     *
     * @param activity 页面
     * @param gid      商品id
     * @param price    支付价格
     */
    protected static void startWechatPay(Activity activity, int gid, long price) {
        reset();
        int requestCount = H5PayHelper.getRequestCount();
        int retryCount = WechatPayRetry.getRetryTimes();
        DebugLog.logFlow("微信支付失败次数：" + requestCount + " 失败多少次启用h5：" + retryCount);
        // -1 from getRetryTimes turns the H5 switch off. Otherwise, with a threshold of 3, a
        // request count of 3 or more sends the purchase to H5, while 2 stays native. 11 is the pay
        // type passed for native WeChat orders.
        if (retryCount != -1 && requestCount >= retryCount) {
            DebugLog.logFlow("微信支付 h5");
            H5PayHelper.startPay(activity, gid, price);
        } else {
            DebugLog.logFlow("微信支付 原生");
            requestOrder(activity, CacheData.INSTANCE.getMUserId(), gid, 11, price);
        }
    }

    /**
     * 微信支付，原生下单时不传价格
     *
     * @param activity 页面
     * @param gid      商品id
     * @param price    价格
     */
    protected static void startWechatPayLegacy(Activity activity, int gid, long price) {
        reset();
        int requestCount = H5PayHelper.getRequestCount();
        int retryCount = WechatPayRetry.getRetryTimes();
        DebugLog.logFlow("微信支付失败次数：" + requestCount + " 失败多少次启用h5：" + retryCount);
        if (retryCount != -1 && requestCount >= retryCount) {
            DebugLog.logFlow("微信支付 h5");
            H5PayHelper.startPay(activity, gid, price);
        } else {
            DebugLog.logFlow("微信支付 原生");
            // Unlike startWechatPay, the native path here calls saveGiftOrder without the price;
            // the price only reaches the H5 path.
            requestOrderSimple(activity, CacheData.INSTANCE.getMUserId(), gid, 11);
        }
    }

    /**
     * 微信支付 统一回调方法
     *
     * @param code 回调类型
     */
    public static void onPayResult(int code) {
        // Success reports the payment and notifies the callback. Every code resets the H5
        // page count.
        switch (code) {
            case BaseResp.ErrCode.ERR_OK:// 充值成功
                H5PayHelper.resetPageCount();
                ToastUtils.showMessage("充值成功");
                reportPaymentIfNeeded();
                if (null != payCallback) {
                    payCallback.onUpdate(1);
                }
                break;
            case BaseResp.ErrCode.ERR_COMM:// 充值异常
                H5PayHelper.resetPageCount();
                ToastUtils.showMessage("充值异常");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 充值取消
                H5PayHelper.resetPageCount();
                ToastUtils.showMessage("充值取消");
                break;
            default: // 充值失败
                H5PayHelper.resetPageCount();
                ToastUtils.showMessage("充值失败");
                break;
        }
        // Any code other than success, with an order stored, asks the server to cancel that order,
        // using getB() of the order as its id.
        if (code != BaseResp.ErrCode.ERR_OK) {
            if (null != orderResponds) {
                reportOrderInfo(String.valueOf(orderResponds.getB()));
            }
        }
        // The callback serves one result only, so setPayCallback must be called again before the
        // next payment.
        payCallback = null;
        DebugLog.logFlow("微信支付 回调：" + code);
    }

    
    /**
     * 请求订单（微信支付），失败时每秒重试，最多5次
     *
     * @param activity 页面
     * @param userId   用户id
     * @param gid      商品id
     * @param pt       支付方式，11:微信支付
     * @param price    支付额度
     */
    private static void requestOrder(Activity activity, long userId, int gid, int pt, long price) {
        // Incremented before each request, initial or retry. The first call makes it 1, and a
        // failure retries after one second while the count is 5 or less. So at most six requests
        // go out, and the sixth failure shows the server's error.
        payFailCount += 1;
        ApiRequests.getOrderInfo(userId, gid, pt, price, null,
                new ApiCallback() {
                    @Override
                    public void onFail(String error, int code, int cmd) {
                        super.onFail(error, code, cmd);
                        if (payFailCount <= 5) {
                            ActivityStack.mainHandler.postDelayed(
                                    () -> retryRequestOrder(activity, userId, gid, pt, price), 1000);
                        } else {
                            ToastUtils.showMessage(error);
                        }
                    }

                    private static void retryRequestOrder(Activity activity, long userId, int gid, int pt, long price) {
                        requestOrder(activity, userId, gid, pt, price);
                    }

                    @Override
                    public void onSuccess(Object success, String msg, int code, int cmd) {
                        super.onSuccess(success, msg, code, cmd);
                        // The stored order is what onPayResult later cancels and
                        // reportPaymentTrack reads; getE() decides, via CacheData, whether a
                        // success is reported on the channel checked in reportPaymentIfNeeded.
                        orderResponds = (TLDCOrderResponds) success;
                        DebugLog.logFlow("微信支付订单成功");
                        boolean uploadRecharge = orderResponds.getE();
                        CacheData.INSTANCE.setUploadRecharge(uploadRecharge);
                        DebugLog.logFlow("是否进行付费上报：" + uploadRecharge);
                        DebugLog.logFlow("是否进行付费上报：" + orderResponds.toString());
                        launchWxPay(activity, orderResponds);
                    }
                });
    }

    /**
     * 请求订单（不带价格），失败时每秒重试，最多5次
     *
     * @param activity 页面
     * @param userId   下单人
     * @param gid      商品id
     * @param pt       支付方式，11:微信支付
     */
    private static void requestOrderSimple(Activity activity, long userId, int gid, int pt) {
        // Shares payFailCount with requestOrder, so the same limit of six requests applies.
        payFailCount += 1;
        ApiRequests.saveGiftOrder(userId, gid, pt, null,
                new ApiCallback() {
                    @Override
                    public void onFail(String error, int code, int cmd) {
                        super.onFail(error, code, cmd);
                        if (payFailCount <= 5) {
                            ActivityStack.mainHandler.postDelayed(
                                    () -> retryRequestOrderSimple(activity, userId, gid, pt), 1000);
                        } else {
                            ToastUtils.showMessage(error);
                        }
                    }

                    private static void retryRequestOrderSimple(Activity activity, long userId, int gid, int pt) {
                        requestOrderSimple(activity, userId, gid, pt);
                    }

                    @Override
                    public void onSuccess(Object success, String msg, int code, int cmd) {
                        super.onSuccess(success, msg, code, cmd);
                        orderResponds = (TLDCOrderResponds) success;
                        DebugLog.logFlow("微信支付 订单成功：");
                        boolean uploadRecharge = orderResponds.getE();
                        CacheData.INSTANCE.setUploadRecharge(uploadRecharge);
                        DebugLog.logFlow("是否进行付费上报：" + uploadRecharge);
                        launchWxPay(activity, orderResponds);
                    }
                });
    }

    private static void reportPaymentTrack() {
        if (null != orderResponds) {
            // getD() of the order is the amount tracked in CNY and getA() is its id; a PaySuccess
            // event is posted along with the tracking call.
            float amount = orderResponds.getD();
            TrackAgent.setPayment(AppUtil.toString(orderResponds.getA()), "weixinpay", "CNY", amount);
            org.greenrobot.eventbus.EventBus.getDefault().post(new PaySuccess());
        }
    }

    /**
     * 调取微信支付
     *
     * @param activity 发起微信支付的页面
     * @param data     订单数据
     */
    private static void launchWxPay(Activity activity, TLDCOrderResponds data) {
        // The order's getC() is turned into text and parsed; if parsing yields nothing, no request
        // is sent and no page count is added.
        TLDCWxPayInfo wpi = parseWxPayInfo(data.getC().toString());
        if (null == wpi) {
            return;
        }
        DebugLog.logFlow("微信支付 调起");
        PayReq request = new PayReq();
        request.appId = AppConfig.getTestInfoMessage();
        request.partnerId = wpi.getPartnerid();// 商户号
        request.prepayId = wpi.getPrepayid();// 预支付交易会话ID
        request.nonceStr = wpi.getNoncestr();// 随机字符串
        request.timeStamp = wpi.getTimestamp();// 时间戳
        request.sign = wpi.getSign();// 签名
        request.packageValue = "Sign=WXPay";
        // Counts the payments handed to WeChat; a failed or cancelled answer resets the count, so
        // it reaches the H5 threshold only when WeChat keeps giving no answer.
        H5PayHelper.incrementPageCount();
        WeChatApi.sendPay(activity, request);
    }

    private static void reportPaymentIfNeeded() {
        // On the channel isToutiaoChannel reports, payment is tracked only when the order's upload
        // flag was true; on every other channel it is always tracked.
        if (AppConfig.isToutiaoChannel()) {
            if (CacheData.INSTANCE.getUploadRecharge()) {
                reportPaymentTrack();
            }
        } else {
            reportPaymentTrack();
        }
    }

    /**
     * 支付未成功时，上报订单
     *
     * @param orderId 订单编号
     */
    private static void reportOrderInfo(String orderId) {
        // Only a successful cancel posts OrderCompletedEvent; a failed cancel posts nothing.
        ApiRequests.cancelOrder(orderId, new ApiCallback() {
            @Override
            public void onSuccess(Object success, String msg, int code, int cmd) {
                super.onSuccess(success, msg, code, cmd);
                org.greenrobot.eventbus.EventBus.getDefault().post(new OrderCompletedEvent(orderId));
            }
        });
    }


    /**
     * Set before starting a payment; onPayResult calls onUpdate(1) on success and clears the
     * callback after any result.
     */
    protected static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }
}
