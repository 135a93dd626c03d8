package app.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.jaltavel.baselibrary.bean.TLDCAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCCommentDeleteReq;
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyReq;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCModifySelfIntroductionReq;
import com.jaltavel.baselibrary.bean.TLDCMyPropBeanInfo;
import com.jaltavel.baselibrary.bean.TLDCPageRequest2;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCPhoneCodeRequest;
import com.jaltavel.baselibrary.bean.TLDCRequestDataOne;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCStartAppReq;
import com.jaltavel.baselibrary.bean.TLDCTrueWordRequest;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCVersionCheck;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;
import com.jaltavel.baselibrary.track.TrackAgent;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import app.callback.ListCallback;
import app.dialog.LoadingDialogManager;
import app.ext.ViewExt;
import app.media.ActivityStack;
import app.media.AppConfig3;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ToastUtils;
import app.push.AppConfig;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static entry points for the app's network requests. Methods that return the subscription use the
 * plain subscribeOn/observeOn pair with no retry. The void ones go through ioToMain and
 * RetryWithDelay, so their error handlers run only once the retries give up.
 */
public class ApiRequests {
    /**
     * Page size for both prop-list requests below. It is public and mutable, so a change here
     * affects every later page request from either method.
     */
    public static int pageSize = 20;
    /**
     * Guards likeDynamic against overlapping calls. It is set before the request is sent, and the
     * only place here that clears it is onLikeTimeout.
     */
    private static boolean likeBusy;

    public static d9.b_2 sendFamilyInvite2(TLDCSendInviteRequest req, final RequestCallback2 cb) {
        return RetrofitHelper.INSTANCE.service().sendFamilyInvite(req)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        res -> handleFamilyInviteResult(cb, res),
                        err -> handleFamilyInviteError(cb, err)
                );
    }

    /**
     * Calls onSuccess directly instead of going through RequestCallback. It therefore fires for
     * any response code, and the last argument is always 0.
     */
    private static void onBannerSuccess(String tag, RequestCallback2 extra, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + res.getCode() + " " + res.toString());
        extra.onSuccess(res.getData(), res.getMsg(), res.getCode(), 0);
    }

    /**
     * Error path that keeps the caller's extra object, so the callback can tell which request
     * failed.
     */
    private static void onErrorWithExtraLogged(String tag, final RequestCallback2 cb, Object extra, Throwable t) throws Exception {
        DebugLog.logFlow(tag + "fail");
        RequestCallback.deliver(null, cb, tag, t, extra);
    }

    /**
     * Dismissing first means the dialog is gone before the callback runs. The server message is
     * toasted after delivery, and only when it is non-empty.
     */
    private static void onSetPriceSuccess(final Activity activity, final RequestCallback2 callback, String tag, TLDCHttpResult result) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        RequestCallback.deliverToActivity(activity, result, callback, tag, null, null);
        if (!TextUtils.isEmpty(result.getMsg())) {
            ToastUtils.showMessage(result.getMsg());
        }
        DebugLog.logInfoWithTag(tag, "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    @SuppressLint("CheckResult")
    public static void sendHuaWeiAuthor2(int type, Object extra, final RequestCallback2 cb) {
        // This channel always reports authorization type 1
        int accType = AppConfig.isOppoChannel() ? 1 : type;
        TLDCRequestDataOne body = new TLDCRequestDataOne(AppConfig3.INSTANCE.getMUserId2(), accType);
        DebugLog.logFlow("发送华为授权华为授权状态请求数据：" + body.toString());
        DebugLog.logFlow("发送华为授权" + body.toString());
        RetrofitHelper.INSTANCE.service().sendHuaWeiAuthor(body)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleHuaweiAuthResult(cb, "发送华为授权", extra, result),
                        err -> handleHuaweiAuthError(cb, "发送华为授权", extra, err)
                );
    }

    /**
     * Takes no callback. The outcome only reaches the internal result and error handlers, and the
     * returned subscription is the caller's only handle on the request.
     */
    public static d9.b_2 deleteVisitor() {
        return RetrofitHelper.INSTANCE.service().delVisitor(new TLDCUserId(AppConfig3.INSTANCE.getMUserId2()))
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        res -> onDeleteVisitorResult(res),
                        err -> onDeleteVisitorError(err)
                );
    }

    /**
     * myID is used as given. Unlike the methods that read the stored user id, there is no guard
     * for zero or negative values.
     */
    @SuppressLint("CheckResult")
    public static void syncUserStartApp(long myID, Object extra, final RequestCallback2 cb) {
        String deviceId = TrackAgent.getId();
        String imei = DeviceConfig.getImei(ViewExt.appContext());
        // The device id and the IMEI are both read on the calling thread before the request is
        // built.
        TLDCStartAppReq r = new TLDCStartAppReq(myID, imei, deviceId, com.blankj.utilcode.util.e_2.a());
        DebugLog.logInfo("应用启动初始化" + r.toString());
        RetrofitHelper.INSTANCE.service().getSyncUserStartApp(r)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleStartAppResult("应用启动初始化", cb, result),
                        err -> handleStartAppError(cb, "应用启动初始化", err)
                );
    }

    private static void onVersionCheckError(String tag, final RequestCallback2 cb, Throwable t) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + t.getMessage());
        RequestCallback.deliver(null, cb, tag, t, null);
    }

    private static void onApiResult(String tag, Activity activity, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logInfoWithTag(tag, "--接口结果--" + res);
        RequestCallback.deliverToActivity(activity, res, cb, tag, null, null);
    }

    /**
     * The error path also dismisses the shared dialog, so it is cleared however the request ends.
     * setVideoConfig2 itself never shows it.
     */
    private static void onSetPriceError(final Activity activity, final RequestCallback2 callback, String tag, Throwable throwable) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        RequestCallback.deliverToActivity(activity, null, callback, tag, throwable, null);
        DebugLog.logInfoWithTag(tag, "异常结果：" + throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    public static void deleteComment2(TLDCCommentDeleteReq r, RequestCallback2 cb) {
        DebugLog.logFlow("删除评论：参数请求：" + r.toString());
        RetrofitHelper.INSTANCE.service().deleteComment(r)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onDeleteCommentResult("删除评论：", cb, result),
                        err -> onDeleteCommentError(cb, "删除评论：", err)
                );
    }

    @SuppressLint("CheckResult")
    public static void requestTelCode(TLDCPhoneCodeRequest r, final RequestCallback2 cb) {
        // The dialog is shown before subscribing, and nothing in this method dismisses it. Closing
        // it is left to the result and error handlers.
        LoadingDialogManager.getInstance().show(ActivityStack.getTopActivity());
        DebugLog.logFlow("获取验证码_" + r);
        RetrofitHelper.INSTANCE.service().getTelCode(r)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleTelCodeResult("获取验证码", cb, result),
                        err -> handleTelCodeError(cb, "获取验证码", err)
                );
    }

    private static void onDeleteCommentResult(String tag, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + res.toString());
        RequestCallback.deliver(res, cb, tag, null, null);
    }

    /**
     * Same direct onSuccess call as onBannerSuccess, so non-zero codes also reach the callback as
     * a success.
     */
    private static void onBannerListSuccess(String tag, RequestCallback2 extra, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + res.getCode() + " " + res.toString());
        extra.onSuccess(res.getData(), res.getMsg(), res.getCode(), 0);
    }

    /**
     * Most request fields are fixed literals. Only the check parameter, the device model and the
     * OS release vary from device to device.
     */
    private static void checkVersion2(RequestCallback2 cb) {
        TLDCVersionCheck body = new TLDCVersionCheck("uio_fjjy_yyb", "4.0.3", AppUtils.getVersionCheckParam(), "com.ckujth.yu", Build.MODEL, Build.VERSION.RELEASE, "4.0.0");
        DebugLog.logFlow("版本校验" + body.toString());
        RetrofitHelper.INSTANCE.service().versionCheck(body)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onVersionCheckResult("版本校验", cb, result),
                        err -> onVersionCheckError("版本校验", cb, err)
                );
    }

    /**
     * Success counterpart of onErrorWithExtra. The extra object is passed through unchanged.
     */
    private static void onDataWithExtra(String tag, RequestCallback2 cb, Object extra, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + res.getData());
        RequestCallback.deliver(res, cb, tag, null, extra);
    }

    /**
     * Fire-and-forget like deleteVisitor. Nothing is reported back to the caller apart from the
     * returned subscription.
     */
    public static d9.b_2 sendMissedCallSysMsg2(TLDCLongLongRequest r) {
        return RetrofitHelper.INSTANCE.service().sendMissedCallSysMsg(r)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        res -> onMissedCallMsgResult(res),
                        err -> onMissedCallMsgError(err)
                );
    }

    /**
     * Returns null without a request when no positive user id is set. In that case cb is never
     * called, and callers must allow for a null return.
     */
    public static d9.b_2 getTVNotifyContent2(final RequestCallback2 cb) {
        long myID = AppConfig3.INSTANCE.getMUserId2();
        if (myID <= 0L) {
            return null;
        }
        TLDCUserId body = new TLDCUserId(myID);
        DebugLog.logInfo("获取电视墙展示信息:" + body.toString());
        return RetrofitHelper.INSTANCE.service().getTVNotifyContent(body)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        res -> handleTvShowInfo(cb, res),
                        err -> handleTvShowError(cb, "获取电视墙展示信息", err)
                );
    }

    /**
     * Delivery goes through the activity-aware path, so the activity is handed on together with
     * the result and extra.
     */
    private static void onFetchResult(String tag, Activity activity, RequestCallback2 cb, Object extra, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + res.getCode() + " " + res.toString());
        RequestCallback.deliverToActivity(activity, res, cb, tag, null, extra);
    }

    private static void onErrorWithExtra(String tag, RequestCallback2 cb, Object extra, Throwable t) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + t.getMessage());
        RequestCallback.deliver(null, cb, tag, t, extra);
    }

    @SuppressLint("CheckResult")
    public static void interactAccost(Activity activity, TLDCAccostRequest r, final RequestCallback2 cb) {
        RetrofitHelper.INSTANCE.service().interact(r)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleAccostResult(activity, cb, "搭讪或拍一拍", result),
                        err -> handleAccostError(activity, cb, "搭讪或拍一拍", err)
                );
    }

    @SuppressLint("CheckResult")
    public static void fetchInteractNotify(TLDCDynamicNotifyReq r, RequestCallback2 cb) {
        DebugLog.logFlow("互动通知列表：参数请求：" + r.toString());
        RetrofitHelper.INSTANCE.service().dynamicInteractNotify(r)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onInteractNotifyResult("互动通知列表：", cb, result),
                        err -> onInteractNotifyError(cb, "互动通知列表：", err)
                );
    }

    @SuppressLint("CheckResult")
    public static void getUserPropList(int pageNo, ListCallback<TLDCMyPropBeanInfo> cb) {
        // pageNo is sent unchecked together with the shared pageSize. For example, pageNo 2 with
        // the default size asks for a page of 20 items.
        TLDCPageRequest2 body = new TLDCPageRequest2(AppConfig3.INSTANCE.getMUserId2(), pageNo, pageSize);
        DebugLog.logInfo("获取用户道具列表_" + body);
        RetrofitHelper.INSTANCE.service().getUserCommonPropList(body)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handlePropListResult("获取用户道具列表", cb, result),
                        err -> handlePropListError("获取用户道具列表", cb, err)
                );
    }

    /**
     * A non-zero code shows the shared error toast on the top activity. The result is still
     * delivered afterwards, so cb must check the code itself.
     */
    private static void onInteractNotifyResult(String str, final RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logFlow(str + "返回结果：" + res.toString());
        if (res.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(res.getCode(), ActivityStack.getTopActivity(), res.getMsg());
        }
        RequestCallback.deliver(res, cb, str, null, null);
    }

    private static void onRequestResultFlow(String tag, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logFlow(tag + "请求结果= " + res);
        RequestCallback.deliver(res, cb, tag, null, null);
    }

    private static void onDataResult(String tag, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + res.getData());
        RequestCallback.deliver(res, cb, tag, null, null);
    }

    /**
     * extra and index are not sent to the server. They are only passed to the handlers, so the
     * callback can match the reply to its item.
     */
    @SuppressLint("CheckResult")
    public static void sendTrueWord(TLDCTrueWordRequest request, Object extra, int index, RequestCallback2 cb) {
        DebugLog.logInfo("真心话" + request.toString());
        RetrofitHelper.INSTANCE.service().sendTrueWord(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleTrueWordResult("真心话", cb, extra, index, result),
                        err -> handleTrueWordError("真心话", cb, extra, index, err)
                );
    }

    /**
     * At most one like request is started per busy window. A call made while likeBusy is set
     * returns at once, sends nothing and never invokes cb.
     */
    @SuppressLint("CheckResult")
    public static void likeDynamic(TLDCLikeDynamicRequest request, RequestCallback2 cb) {
        // Ignore repeated likes while one is pending; the flag is cleared after a 3 s timeout
        if (likeBusy) {
            return;
        }
        likeBusy = true;
        // This same Runnable instance is handed to both completion handlers. Handler matches
        // posted callbacks by identity, so a new lambda could not cancel this posting.
        Runnable runnable = () -> onLikeTimeout();
        // A slow response or a retry can take longer than 3000 ms. In that case onLikeTimeout
        // clears the flag and shows the timeout toast while the request is still running.
        ActivityStack.mainHandler.postDelayed(runnable, 3000L);
        DebugLog.logFlow("动态点赞参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().getlikeDynamic(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> finishTimedResult(runnable, "动态点赞", cb, result),
                        err -> finishTimedError(runnable, cb, "动态点赞", err)
                );
    }

    @SuppressLint("CheckResult")
    public static void getUserData2(long otherID, RequestCallback2 extra) {
        TLDCPersonaRequest body = new TLDCPersonaRequest(AppConfig3.INSTANCE.getMUserId2(), otherID);
        // A non-positive getA() ends the call before any request or log, and extra is never
        // invoked.
        if (body.getA() <= 0L) {
            return;
        }
        DebugLog.logInfo("获取用户信息请求:" + body.toString());
        RetrofitHelper.INSTANCE.service().getUserData(body)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleUserDataResult("获取用户信息", extra, result),
                        err -> handleUserDataError("获取用户信息", extra, err)
                );
    }

    private static void onSuccessData(String tag, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + res.getData());
        RequestCallback.deliver(res, cb, tag, null, null);
    }

    private static void onErrorPlain(String tag, RequestCallback2 cb, Throwable t) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + t.getMessage());
        RequestCallback.deliver(null, cb, tag, t, null);
    }

    @SuppressLint("CheckResult")
    public static void setVideoConfig2(final Activity activity, TLDCVideoConfig config, final RequestCallback2 callback) {
        DebugLog.logInfoWithTag("设置价格：", "请求参数：" + config);
        RetrofitHelper.INSTANCE.service().setVideoConfig(config)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    onSetPriceSuccess(activity, callback, "设置价格：", result);
                }, throwable -> {
                    onSetPriceError(activity, callback, "设置价格：", throwable);
                });
    }

    @SuppressLint("CheckResult")
    public static d9.b_2 requestPersonaDynamic(TLDCPersonaDynamicRequest request, RequestCallback2 cb) {
        // Returns null instead of a subscription when getA() is not positive. cb is not called on
        // that path.
        if (request.getA() <= 0L) {
            return null;
        }
        DebugLog.logFlow("用户动态参数请求：" + request.toString());
        return RetrofitHelper.INSTANCE.service().requestPersonaDynamic(request)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        result -> handlePersonaDynamicResult("用户动态", cb, result),
                        err -> handlePersonaDynamicError(cb, "用户动态", err)
                );
    }

    @SuppressLint("CheckResult")
    public static void getUserExpiredGiftList(int pageNo, ListCallback<TLDCMyPropBeanInfo> cb) {
        TLDCPageRequest2 body = new TLDCPageRequest2(AppConfig3.INSTANCE.getMUserId2(), pageNo, pageSize);
        DebugLog.logInfo("获取用户道具列表_" + body);
        RetrofitHelper.INSTANCE.service().getUserExpiredGiftList(body)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleExpiredGiftResult("获取用户道具列表", cb, result),
                        err -> handleExpiredGiftError("获取用户道具列表", cb, err)
                );
    }

    /**
     * Runs on the main handler when the 3000 ms posting fires. It re-enables likeDynamic and tells
     * the user the like timed out.
     */
    private static void onLikeTimeout() {
        likeBusy = false;
        ToastUtils.showToast("点赞超时", ToastUtils.toastStyle);
    }

    private static void onResultFlow(String tag, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + res.toString());
        RequestCallback.deliver(res, cb, tag, null, null);
    }

    private static void onRequestFailure(String tag, RequestCallback2 cb, Throwable t) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + t.getMessage());
        RequestCallback.deliver(null, cb, tag, t, null);
    }

    private static void onRequestResult(String tag, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + "请求结果= " + res);
        RequestCallback.deliver(res, cb, tag, null, null);
    }

    /**
     * Builds the request before the guard, so a missing user id still creates the object. In that
     * case the method returns null and cb is not called.
     */
    public static d9.b_2 modifySelfIntroduction(String text, String secondText, boolean flag, RequestCallback2 cb) {
        TLDCModifySelfIntroductionReq req = new TLDCModifySelfIntroductionReq(AppConfig3.INSTANCE.getMUserId2(), text, secondText, flag);
        if (req.getA() <= 0L) {
            return null;
        }
        DebugLog.logFlow("修改个人介绍" + req);
        return RetrofitHelper.INSTANCE.service().modifySelfIntroduction(req)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        result -> handleSelfIntroResult("修改个人介绍", cb, result),
                        err -> handleSelfIntroError("修改个人介绍", cb, err)
                );
    }

    @SuppressLint("CheckResult")
    public static void requestDynamicMine(TLDCDynamicMineRequest request, RequestCallback2 cb) {
        // Silent return when getA() is not positive. No request is sent and cb is never invoked.
        if (request.getA() <= 0L) {
            return;
        }
        DebugLog.logFlow("我的动态参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().requestDynamicMine(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleDynamicMineResult("我的动态", cb, result),
                        err -> handleDynamicMineError(cb, "我的动态", err)
                );
    }
}
