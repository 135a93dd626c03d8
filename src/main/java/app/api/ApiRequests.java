package app.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import com.jaltavel.baselibrary.bean.TLDCBannerRequest;
import com.jaltavel.baselibrary.bean.TLDCCallFeeRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyExitRequest;
import com.jaltavel.baselibrary.bean.TLDCFollow;
import com.jaltavel.baselibrary.bean.TLDCGiftFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCIntimacyRequest;
import com.jaltavel.baselibrary.bean.TLDCMediaListRequest;
import com.jaltavel.baselibrary.bean.TLDCOpenGuardRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderRequest;
import com.jaltavel.baselibrary.bean.TLDCPageRequest;
import com.jaltavel.baselibrary.bean.TLDCPageRequest2;
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCVideoComeReportRequest;
import com.jaltavel.baselibrary.bean.TLDCVideoPreferenceBean;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import app.callback.ListCallback;
import app.dialog.LoadingDialogManager;
import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppConfig3;
import app.media.AppUtils;
import app.media.DebugLog;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.mvp.bean.User;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static entry points for the app's HTTP calls. Most requests run through ioToMain with
 * RetryWithDelay, so handlers run on the thread ioToMain selects and failures reach them only
 * after retries end. Methods marked CheckResult drop their Disposable, so the caller cannot cancel
 * them and callbacks may still fire after the calling screen is gone.
 */
public class ApiRequests {

    @SuppressLint("CheckResult")
    public static void followUser(Activity activity, TLDCFollow tldcFollow, int stat, RequestCallback2 callback) {
        // The error handler runs only after RetryWithDelay stops resubscribing. Each retry sends
        // the follow request again.
        RetrofitHelper.INSTANCE.service().follow(tldcFollow).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(result -> onFollowResult("关注", callback, stat, result),
                t -> onFollowError(callback, "关注", stat, t));
    }

    @SuppressLint("CheckResult")
    public static void getDynamicDetail(TLDCDynamicDetailRequest dynamicDetailRequest, RequestCallback2 requestCallback2) {
        // When getA() is zero or negative the request is skipped and the callback is never called,
        // so a caller waiting on it gets no result or error.
        if (dynamicDetailRequest.getA() <= 0) {
            return;
        }
        String tag = "动态详情";
        DebugLog.debug(tag + "参数请求：" + dynamicDetailRequest.toString());
        RetrofitHelper.INSTANCE.service().dynamicDetailRequest(dynamicDetailRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> onDynamicDetailSuccess(tag, requestCallback2, result),
                        throwable -> onDynamicDetailError(requestCallback2, tag, throwable));
    }

    public static Disposable getUserMediaList(TLDCMediaListRequest mediaListRequest, RequestCallback2 requestCallback2) {
        String tag = "用户勋章列表";
        // No retry is applied here, so the first failure goes straight to the error handler. The
        // returned Disposable is the caller's to dispose.
        return RetrofitHelper.INSTANCE.service().userMediaList(mediaListRequest).subscribeOn(y9.a_2.b()).observeOn(c9.a_2.a()).subscribe(result -> notifyNonNullTagged(requestCallback2, tag, result),
                throwable -> handleNamedError(requestCallback2, tag, throwable));
    }

    @SuppressLint("CheckResult")
    public static void getOnlineRecommendList(Activity activity, TLDCTest test, RequestCallback2 requestCallback2) {
        String str = "上线通知推荐列表--男号：";
        // The wait is registered before the request starts. The request itself does not wait for
        // that activity.
        ActivityStack.waitForActivity(act -> onActivityReady(act));
        RetrofitHelper.INSTANCE.service().getQuickAccostUserMan(test).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(result -> onLoadingDoneResult(activity, requestCallback2, str, result),
                t -> onActivityError(activity, requestCallback2, str, t));
    }

    private static void onNullableErrorToast(RequestCallback2 requestCallback2, Throwable th) throws Exception {
        if (th != null) {
            ResultDispatcher.dispatch(null, requestCallback2, "", th, null);
        }
    }

    /**
     * Same behaviour as onNullableErrorPage: a null throwable is ignored and nothing is
     * dispatched.
     */
    private static void onNullableError(RequestCallback2 requestCallback2, Throwable th) throws Exception {
        if (th != null) {
            BarResultDispatcher.dispatch(null, requestCallback2, "", th);
        }
    }

    private static void onNullableErrorPage(RequestCallback2 requestCallback2, Throwable th) throws Exception {
        if (th != null) {
            BarResultDispatcher.dispatch(null, requestCallback2, "", th);
        }
    }

    private static void onErrorShowToast(RequestCallback2 requestCallback2, Throwable th) throws Exception {
        if (th != null) {
            // The callback is notified before the toast. Compare onShowToastResult, where the
            // toast comes first.
            ResultDispatcher.dispatch(null, requestCallback2, "", th, null);
            AppUtil.showToast(th.getMessage());
        }
    }

    /**
     * A null result is dropped and the callback is not invoked.
     */
    private static void onNonNullResult(RequestCallback2 requestCallback2, TLDCHttpResult tLDCHttpResult) throws Exception {
        if (tLDCHttpResult != null) {
            ResultDispatcher.dispatch(tLDCHttpResult, requestCallback2, "", null, null);
        }
    }

    private static void onShowToastResult(RequestCallback2 requestCallback2, TLDCHttpResult2 tLDCHttpResult2) throws Exception {
        if (tLDCHttpResult2 != null) {
            // The server message is toasted before the callback sees the result.
            AppUtil.showToast(tLDCHttpResult2.getMsg());
            BarResultDispatcher.dispatch(tLDCHttpResult2, requestCallback2, "", null);
        }
    }

    private static void onResultNoToast(RequestCallback2 requestCallback2, TLDCHttpResult2 tLDCHttpResult2) throws Exception {
        if (tLDCHttpResult2 != null) {
            BarResultDispatcher.dispatch(tLDCHttpResult2, requestCallback2, "", null);
        }
    }

    // Family gift list when a family id is given, otherwise the gift list for the given user
    @SuppressLint("CheckResult")
    public static void getGiftList(long callId, Object obj, int giftType, long familyId, RequestCallback2 requestCallback2) {
        String str = "获取礼物信息";
        Observable<TLDCHttpResult> giftListWithTab;
        // A negative family id also takes the family branch, because the test is != 0 rather than
        // > 0. Only zero falls back to the per-user gift list keyed by callId.
        if (familyId != 0) {
            boolean isLantaRen = false;
            Activity at = com.blankj.utilcode.util.a_2.b();
            if (at != null) {
                String name = at.getLocalClassName();
                // The voice-room flag comes from a substring match on the current activity's local
                // class name. Renaming that activity silently turns the flag off. When no activity
                // is returned, the flag stays false.
                isLantaRen = name.contains("FamilyLantaRenActivity");
            }
            TLDCGiftFamilyRequest giftFamilyRequest = new TLDCGiftFamilyRequest(AppConfig3.INSTANCE.getMUserId2(), familyId, isLantaRen);
            giftListWithTab = RetrofitHelper.INSTANCE.service().requestFamilyGiftListWithTab(giftFamilyRequest).compose(SchedulerUtils.INSTANCE.ioToMain());
        } else {
            TLDCRequestUserInfo requestUserInfo = new TLDCRequestUserInfo(AppConfig3.INSTANCE.getMUserId2(), callId);
            giftListWithTab = RetrofitHelper.INSTANCE.service().requestGiftListWithTab(requestUserInfo).compose(SchedulerUtils.INSTANCE.ioToMain());
        }
        giftListWithTab.retryWhen(new RetryWithDelay()).subscribe(result -> onGiftListSuccess(str, requestCallback2, obj, giftType, result),
                t -> onErrorWithExtra(str, requestCallback2, obj, giftType, t));
    }

    public static Disposable getPropLog(int pageIndex, RequestCallback2 requestCallback2) {
        String tag = "道具流水";
        // The page size is fixed at 20 here and does not read the pageSize field, so changing
        // pageSize leaves this request unchanged.
        TLDCPageRequest2 tldcPageRequest2 = new TLDCPageRequest2(AppConfig3.INSTANCE.getMUserId2(), pageIndex, 20);
        // Like getUserMediaList, this call has no retry step.
        return RetrofitHelper.INSTANCE.service().userPropLog(tldcPageRequest2).subscribeOn(y9.a_2.b()).observeOn(c9.a_2.a()).subscribe(result -> logSuccessResult2(tag, requestCallback2, result), throwable -> logRequestError(tag, requestCallback2, throwable));
    }

    public static Disposable reportVideoCome(long number, int status, RequestCallback2 requestCallback2) {
        String str = "来电上报啊";
        TLDCVideoComeReportRequest comeReportRequest = new TLDCVideoComeReportRequest(AppConfig3.INSTANCE.getMUserId2(), number, status);
        // Returns null without sending anything when getA() is zero or negative. Callers must
        // null-check before disposing.
        if (comeReportRequest.getA() <= 0) {
            return null;
        }
        DebugLog.info(str + "_" + comeReportRequest);
        return RetrofitHelper.INSTANCE.service().videoComeReport(comeReportRequest).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logDataResult(str, requestCallback2, result), throwable -> logLoggedError(str, requestCallback2, throwable));
    }

    @SuppressLint("CheckResult")
    public static void getBannerList2(long userid, Object obj, RequestCallback2 requestCallback2) {
        String str = "获取横幅展示信息";
        // The same package string is used by getBanner, so keep the two in step. This variant
        // takes the user id from its parameter, while getBanner reads AppUtils.getUserId().
        TLDCBannerRequest bannerRequest = new TLDCBannerRequest(userid, "com.ckujth.yu");
        if (bannerRequest.getA() <= 0) {
            return;
        }
        DebugLog.info(str + bannerRequest.toString());
        RetrofitHelper.INSTANCE.service().getBannerList(bannerRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> onBannerListSuccess(str, requestCallback2, result),
                        throwable -> failWithReason(requestCallback2, str, throwable));
    }

    @SuppressLint("CheckResult")
    public static void openGuard2(Activity activity, long toUserId, long guardId, int days, RequestCallback2 requestCallback2) {
        TLDCOpenGuardRequest openGuardRequest = new TLDCOpenGuardRequest(toUserId, guardId, days);
        // The log uses its own literal tag, so changing str below does not change this log line.
        DebugLog.infoTag("开通守护", "--开通天数--" + days + "--请求参数--" + openGuardRequest);
        String str = "开通守护";
        RetrofitHelper.INSTANCE.service().openGuard(openGuardRequest).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onInterfaceResult2(str, activity, requestCallback2, result),
                        t -> onOpenGuardError(activity, requestCallback2, str, t));
    }

    private static void onCallbackResult(CallbackInt callbackInt, TLDCHttpResult2 tLDCHttpResult2) throws Exception {
        if (tLDCHttpResult2 == null) {
            return;
        }
        // The callback receives the result code before the toast is shown. A null result is
        // ignored, and neither the callback nor the toast fires.
        callbackInt.onBack(tLDCHttpResult2.getCode());
        AppUtil.showToast(tLDCHttpResult2.getMsg());
    }

    private static void onInterfaceResult(String str, Activity activity, RequestCallback2 requestCallback2, TLDCHttpResult tLDCHttpResult) throws Exception {
        DebugLog.infoTag(str, "--接口结果--" + tLDCHttpResult);
        ResultDispatcher.dispatchWithActivity(activity, tLDCHttpResult, requestCallback2, str, null, null);
    }

    private static void onFamilyExitResult(RequestCallback2 requestCallback2, TLDCFamilyExitRequest tLDCFamilyExitRequest, boolean z, TLDCHttpResult2 tLDCHttpResult2) throws Exception {
        if (tLDCHttpResult2 != null) {
            BarResultDispatcher.dispatch(tLDCHttpResult2, requestCallback2, "", null);
            // The exit request is posted only after the callback has seen the result, and it is
            // posted whatever the result code is. When z is true the server message is not shown
            // as a toast.
            rb.c_2.c().l(tLDCFamilyExitRequest);
            if (!z) {
                AppUtil.showToast(tLDCHttpResult2.getMsg());
            }
        }
    }

    @SuppressLint("CheckResult")
    public static void getBanner(RequestCallback2 requestCallback2) {
        String str = "获取banner列表";
        // The user id is read at call time. If it is not yet positive, getA() may be zero or
        // negative and the request is skipped without a callback.
        TLDCBannerRequest bannerRequest = new TLDCBannerRequest(AppUtils.getUserId(), "com.ckujth.yu");
        if (bannerRequest.getA() <= 0) {
            return;
        }
        DebugLog.info(str + bannerRequest.toString());
        RetrofitHelper.INSTANCE.service().getBannerList(bannerRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> onBannerSuccess(str, requestCallback2, result),
                        t -> failWithMessage2(requestCallback2, str, t));
    }

    @SuppressLint("CheckResult")
    public static void saveGiftOrder(long j, int i, int i2, Object obj, RequestCallback2 requestCallback2) {
        String s = "获取订单信息" + "gift:" + i2;
        // The fourth order field is always sent as 0 from this entry point.
        TLDCOrderRequest tldcOrderRequest = new TLDCOrderRequest(j, i, i2, 0);
        DebugLog.debug(s + ":" + tldcOrderRequest.toString());
        RetrofitHelper.INSTANCE.service().saveOrderGift(tldcOrderRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> onOkResult(s, requestCallback2, obj, result),
                        t -> onFailWithExtra(s, requestCallback2, obj, t));
    }

    @SuppressLint("CheckResult")
    public static void getImSign(long j, Object obj, RequestCallback2 requestCallback2) {
        String tag = "获取Im签名信息";
        RetrofitHelper.INSTANCE.service().getImSig(new User(j)).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(result -> dispatchPayload(requestCallback2, tag, obj, result),
                t -> dispatchFault(requestCallback2, tag, obj, t));
    }

    @SuppressLint("CheckResult")
    public static void getIntimacy(long toUserId, Object obj, RequestCallback2 requestCallback2) {
        long userId = AppConfig3.INSTANCE.getMUserId2();
        TLDCIntimacyRequest intimacyRequest = new TLDCIntimacyRequest(userId, toUserId);
        String tag = "获取用户亲密度信息";
        DebugLog.debug(tag + intimacyRequest.toString());
        RetrofitHelper.INSTANCE.service().getIntimacy(intimacyRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> dispatchOutcome(requestCallback2, tag, obj, result),
                        t -> onIntimacyError(requestCallback2, tag, obj, t));
    }

    @SuppressLint("CheckResult")
    public static Disposable getPreferredVideoList(int pageIndex, ListCallback<TLDCVideoPreferenceBean> callback) {
        // Uses the shared pageSize field. Assigning it elsewhere changes the page size of every
        // later call.
        TLDCPageRequest tldcPageRequest = new TLDCPageRequest(pageIndex, pageSize, AppConfig3.INSTANCE.getMUserId2());
        String tag = "获取优惠视频列表";
        DebugLog.info(tag + "_" + tldcPageRequest);
        return RetrofitHelper.INSTANCE.service().videoPre(tldcPageRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> deliverListResult(tag, callback, result),
                        t -> reportFailureQuiet(tag, callback, t));
    }

    @SuppressLint("CheckResult")
    public static void getRoomFee(RequestCallback2 requestCallback2) {
        long j = AppUtils.getUserId();
        String tag = "获取房间信息：";
        // AppConfig2.lastPollTime is read once when the request is built. A value updated after
        // this point is not sent until the next call.
        TLDCCallFeeRequest callFeeRequest = new TLDCCallFeeRequest(j, AppConfig2.lastPollTime);
        DebugLog.info(tag + callFeeRequest.toString());
        RetrofitHelper.INSTANCE.service().getCallFee(callFeeRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(result -> onRequestResult(tag, requestCallback2, result),
                t -> logFailureSilently(requestCallback2, tag, t));
    }

    @SuppressLint("CheckResult")
    public static Disposable getPreferredVideo(long j, RequestCallback2 requestCallback2) {
        TLDCUserIdReq userIdReq = new TLDCUserIdReq(j);
        String tag = "获取优惠视频列表";
        DebugLog.info(tag + "_" + userIdReq);
        return RetrofitHelper.INSTANCE.service().videoPreGet(userIdReq).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> onGenericSuccess2(tag, requestCallback2, result),
                        t -> onFailLogged(tag, requestCallback2, t));
    }

    // Only requested when both the family id and the user id are set
    @SuppressLint("CheckResult")
    public static Disposable getFamilyDynamics(TLDCDynamicFamilyRequest familyRequest, RequestCallback2 requestCallback2) {
        if (familyRequest.getFamilyId() > 0 && familyRequest.getUserId() > 0) {
            String tag = "家族动态：";
            DebugLog.debug(tag + "参数请求：" + familyRequest.toString());
            return RetrofitHelper.INSTANCE.service().familyGroupStoryList(familyRequest).subscribeOn(y9.a_2.b()).observeOn(c9.a_2.a())
                    .subscribe(result -> onFamilyDynamicsSuccess(tag, requestCallback2, result),
                            t -> onFamilyDynamicsError(requestCallback2, tag, t));
        }
        // Returns null and sends nothing unless both the family id and the user id are positive.
        // The callback is not invoked in that case, so callers must handle a null Disposable.
        return null;
    }

    private static void onResultWithErrorCode(String str, RequestCallback2 requestCallback2, TLDCHttpResult tLDCHttpResult) throws Exception {
        // Assumes a non-null result, because getData() is read before dispatch.
        DebugLog.debug(str + "--成功结果= " + tLDCHttpResult.getData());
        ResultDispatcher.dispatch(tLDCHttpResult, requestCallback2, str, null, null);
        // The callback gets the result first, and only then is a non-zero code handed to the
        // global error handling against the main activity. Code 0 is the only value treated as
        // success here.
        if (tLDCHttpResult.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithError(tLDCHttpResult.getCode(), tLDCHttpResult.getMsgCode(), ActivityStack.getMainActivity(), tLDCHttpResult.getMsg());
        }
    }

    private static void onActivityResult(Activity activity, RequestCallback2 requestCallback2, String str, TLDCHttpResult tLDCHttpResult) throws Exception {
        // The loading dialog is dismissed before dispatch so that it closes even if the callback
        // throws.
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, tLDCHttpResult, requestCallback2, str, null, null);
        // This log runs after the dialog is dismissed and the callback has returned.
        DebugLog.infoTag(str, "成功结果：" + tLDCHttpResult + "--code= " + tLDCHttpResult.getCode() + "--msg= " + tLDCHttpResult.getMsg());
    }

    private static void onGenericError(String str, RequestCallback2 requestCallback2, Throwable th) throws Exception {
        DebugLog.info(str + "--异常= " + th.getMessage());
        ResultDispatcher.dispatch(null, requestCallback2, str, th, null);
    }

    private static void onGenericSuccess(String str, RequestCallback2 requestCallback2, TLDCHttpResult tLDCHttpResult) throws Exception {
        DebugLog.info(str + "--成功结果= " + tLDCHttpResult.getData());
        ResultDispatcher.dispatch(tLDCHttpResult, requestCallback2, str, null, null);
    }

    private static void onGenericErrorLog(String str, RequestCallback2 requestCallback2, Throwable th) throws Exception {
        DebugLog.info(str + "--异常= " + th.getMessage());
        ResultDispatcher.dispatch(null, requestCallback2, str, th, null);
    }

    private static void onGenericSuccessRaw(String str, RequestCallback2 requestCallback2, TLDCHttpResult tLDCHttpResult) throws Exception {
        DebugLog.debug(str + "--成功结果= " + tLDCHttpResult);
        ResultDispatcher.dispatch(tLDCHttpResult, requestCallback2, str, null, null);
    }

    private static void onGenericSuccessDebug(String str, RequestCallback2 requestCallback2, TLDCHttpResult tLDCHttpResult) throws Exception {
        DebugLog.debug(str + "--成功结果= " + tLDCHttpResult.getData());
        ResultDispatcher.dispatch(tLDCHttpResult, requestCallback2, str, null, null);
    }

    private static void onGenericErrorDetail(String str, RequestCallback2 requestCallback2, Throwable th) throws Exception {
        DebugLog.info(str + "--异常= " + th.getMessage());
        ResultDispatcher.dispatch(null, requestCallback2, str, th, null);
    }

    private static void onGenericSuccessData(String str, RequestCallback2 requestCallback2, TLDCHttpResult tLDCHttpResult) throws Exception {
        DebugLog.info(str + "--成功结果= " + tLDCHttpResult.getData());
        ResultDispatcher.dispatch(tLDCHttpResult, requestCallback2, str, null, null);
    }

    private static void onGenericSuccessPayload(String str, RequestCallback2 requestCallback2, TLDCHttpResult tLDCHttpResult) throws Exception {
        DebugLog.debug(str + "--成功结果= " + tLDCHttpResult.getData());
        ResultDispatcher.dispatch(tLDCHttpResult, requestCallback2, str, null, null);
    }

    private static void onPagedSuccess(String str, RequestCallback2 requestCallback2, Object obj, int i, TLDCHttpResult tLDCHttpResult) throws Exception {
        DebugLog.debug(str + "结果：" + tLDCHttpResult.toString());
        // The index i is passed through unchanged so the callback can tell which page or slot this
        // result belongs to.
        ResultDispatcher.dispatchWithIndex(tLDCHttpResult, requestCallback2, str, null, obj, i);
    }

    private static void onPagedError(String str, RequestCallback2 requestCallback2, Object obj, int i, Throwable th) throws Exception {
        DebugLog.debug(str + "结果：" + th.getMessage());
        // The failure carries the same index as the success path, so the callback can match it to
        // its request.
        ResultDispatcher.dispatchWithIndex(null, requestCallback2, str, th, obj, i);
    }

    private static void onTaggedError(String str, RequestCallback2 requestCallback2, Object obj, Throwable th) throws Exception {
        DebugLog.info(str + "--异常= " + th.getMessage());
        // obj is handed back to the callback unchanged, which lets the caller pair the error with
        // its own context.
        ResultDispatcher.dispatch(null, requestCallback2, str, th, obj);
    }

    private static void onGenericSuccessWithTag(String str, RequestCallback2 requestCallback2, Object obj, TLDCHttpResult tLDCHttpResult) throws Exception {
        DebugLog.info(str + "--成功结果= " + tLDCHttpResult.getData());
        ResultDispatcher.dispatch(tLDCHttpResult, requestCallback2, str, null, obj);
    }

    private static void onGenericErrorNotified(String str, RequestCallback2 requestCallback2, Throwable th) throws Exception {
        DebugLog.info(str + "--异常= " + th.getMessage());
        ResultDispatcher.dispatch(null, requestCallback2, str, th, null);
    }

    private static void onGenericErrorMessage(String str, RequestCallback2 requestCallback2, Throwable th) throws Exception {
        DebugLog.info(str + "--异常= " + th.getMessage());
        ResultDispatcher.dispatch(null, requestCallback2, str, th, null);
    }

    private static void onGenericErrorLogged(String str, RequestCallback2 requestCallback2, Throwable th) throws Exception {
        DebugLog.info(str + "--异常= " + th.getMessage());
        ResultDispatcher.dispatch(null, requestCallback2, str, th, null);
    }


    /**
     * Mutable and shared by every caller of getPreferredVideoList.
     */
    public static int pageSize = 20;


    private static boolean likeBusy = false;
    private static boolean commentPending = false;

}
