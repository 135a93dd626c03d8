package app.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import com.jaltavel.baselibrary.bean.TLDCBindInvite;
import com.jaltavel.baselibrary.bean.TLDCFamilyBlackReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyMemberRequest;
import com.jaltavel.baselibrary.bean.TLDCGetGiftRequest;
import com.jaltavel.baselibrary.bean.TLDCH5menuResult;
import com.jaltavel.baselibrary.bean.TLDCHelloData;
import com.jaltavel.baselibrary.bean.TLDCHomeFollow;
import com.jaltavel.baselibrary.bean.TLDCHomeMenuReq;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryRequest;
import com.jaltavel.baselibrary.bean.TLDCMapLocationReq;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello;
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo;
import com.jaltavel.baselibrary.bean.TLDCRoomUserOptReq;
import com.jaltavel.baselibrary.bean.TLDCSendGift;
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequest;
import com.jaltavel.baselibrary.bean.TLDCSystemMessageReq;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCVoiceOptReq;
import com.jaltavel.baselibrary.bean.TLDCVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCWritePaperReq;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import app.dialog.CancelHideDialog;
import app.media.ActivityStack;
import app.media.AppConfig3;
import app.media.AppUtils;
import app.media.DebugLog;
import app.request.RequestTracker;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static entry points for the Retrofit service. The void methods retry through RetryWithDelay and
 * keep no Disposable, so a caller cannot cancel them. The methods returning a Disposable do not
 * retry and can be disposed by the caller; those with explicit schedulers subscribe on io and
 * deliver on the main thread.
 */
public class ApiRequests {

    // ==================== 发送礼物状态上报 ====================
    @SuppressLint("CheckResult")
    public static void sendGift(TLDCSendGift param, Object context, int taskId, ApiCallback callback) {
        // param must be non-null: toString() runs before the request is built, so a null param
        // throws here and no request is sent.
        DebugLog.logFlow("上报礼物信息" + param.toString());
        // The taskId goes back to the error path as the dispatch index, so the caller can match a
        // failure to its task.
        RetrofitHelper.INSTANCE.service().sendGift(param).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(
                result -> reportGiftStatus("上报礼物信息", callback, context, taskId, result),
                error -> dispatchErrorWithCode(callback, "上报礼物信息", context, taskId, error)
        );
    }

    // ==================== 上传地理位置信息 ====================
    @SuppressLint("CheckResult")
    public static void uploadLocation(TLDCMapLocationReq param, ApiCallback callback) {
        DebugLog.logFlow("上传地理位置信息" + param.toString());
        subscribeGeneric(RetrofitHelper.INSTANCE.service().uploadLocation(
                param), callback);
    }

    // ==================== 发送im消息 ====================
    @SuppressLint("CheckResult")
    public static void sendImMessage(TLDCSendImMessageRequest param, Object context, int taskId, ApiCallback callback) {
        DebugLog.logFlow("发送消息--sendImMessageV2" + param.toString());
        RetrofitHelper.INSTANCE.service().sendImMessageV2(param).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(
                result -> handleLiveResult("发送消息--sendImMessageV2", callback, context, taskId, result),
                error -> handleFailedCallback("发送消息--sendImMessageV2", callback, context, taskId, error)
        );
    }

    // ==================== 投稿相关 ====================
    @SuppressLint("CheckResult")
    public static void uploadLoveStory(TLDCLoveStoryRequest param, ApiCallback callback) {
        RetrofitHelper.INSTANCE.service().uploadLoveStoryInfo(param).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(
                result -> onResultWithErrorCode("上传投稿_爱情故事投稿", callback, result),
                error -> onGenericErrorLogged("上传投稿_爱情故事投稿", callback, error)
        );
    }

    // ==================== 查询 API 服务 ====================
    public static Disposable queryFamilyMembers(
            TLDCFamilyMemberRequest p, int opt, boolean isSendGift, ApiCallback callback) {
        // The flags are checked in order: isSendGift wins over opt. opt == 1 selects the visitor
        // list, and any other value selects the plain member list.
        Observable<? extends TLDCHttpResult> ob;
        if (isSendGift) {
            ob = RetrofitHelper.INSTANCE.service().getSendGiftFamilyMember(p);
        } else if (opt == 1) {
            ob = RetrofitHelper.INSTANCE.service().familyMemberVisitorList(p);
        } else {
            ob = RetrofitHelper.INSTANCE.service().familyMemberList(p);
        }
        // Nothing here retries. The returned Disposable is the only way to stop the delivery to
        // callback.
        return ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> deliverSilentResult(callback, result),
                error -> handleProfileError(callback, error)
        );
    }

    public static Disposable queryAllVoice(TLDCVoiceReq param, ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getAllVoice(
                param), callback);
    }

    public static Disposable deleteVoice(TLDCVoiceOptReq param, ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().voiceDelete(
                param), callback);
    }

    public static Disposable querySystemMessages(
            TLDCSystemMessageReq param, ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().userSystemMessageLog(
                param), callback);
    }

    public static Disposable downloadAppResources(ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().appResLoad().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> onGenericSuccessData("APP资源下载", callback, result),
                error -> onGenericErrorDetail("APP资源下载", callback, error)
        );
    }

    public static Disposable addRoomBlackList(TLDCRoomUserOptReq param, ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().addRoomBlackList(
                param), callback);
    }

    public static Disposable queryHomeBanner(TLDCHomeMenuReq param, ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getHomeBanner(
                param), callback);
    }

    public static Disposable queryFamilyInvites(
            TLDCFamilyInviteRequest param, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupInviteList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> handleNullableResult(callback, result),
                error -> handleErrorToast(callback, error)
        );
    }

    public static Disposable addFamilyBlack(TLDCFamilyBlackReq p, ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().addFamilyBlack(
                p), callback);
    }

    public static Disposable queryCallRecords(int type, ApiCallback callback) {
        // The list is always requested for the current user's own id, never for another user's.
        long myUserId = AppConfig3.INSTANCE.getMUserId2();
        TLDCHomeFollow p = new TLDCHomeFollow(myUserId, type);
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getCallRecordList(
                p), callback);
    }

    @SuppressLint("CheckResult")
    public static Disposable queryDailyChatUp(Object context, ApiCallback callback) {
        TLDCTest param = new TLDCTest(AppUtils.getChatUpParam());
        DebugLog.logFlow("获取每日缘分" + param.toString());
        return RetrofitHelper.INSTANCE.service().getchatuplist(
                param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> 
                        dispatchResultWithTag(callback, "获取每日缘分", context, result), 
                        error -> dispatchErrorWithTag(callback, "获取每日缘分", context, error));
    }

    @SuppressLint("CheckResult")
    public static void queryIntimacy(long targetUserId, Object context, int taskId, ApiCallback callback) {
        long myUserId = AppConfig3.INSTANCE.getMUserId2();
        TLDCRequestUserInfo param = new TLDCRequestUserInfo(myUserId, targetUserId);
        DebugLog.logFlow("获取亲密度_" + param.toString());
        // This one retries, unlike the Disposable-returning queries. It reports through taskId, so
        // overlapping calls stay distinguishable.
        RetrofitHelper.INSTANCE.service().requestIntimacy(param).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(
                result -> handleDensityResult("获取亲密度", callback, context, taskId, result),
                error -> handleDensityError("获取亲密度", callback, context, taskId, error)
        );
    }

    @SuppressLint("CheckResult")
    public static void uploadDailySign(ApiCallback callback) {
        TLDCH5menuResult param = new TLDCH5menuResult(AppConfig3.INSTANCE.getMUserId2());
        // When getA() is zero or negative, the method returns without a request and callback is
        // never invoked. Callers must not wait on it in that case.
        if (param.getA() <= 0) {
            return;
        }
        DebugLog.logFlow("上报每日签到" + param.toString());
        RetrofitHelper.INSTANCE.service().requestDaySign(param).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(
                result -> onSuccessResultRetry("上报每日签到", callback, result),
                error -> logErrorMessageRetry("上报每日签到", callback, error)
        );
    }

    @SuppressLint("CheckResult")
    public static void queryFirstPayGift(ApiCallback callback) {
        TLDCUserId param = new TLDCUserId(AppConfig3.INSTANCE.getMUserId2());
        DebugLog.logFlow("首充大礼包状态" + param.toString());
        RetrofitHelper.INSTANCE.service().firstPayGiftCheck(param).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(
                result -> logSuccessCallback("首充大礼包状态", callback, result),
                error -> onGenericError2("首充大礼包状态", callback, error)
        );
    }

    public static Disposable buyStar(ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().buyStar(
                new TLDCUserIdReq(
                        AppConfig3.INSTANCE.getMUserId2())), callback);
    }

    public static Disposable queryGift(long refId, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().getGift(
                new TLDCGetGiftRequest(refId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> handleNullableResult2(callback, result),
                error -> handleErrorToastB(callback, error)
        );
    }

    public static Disposable bindInvite(String inviteCode, ApiCallback callback) {
        long myUserId = AppConfig3.INSTANCE.getMUserId2();
        // The invite code is sent as given. Empty or null is not checked here.
        return RetrofitHelper.INSTANCE.service().bindInvite(
                new TLDCBindInvite(myUserId, inviteCode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> logSuccessResult("注册后绑定邀请关系", callback, result),
                error -> logErrorWithTag("注册后绑定邀请关系", callback, error)
        );
    }

    public static Disposable writePaper(TLDCWritePaperReq p, ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().writePaper(
                p), callback);
    }

    // ==================== 结果回调 ====================
    private static void toastRequestError(ApiCallback callback, Throwable e) throws Exception {
        // A null Throwable does nothing at all: no dispatch and no toast.
        if (e != null) {
            // Dispatches before the toast, with an empty tag and no context.
            ResultDispatcher.dispatch(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    private static void logFlowSuccess(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "--成功结果= " + result);
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    // Shows the hint text of a successful hello result in a dialog before dispatching
    private static void onHelloResult(ApiCallback callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        // The tracker is completed before anything else, so it is released even if the dialog or
        // the dispatch below throws.
        RequestTracker.getInstance().complete();
        if (result != null) {
            // A non-zero code only shows the error toast. The hint dialog is reached only for code
            // 0.
            if (result.getCode() != 0) {
                SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getTopActivity(), result.getMsg());
            } else if (result.getData() != null && !TextUtils.isEmpty(((TLDCHelloData) result.getData()).getA())) {
                new CancelHideDialog().showCancelHideDialog(ActivityStack.getTopActivity(), ((TLDCHelloData) result.getData()).getA());
            }
        }
        // Dispatch runs in every case, including a null result or a non-zero code.
        ResultDispatcher.dispatch(result, callback, tag, null, context);
    }

    private static void logSuccessData(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        // result must be non-null, because getData() is called for the log before dispatch.
        DebugLog.logDebug(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void dispatchNonNullResult(ApiCallback callback, TLDCHttpResult result) throws Exception {
        // A null result is dropped silently, and the callback is not told.
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void logRequestException(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logDebug(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void logResultData(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logDebug(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onHelloError(ApiCallback callback, String tag, Object context, Throwable e) throws Exception {
        // Completes the tracker before the error dispatch, matching the success path, so tracker
        // state never depends on the callback.
        RequestTracker.getInstance().complete();
        ResultDispatcher.dispatch(null, callback, tag, e, context);
    }

    private static void logCallException(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logDebug(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void toastCallError(ApiCallback callback, Throwable e) throws Exception {
        if (e != null) {
            ResultDispatcher.dispatch(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    private static void logFlowResult(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "--成功结果= " + result);
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void logFailure(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logDebug(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * Same ordering as the hello handlers: the tracker is completed first, then the result is
     * dispatched with context.
     */
    private static void onTrackedResult(ApiCallback callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        RequestTracker.getInstance().complete();
        ResultDispatcher.dispatch(result, callback, tag, null, context);
    }

    private static void logTaggedResult(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "_" + result);
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void logTimedResult(String tag, long startTime, ApiCallback callback, TLDCHttpResult result) throws Exception {
        // The elapsed time is in milliseconds since startTime. For example, a start of 1000 and a
        // now of 1350 log 350. result must be non-null for toString().
        DebugLog.logFlow(tag + "返回结果：" + result.toString() + "调用接口时间差= "
                + (System.currentTimeMillis() - startTime));
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void dispatchResultIfPresent(ApiCallback callback, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void logException(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logDebug(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * This bypasses ResultDispatcher and calls callback directly. result must be non-null, and the
     * code is passed as both the third and the fourth argument.
     */
    private static void deliverSuccess(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "结果：" + result.toString());
        callback.onSuccess(result, result.getMsg(), result.getCode(), result.getCode());
    }

    private static void onTrackedError(ApiCallback callback, String tag, Object context, Throwable e) throws Exception {
        RequestTracker.getInstance().complete();
        ResultDispatcher.dispatch(null, callback, tag, e, context);
    }

    private static void dispatchError(ApiCallback callback, String tag, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void logFlowError(String tag, Throwable e) throws Exception {
        // This only logs. No callback is invoked on this error path.
        DebugLog.logFlow(tag + "结果：" + e.getMessage());
    }

    private static void dispatchResultWithExtra(ApiCallback callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, tag, null, context);
    }

    private static void dispatchResultOnActivity(Activity activity, ApiCallback callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        // Routes through dispatchOnActivity with the given activity instead of the plain dispatch.
        ResultDispatcher.dispatchOnActivity(activity, result, callback, tag, null, context);
    }

    private static void deliverResultWithExtra(ApiCallback callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, tag, null, context);
    }

    private static void dispatchErrorWithExtra(ApiCallback callback, String tag, Object context, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, context);
    }

    private static void dispatchErrorOnActivity(Activity activity, ApiCallback callback, String tag, Object context, Throwable e) throws Exception {
        ResultDispatcher.dispatchOnActivity(activity, null, callback, tag, e, context);
    }

    private static void deliverErrorWithExtra(ApiCallback callback, String tag, Object context, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, context);
    }

    private static void failOnActivity(Activity activity, ApiCallback callback, String tag, Throwable e) throws Exception {
        ResultDispatcher.dispatchOnActivity(activity, null, callback, tag, e, null);
    }

    private static void toastError(Throwable e) throws Exception {
        // This shows only a toast. No callback learns of the failure.
        if (e != null) {
            AppUtil.showToast(e.getMessage());
        }
    }

    private static void forwardResultWithExtra(ApiCallback callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, tag, null, context);
    }

    private static void deliverObject(CallBackObj obj, TLDCHttpResult2 result) throws Exception {
        // obj receives the unwrapped data, not the result wrapper. A null result means no call.
        if (result != null) {
            obj.onBack(result.getData());
        }
    }

    private static void forwardErrorWithExtra(ApiCallback callback, String tag, Object context, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, context);
    }

    private static void backWithFailureCode(CallbackInt callbackInt, Throwable e) throws Exception {
        // Always reports -1, whatever the error is, so callers cannot tell failures apart.
        callbackInt.onBack(-1);
    }

    private static void deliverNullOnError(CallBackObj obj, Throwable e) throws Exception {
        // On error obj receives null, so a caller cannot tell this apart from a success whose data
        // was null.
        if (e != null) {
            obj.onBack(null);
        }
    }

    private static void passResultWithExtra(ApiCallback callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, tag, null, context);
    }

    private static void onRefreshHelloResult(CallbackIntString callbackIntString, TLDCRefreshHello hello) throws Exception {
        if (hello != null) {
            // Passes the server code and message through unchanged. Only a non-null response
            // triggers the callback.
            callbackIntString.onCallback(hello.getCode(), hello.getMsg());
        }
    }

    private static void reportErrorOnActivity(Activity activity, ApiCallback callback, String tag, Throwable e) throws Exception {
        ResultDispatcher.dispatchOnActivity(activity, null, callback, tag, e, null);
    }

    private static void passErrorWithExtra(ApiCallback callback, String tag, Object context, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, context);
    }

    private static void onRefreshHelloError(CallbackIntString callbackIntString, Throwable e) throws Exception {
        if (e != null) {
            // -1 marks a local failure, which keeps it apart from the server codes passed on the
            // success path.
            callbackIntString.onCallback(-1, e.getMessage());
        }
    }

    private static void onRefreshHello(CallbackIntString callbackIntString, TLDCRefreshHello hello) throws Exception {
        if (hello != null) {
            callbackIntString.onCallback(hello.getCode(), hello.getMsg());
        }
    }

    private static void failWithMessage(ApiCallback callback, String tag, Throwable e) throws Exception {
        // The tag and message are joined with no separator, so a tag "X" and a message "timeout"
        // give "Xtimeout". The codes are fixed at -1 and 0.
        callback.onFail(tag + e.getMessage(), -1, 0);
    }

    /**
     * Swallows the result. Nothing is logged or delivered.
     */
    private static void ignoreResult(TLDCHttpResult2 result) throws Exception {}

    private static void onRefreshError(CallbackIntString callbackIntString, Throwable e) throws Exception {
        if (e != null) {
            callbackIntString.onCallback(-1, e.getMessage());
        }
    }

    private static void dispatchErrorWithIndex(ApiCallback callback, String tag, int taskId, Throwable e) throws Exception {
        // Keeps taskId as the dispatch index but passes no context.
        ResultDispatcher.dispatchWithIndex(null, callback, tag, e, null, taskId);
    }

    /**
     * Swallows the error. Nothing is logged or delivered.
     */
    private static void ignoreError(Throwable e) throws Exception {}

    private static void dispatchIfPresent(ApiCallback callback, String tag, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, tag, null, null);
        }
    }

    private static void dispatchSimpleError(ApiCallback callback, String tag, Throwable e) throws Exception {
        // Goes through SimpleDispatcher rather than ResultDispatcher, with no context and no
        // index.
        SimpleDispatcher.dispatch(null, callback, tag, e);
    }

    private static void dispatchFailure(ApiCallback callback, String tag, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void dispatchErrorWithCode(ApiCallback callback, String tag, Object context, int taskId, Throwable e) throws Exception {
        // Carries both context and taskId, so the failure can be matched to its task.
        ResultDispatcher.dispatchWithIndex(null, callback, tag, e, context, taskId);
    }

    private static void dispatchThrowable(ApiCallback callback, String tag, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void dispatchIndexedError(ApiCallback callback, String tag, Object context, int taskId, Throwable e) throws Exception {
        ResultDispatcher.dispatchWithIndex(null, callback, tag, e, context, taskId);
    }

    private static void reportFailMessage(ApiCallback callback, String tag, Throwable e) throws Exception {
        // Same format as failWithMessage: the tag and message are joined directly, with the codes
        // -1 and 0.
        callback.onFail(tag + e.getMessage(), -1, 0);
    }

}
