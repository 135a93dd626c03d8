package app.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
import com.jaltavel.baselibrary.bean.TLDCBindInvite;
import com.jaltavel.baselibrary.bean.TLDCHeart;
import com.jaltavel.baselibrary.bean.TLDCHideRequest;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCIntimacyBlackRequest;
import com.jaltavel.baselibrary.bean.TLDCMedalInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderStateRequest;
import com.jaltavel.baselibrary.bean.TLDCPublishDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPushButtonRequest;
import com.jaltavel.baselibrary.bean.TLDCPushNoticeRequest;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCWishListRequest;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import app.chat.ChatNavigator;
import app.dialog.LoadingDialogManager;
import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.ImStatus;
import app.media.ToastUtils;
import app.media.UserSession;
import app.ui.BitmapDecoder;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static entry points for the app's HTTP calls. Each builds a request, runs it through the shared
 * Retrofit service and hands the outcome to ResultDispatcher, keyed by a log tag and an optional
 * caller object.
 */
public class ApiRequests {

    /**
     * A non-zero code shows the error toast before dispatch. The result is still delivered, so
     * callbacks must check the code themselves.
     */
    private static void onCheckedResult(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getTopActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, back, tag, null, null);
    }

    /**
     * A null throwable is ignored. Otherwise the callback gets the error before the toast shows
     * its message.
     */
    private static void onErrorToast(ApiCallback back, Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultDispatcher.dispatch(null, back, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    private static void onDataResultInfo(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, back, tag, null, null);
    }

    //获取订单充值状态信息
    @SuppressLint("CheckResult")
    public static void queryOrderState(String orderNo, Object info, ApiCallback back) {
        final String tag = "获取订单充值状态信息";
        TLDCOrderStateRequest data = new TLDCOrderStateRequest(
                UserSession.INSTANCE.getMUserId2(), orderNo);
        DebugLog.logFlow(tag + data.toString());
        // The Disposable is dropped (hence the CheckResult suppression), so the caller cannot
        // cancel this call. RetryWithDelay resubscribes on failure, and the error handler runs
        // only once it stops retrying.
        RetrofitHelper.INSTANCE.service()
                .orderState(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> dispatchResultWithObject(back, tag, info, result),
                        throwable -> dispatchErrorWithTag(back, tag, info, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void uploadCustomInviteList(TLDCBindInvite data, ApiCallback back) {
        final String tag = "自定义招呼列表请求_new_";
        DebugLog.logFlow(tag + "参数请求：" + data);
        RetrofitHelper.INSTANCE.service()
                .updateInteractHelloId(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleCheckedResultLogged(tag, back, result),
                        throwable -> logServerError(back, tag, throwable)
                );
    }

    public static Disposable loadMyVideoCovers(ApiCallback back) {
        final String tag = "获取我的视频封面";
        TLDCTest data = new TLDCTest(UserSession.INSTANCE.getMUserId2());
        // There is no logged-in user id, so no request is made. Callers get null instead of a
        // Disposable and must check for it.
        if (data.getA() <= 0) {
            return null;
        }
        // This chain has no retryWhen, so the first failure goes straight to the error handler.
        // The returned Disposable is the caller's to dispose.
        return RetrofitHelper.INSTANCE.service()
                .getmyVideoCoverList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onSuccessData(tag, back, result),
                        throwable -> onErrorMessageAlt(tag, back, throwable)
                );
    }

    /**
     * The index is always 0 here. Use the overloads that take an index when a position matters.
     */
    private static void onIndexedResult(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "结果：" + result.toString());
        ResultDispatcher.dispatchWithIndex(result, back, tag, null, null, 0);
    }

    private static void onExceptionInfo(String tag, ApiCallback back, Throwable throwable) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + throwable.getMessage());
        ResultDispatcher.dispatch(null, back, tag, throwable, null);
    }

    /**
     * The loading dialog is dismissed before dispatch, so the callback never runs while the dialog
     * is still up.
     */
    private static void dismissLoadingAndDeliver(String tag, ApiCallback back, Object info, TLDCHttpResult result)
            throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        DebugLog.logFlow(tag + "--结果= " + result);
        ResultDispatcher.dispatch(result, back, tag, null, info);
    }

    private static void handleCheckedResultLogged(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getTopActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, back, tag, null, null);
    }

    /**
     * This is a generic form for any service call. It has no retry and no logging. Disposal is
     * left to the caller.
     */
    public static <T> Disposable subscribeGeneric(Observable<TLDCHttpResult<T>> observable, ApiCallback back) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onNonNullResult(back, result),
                        throwable -> onNullableErrorToast(back, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void updateStealthMode(TLDCHideRequest data, ApiCallback back) {
        final String tag = "设置隐身：";
        // A non-positive id returns before any request, and the callback is never invoked.
        if (data.getA() <= 0) return;
        DebugLog.logFlow(tag + "参数请求：" + data.toString());
        RetrofitHelper.INSTANCE.service()
                .updateStealth(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleResultThenToast(tag, back, result),
                        throwable -> logParseError(back, tag, throwable)
                );
    }

    /**
     * Unlike the other success handlers, a non-zero code only shows the server message and
     * returns. The callback is never told about a business failure here.
     */
    private static void deliverIfSuccess(String tag, ApiCallback back, Object info, int index, TLDCHttpResult result)
            throws Exception {
        DebugLog.logFlow(tag + "结果：" + result.toString());
        if (result.getCode() != 0) {
            ToastUtils.show(result.getMsg());
            return;
        }
        ResultDispatcher.dispatchWithIndex(result, back, tag, null, info, index);
    }

    /**
     * The failure is dispatched with index 0 and no caller object.
     */
    private static void onIndexedError(String tag, ApiCallback back, Throwable throwable) throws Exception {
        DebugLog.logFlow(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchWithIndex(null, back, tag, throwable, null, 0);
    }

    private static void onActivityTaskResult(String tag, Activity activity, ApiCallback back, TLDCHttpResult result)
            throws Exception {
        DebugLog.logInfo(tag + "任务奖励--请求结果= " + result);
        ResultDispatcher.dispatchWithActivity(activity, result, back, tag, null, null);
    }

    /**
     * The dialog is dismissed on failure too, so every outcome of the request closes it.
     */
    private static void dismissLoadingAndFail(ApiCallback back, String tag, Object info, Throwable throwable)
            throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatch(null, back, tag, throwable, info);
    }

    public static Disposable loadMedalWall(TLDCWishListRequest data, ApiCallback back) {
        final String tag = "纪念墙数据";
        return RetrofitHelper.INSTANCE.service()
                .intimacyMedal(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> deliverTaggedResult(back, tag, result),
                        throwable -> deliverTaggedError(back, tag, throwable)
                );
    }

    private static void onIndexedFailure(String tag, ApiCallback back, Object info, int index, Throwable throwable)
            throws Exception {
        DebugLog.logFlow(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchWithIndex(null, back, tag, throwable, info, index);
    }

    /**
     * A null result is dropped, with no callback and no log.
     */
    private static void onResultIfPresent(ApiCallback back, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, back, "", null, null);
        }
    }

    private static void onDataResult(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, back, tag, null, null);
    }

    /**
     * The callback runs first, and the toast helper is then called for every code, including 0.
     * The checked variants call it only when the code is non-zero.
     */
    private static void handleResultThenToast(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        ResultDispatcher.dispatch(result, back, tag, null, null);
        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getTopActivity(), result.getMsg());
    }

    /**
     * The outcome goes to a CallbackInt, not an ApiCallback. Errors only reach toastError, so back
     * is not told of a failure.
     */
    public static Disposable sendPushButton(TLDCPushButtonRequest data, CallbackInt back) {
        return RetrofitHelper.INSTANCE.service()
                .pushButton(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onCallbackResult(back, result),
                        throwable -> toastError(throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void publishDynamic(
            long userId, String content, String image, Object pathInfo, List<Long> qrcodeUserIds,
            int visibility, String onlineThreshold, int pinTop, List<Long> tagIds, ApiCallback back
    ) {
        final String tag = "上传动态图片信息 ";
        // The request is tied to this method's userId argument, not the session user id used
        // elsewhere.
        TLDCPublishDynamicRequest data = new TLDCPublishDynamicRequest(
                userId, 2, content, image, "", "", 0, 0,
                qrcodeUserIds, visibility, onlineThreshold, pinTop, tagIds
        );
        // The pattern is a literal semicolon, and trailing empty pieces are dropped. So
        // "a.jpg;b.jpg" gives 2 parts, while "a.jpg" and "a.jpg;" both give 1. An empty string
        // also gives 1 part, so only the OSS path prefix is decoded.
        String[] imageParts = image.split("\\;");
        // a single image also sends its width and height
        if (imageParts.length == 1) {
            BitmapFactory.Options options = BitmapDecoder.decodeOptions(UserSession.INSTANCE.getMOssPath2() + imageParts[0]);
            // When decoding fails, the width and height keep the values passed to the constructor,
            // and the request is still sent.
            if (options != null) {
                data.setG(options.outWidth);
                data.setH(options.outHeight);
            }
        }
        // Only the first part is logged, even when several images were joined.
        DebugLog.logFlow("动态图片上传  " + UserSession.INSTANCE.getMOssPath2() + imageParts[0]);
        DebugLog.logFlow(tag + data.toString());
        RetrofitHelper.INSTANCE.service()
                .sendDynamicImg(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> deliverPayload(back, tag, pathInfo, result),
                        throwable -> recordFault(back, tag, pathInfo, throwable)
                );
    }

    /**
     * Errors go only to showToastError, and back is not invoked on failure.
     */
    public static Disposable sendMedalInvite(TLDCMedalInviteRequest data, CallbackInt back) {
        return RetrofitHelper.INSTANCE.service()
                .intimacyMedalInvite(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> showToastAndCallback(back, result),
                        throwable -> showToastError(throwable)
                );
    }

    private static void handleResultIfPresent(ApiCallback back, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, back, "", null, null);
        }
    }

    private static void handleErrorToast(ApiCallback back, Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultDispatcher.dispatch(null, back, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    private static void onIndexedSuccess(String tag, ApiCallback back, Object info, int index, TLDCHttpResult result)
            throws Exception {
        DebugLog.logFlow(tag + "结果：" + result.toString());
        ResultDispatcher.dispatchWithIndex(result, back, tag, null, info, index);
    }

    private static void handleExceptionInfo(String tag, ApiCallback back, Throwable throwable) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + throwable.getMessage());
        ResultDispatcher.dispatch(null, back, tag, throwable, null);
    }

    /**
     * On failure deliverNullBackObj runs with the throwable, so the CallBackObj callback is
     * reached on failure too.
     */
    public static Disposable sendPushNotice(TLDCPushNoticeRequest data, CallBackObj back) {
        return RetrofitHelper.INSTANCE.service()
                .pushNotice(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> deliverBackObj(back, result),
                        throwable -> deliverNullBackObj(back, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void sendHeartbeat(long userId, Object pathInfo, ApiCallback back) {
        final String tag = "获取心跳信息";
        // The background flag and ImStatus.currentStatus are read once, when the heartbeat is
        // built. A retry resends these same values.
        boolean isBackground = ChatNavigator.isBackground();
        TLDCHeart data = new TLDCHeart(
                userId, 0L, 0, "",
                "4.0.3", ImStatus.currentStatus, isBackground
        );
        // The heartbeat is not cancellable and retries through RetryWithDelay. A failure reaches
        // recordError only after retries end.
        RetrofitHelper.INSTANCE.service()
                .userHeart(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> deliverOutcome(back, tag, pathInfo, result),
                        throwable -> recordError(back, tag, pathInfo, throwable)
                );
    }

    public static Disposable checkIntroduction(ApiCallback back) {
        final String tag = "个人介绍状态预检";
        TLDCUserId data = new TLDCUserId(UserSession.INSTANCE.getMUserId2());
        // This has the same rule as the video covers call: a non-positive user id returns null,
        // and no callback is made.
        if (data.getA() <= 0) {
            return null;
        }
        DebugLog.logFlow(tag + data);
        return RetrofitHelper.INSTANCE.service()
                .introduceCheck(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> handleDataResult(tag, back, result),
                        throwable -> handleErrorMessage(tag, back, throwable)
                );
    }

    private static void onFailureToast(ApiCallback back, Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultDispatcher.dispatch(null, back, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    private static void deliverActivityResult(String tag, Activity activity, ApiCallback back, TLDCHttpResult result)
            throws Exception {
        DebugLog.logTagged(tag, "--接口结果--" + result);
        ResultDispatcher.dispatchWithActivity(activity, result, back, tag, null, null);
    }

    private static void handleIndexedFailure(String tag, ApiCallback back, Object info, int index, Throwable throwable)
            throws Exception {
        DebugLog.logFlow(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchWithIndex(null, back, tag, throwable, info, index);
    }

    @SuppressLint("CheckResult")
    public static void logoutRecall(Activity activity, TLDCTest data, ApiCallback back) {
        final String tag = "撤回注销：";
        // Without an activity nothing is sent, and the callback never hears about it.
        if (activity == null) {
            return;
        }
        DebugLog.logTagged(tag, "请求参数：" + data);
        RetrofitHelper.INSTANCE.service()
                .recalledLogout(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> dismissDialogAndHandle(activity, back, tag, result),
                        throwable -> dismissDialogAndHandleError(activity, back, tag, throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void uploadPersonImage(
            Activity activity, TLDCUploadPersonImage data, int insertIndex, Object params, ApiCallback back) {
        final String tag = "上传图片";
        // The activity and params are passed through to both handlers, so the callback can tell
        // which upload finished.
        RetrofitHelper.INSTANCE.service()
                .uploadImg(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> dispatchResultWithActivity(activity, back, tag, params, result),
                        throwable -> dispatchErrorWithActivity(activity, back, tag, params, throwable)
                );
    }

    private static void deliverResultIfPresent(ApiCallback back, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, back, "", null, null);
        }
    }

    /**
     * Like the checked handler, but the index passed in is kept for the callback.
     */
    private static void onCheckedIndexedResult(String tag, ApiCallback back, int index, TLDCHttpResult result)
            throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getTopActivity(), result.getMsg());
        }
        ResultDispatcher.dispatchWithIndex(result, back, tag, null, null, index);
    }

    //针对拒绝快速匹配状态的反馈
    public static Disposable declineQuickMatch(TLDCUserId data) {
        // No callback is taken, so the caller only learns about the request through the returned
        // Disposable. The outcome goes to ignoreResult and ignoreError.
        return RetrofitHelper.INSTANCE.service()
                .rejectQuickMatch(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> ignoreResult(result),
                        throwable -> ignoreError(throwable)
                );
    }

    @SuppressLint("CheckResult")
    public static void uploadImage(TLDCUploadPersonImage data, ApiCallback back) {
        final String tag = "上传图片";
        DebugLog.logFlow(tag + "_" + data);
        RetrofitHelper.INSTANCE.service()
                .uploadImg(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> logResultSimple(tag, back, result),
                        throwable -> logCancelError(back, tag, throwable)
                );
    }

    private static void handleFailureToast(ApiCallback back, Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultDispatcher.dispatch(null, back, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * Only a fixed failure text is logged. The throwable itself is passed on to the callback.
     */
    private static void onCheckedIndexedError(String tag, ApiCallback back, int index, Throwable throwable)
            throws Exception {
        DebugLog.logFlow(tag + "返回结果：失败=");
        ResultDispatcher.dispatchWithIndex(null, back, tag, throwable, null, index);
    }

    private static void handleIndexedSuccess(String tag, ApiCallback back, Object info, int index,
            TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "结果：" + result.toString());
        ResultDispatcher.dispatchWithIndex(result, back, tag, null, info, index);
    }

    @SuppressLint("CheckResult")
    public static void removeIntimateFriends(List<String> tagIds, Object params, ApiCallback back) {
        final String tag = "删除亲密好友";
        // The request is built from the session user id, not from an argument.
        TLDCIntimacyBlackRequest data = new TLDCIntimacyBlackRequest(
                UserSession.INSTANCE.getMUserId2(), 1, tagIds);
        DebugLog.logFlow(tag + data.toString());
        RetrofitHelper.INSTANCE.service()
                .uploadIntimacyBlacklist(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> onGenericSuccessWithTag(tag, back, params, result),
                        throwable -> onTaggedError(tag, back, params, throwable)
                );
    }

    private static void onCheckedResponse(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getTopActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, back, tag, null, null);
    }

    private static void forwardResultIfPresent(ApiCallback back, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, back, "", null, null);
        }
    }

    private static void handleCheckedResponse(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getTopActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, back, tag, null, null);
    }

    private static void recordIndexedFailure(String tag, ApiCallback back, Object info, int index,
            Throwable throwable) throws Exception {
        DebugLog.logFlow(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchWithIndex(null, back, tag, throwable, info, index);
    }
}
