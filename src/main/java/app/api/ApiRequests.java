/*
 * Static entry point from screens to the app's HTTP service. Each public method builds a request
 * bean, usually from the signed-in id held by AppConfig3, UserSession or AppUtils. It then calls
 * one RetrofitHelper.INSTANCE.service() endpoint and subscribes with a success handler and an
 * error handler. Most void methods schedule through SchedulerUtils.ioToMain() and resubscribe
 * through RetryWithDelay; methods built directly on Schedulers.io() and
 * AndroidSchedulers.mainThread() have no retry and return their Disposable to the caller. The
 * handlers log through DebugLog, sometimes raise SettingUtil error handling, toasts or a
 * cancel-hide dialog, and then pass result, tag, throwable and the caller's extra or index to one
 * of several dispatchers or straight to the callback. Two static flags, each with a 3 s timeout
 * runnable on ActivityStack.mainHandler, allow one like and one comment in flight; an early guard
 * return means no callback and, for Disposable methods, a null return.
 */
package app.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.jaltavel.baselibrary.bean.TLDCAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCAddBlack;
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCAliSdkRequest;
import com.jaltavel.baselibrary.bean.TLDCAppInitRequest;
import com.jaltavel.baselibrary.bean.TLDCBannerRequest;
import com.jaltavel.baselibrary.bean.TLDCBindInvite;
import com.jaltavel.baselibrary.bean.TLDCCallFeeRequest;
import com.jaltavel.baselibrary.bean.TLDCCancelFollow;
import com.jaltavel.baselibrary.bean.TLDCCommentDeleteReq;
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyReq;
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyAddRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyApplyListRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyAuditRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyBlackReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyCreateRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyDelRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyExitRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyListRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyMemberRequest;
import com.jaltavel.baselibrary.bean.TLDCFindPicOrVideo;
import com.jaltavel.baselibrary.bean.TLDCFollow;
import com.jaltavel.baselibrary.bean.TLDCFollowResult;
import com.jaltavel.baselibrary.bean.TLDCGetGiftRequest;
import com.jaltavel.baselibrary.bean.TLDCGiftFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCH5menuResult;
import com.jaltavel.baselibrary.bean.TLDCHeart;
import com.jaltavel.baselibrary.bean.TLDCHelloCfgReq;
import com.jaltavel.baselibrary.bean.TLDCHelloData;
import com.jaltavel.baselibrary.bean.TLDCHideRequest;
import com.jaltavel.baselibrary.bean.TLDCHomeFollow;
import com.jaltavel.baselibrary.bean.TLDCHomeMenuReq;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCImQuestionRequest;
import com.jaltavel.baselibrary.bean.TLDCInteractReq;
import com.jaltavel.baselibrary.bean.TLDCIntimacyBlackRequest;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCIntimacyRequest;
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCLikeReq;
import com.jaltavel.baselibrary.bean.TLDCLiveAct;
import com.jaltavel.baselibrary.bean.TLDCLoginRequest;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveNotPassRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryRequest;
import com.jaltavel.baselibrary.bean.TLDCMapLocationReq;
import com.jaltavel.baselibrary.bean.TLDCMedalInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCMediaListRequest;
import com.jaltavel.baselibrary.bean.TLDCModifySelfIntroductionReq;
import com.jaltavel.baselibrary.bean.TLDCModifyUserInfo;
import com.jaltavel.baselibrary.bean.TLDCMyDressEditRequest;
import com.jaltavel.baselibrary.bean.TLDCMyInfo;
import com.jaltavel.baselibrary.bean.TLDCMyPropBean;
import com.jaltavel.baselibrary.bean.TLDCMyPropBeanInfo;
import com.jaltavel.baselibrary.bean.TLDCNoticeAuthRequest;
import com.jaltavel.baselibrary.bean.TLDCOpenGuardRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderId;
import com.jaltavel.baselibrary.bean.TLDCOrderRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderStateRequest;
import com.jaltavel.baselibrary.bean.TLDCPageRequest;
import com.jaltavel.baselibrary.bean.TLDCPageRequest2;
import com.jaltavel.baselibrary.bean.TLDCPerfectNew;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaInfoProgressRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCPhoneCodeRequest;
import com.jaltavel.baselibrary.bean.TLDCPublishDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPublishVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCPushButtonRequest;
import com.jaltavel.baselibrary.bean.TLDCPushNoticeRequest;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCRandomNameRequest;
import com.jaltavel.baselibrary.bean.TLDCRechargeData;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello;
import com.jaltavel.baselibrary.bean.TLDCRelationRequest;
import com.jaltavel.baselibrary.bean.TLDCReportRequest;
import com.jaltavel.baselibrary.bean.TLDCRequestDataOne;
import com.jaltavel.baselibrary.bean.TLDCRequestOnlineUserBean;
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo;
import com.jaltavel.baselibrary.bean.TLDCRequestVideoUpdate;
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest;
import com.jaltavel.baselibrary.bean.TLDCRespondOnlineUserList;
import com.jaltavel.baselibrary.bean.TLDCRoomUserOptReq;
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo;
import com.jaltavel.baselibrary.bean.TLDCSendChatUpHttpResultV2;
import com.jaltavel.baselibrary.bean.TLDCSendChatUpUser2;
import com.jaltavel.baselibrary.bean.TLDCSendGift;
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequest;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCSetFriendRemark;
import com.jaltavel.baselibrary.bean.TLDCStartAppReq;
import com.jaltavel.baselibrary.bean.TLDCSystemMessageReq;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCTipsReq;
import com.jaltavel.baselibrary.bean.TLDCTopicReq;
import com.jaltavel.baselibrary.bean.TLDCTrueWordRequest;
import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage;
import com.jaltavel.baselibrary.bean.TLDCUploadVideoCoverRequest;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCUserInfo;
import com.jaltavel.baselibrary.bean.TLDCUserInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperReq;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperTipsReq;
import com.jaltavel.baselibrary.bean.TLDCUserStartApp;
import com.jaltavel.baselibrary.bean.TLDCVersionCheck;
import com.jaltavel.baselibrary.bean.TLDCVideoComeReportRequest;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;
import com.jaltavel.baselibrary.bean.TLDCVideoPreferenceBean;
import com.jaltavel.baselibrary.bean.TLDCVoiceOptReq;
import com.jaltavel.baselibrary.bean.TLDCVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCWishListRequest;
import com.jaltavel.baselibrary.bean.TLDCWritePaperReq;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.track.TrackAgent;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import java.util.HashMap;
import java.util.List;
import app.callback.ListCallback;
import app.chat.ChatNavigator;
import app.chat.ImLog;
import app.dialog.CancelHideDialog;
import app.ext.ViewExt;
import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppConfig3;
import app.media.SpCache;
import app.media.AppUtils;
import app.media.BooleanStore;
import app.media.DebugLog;
import app.media.ImStatus;
import app.media.ToastUtils;
import app.media.UserSession;
import app.push.AppConfig;
import app.push.VipCenterManager;
import app.request.RequestTracker;
import app.ui.BitmapDecoder;
import app.view.HideDialogHelper;
import dialog.LoadingDialogManager;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.mvp.bean.User;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Has no instance state. Every member is static, and the only mutable fields are pageSize,
 * likeBusy and isCommenting, which all callers share. Each handler named in a subscribe call is a
 * private method of this class. Several handlers have word-for-word identical bodies, so a change
 * meant for every success or error path usually has to be repeated in each twin.
 */
public class ApiRequests {

    /**
     * The same stat value comes back on both outcomes: onFollowResult passes it as the dispatch
     * position, and onFollowError passes it as the code slot of dispatchWithCode. A caller that
     * sends stat 3 can therefore match either reply to that 3. Failures first go through
     * RetryWithDelay, and only an error it lets through reaches onFollowError.
     */
    @SuppressLint("CheckResult")
    public static void followUser(Activity activity, TLDCFollow tldcFollow, int stat, RequestCallback2 callback) {
        RetrofitHelper.INSTANCE.service().follow(tldcFollow).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(result -> onFollowResult("关注", callback, stat, result),
                t -> onFollowError(callback, "关注", stat, t));
    }

    /**
     * A request whose getA() is zero or negative is dropped before anything is logged, and
     * requestCallback2 never hears of it. Otherwise the bean's toString is logged and the request
     * goes out with retry. onDynamicDetailSuccess logs the whole reply and dispatches it under the
     * tag, and onDynamicDetailError dispatches the throwable under the same tag.
     */
    @SuppressLint("CheckResult")
    public static void getDynamicDetail(TLDCDynamicDetailRequest dynamicDetailRequest, RequestCallback2 requestCallback2) {
        if (dynamicDetailRequest.getA() <= 0) {
            return;
        }
        String tag = "动态详情";
        DebugLog.logInfo(tag + "参数请求：" + dynamicDetailRequest.toString());
        RetrofitHelper.INSTANCE.service().dynamicDetailRequest(dynamicDetailRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> onDynamicDetailSuccess(tag, requestCallback2, result),
                        throwable -> onDynamicDetailError(requestCallback2, tag, throwable));
    }

    /**
     * Runs once with no retry, so the first failure reaches handleNamedError, which dispatches it
     * under the tag and toasts its message. A null reply is not forwarded. The returned Disposable
     * lets the caller stop delivery; once it is disposed, neither handler runs.
     */
    public static Disposable getUserMediaList(TLDCMediaListRequest mediaListRequest, RequestCallback2 requestCallback2) {
        String tag = "用户勋章列表";
        return RetrofitHelper.INSTANCE.service().userMediaList(mediaListRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> notifyNonNullTagged(requestCallback2, tag, result),
                throwable -> handleNamedError(requestCallback2, tag, throwable));
    }

    /**
     * The loading dialog is closed on three paths. The waitForActivity lambda closes it for the
     * activity that ActivityStack yields, through dismiss(activity). onLoadingDoneResult and
     * onActivityError call the no-argument dismiss() before dispatching with the activity they
     * were given. Only the error path skips logging.
     */
    @SuppressLint("CheckResult")
    public static void getOnlineRecommendList(Activity activity, TLDCTest test, RequestCallback2 requestCallback2) {
        String tag = "上线通知推荐列表--男号：";
        // Registered before the request is sent. When the lambda runs is decided by ActivityStack,
        // not by the reply.
        ActivityStack.waitForActivity(act -> onActivityReady(act));
        RetrofitHelper.INSTANCE.service().getQuickAccostUserMan(test).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(result -> onLoadingDoneResult(activity, requestCallback2, tag, result),
                t -> onActivityError(activity, requestCallback2, tag, t));
    }

    /**
     * Despite its name, this shows no toast. A non-null throwable is only dispatched with an empty
     * tag, and a null one is dropped. Every subscribeGeneric call routes its errors here, so a
     * toast added here would appear for all of those endpoints.
     */
    private static void onNullableErrorToast(RequestCallback2 requestCallback2, Throwable e) throws Exception {
        if (e != null) {
            ResultDispatcher.dispatch(null, requestCallback2, "", e, null);
        }
    }

    /**
     * Same body as onNullableErrorPage: a non-null throwable goes to BarResultDispatcher with an
     * empty tag and no toast. deleteFamily uses this one and exitFamily the other, so keep them in
     * step if one changes.
     */
    private static void onNullableError(RequestCallback2 requestCallback2, Throwable e) throws Exception {
        if (e != null) {
            BarResultDispatcher.dispatch(null, requestCallback2, "", e);
        }
    }

    private static void onNullableErrorPage(RequestCallback2 requestCallback2, Throwable e) throws Exception {
        if (e != null) {
            BarResultDispatcher.dispatch(null, requestCallback2, "", e);
        }
    }

    /**
     * Used by prepareFamilyCreate. The callback is dispatched before the toast is requested, and a
     * null throwable skips both.
     */
    private static void onErrorShowToast(RequestCallback2 requestCallback2, Throwable e) throws Exception {
        if (e != null) {
            ResultDispatcher.dispatch(null, requestCallback2, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    /**
     * Success side of every subscribeGeneric call. A non-null result is dispatched with an empty
     * tag, so none of those endpoints log their reply here or give the callback a tag to tell them
     * apart.
     */
    private static void onNonNullResult(RequestCallback2 requestCallback2, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, requestCallback2, "", null, null);
        }
    }

    /**
     * Used by deleteFamily. The server message is toasted before dispatch, the reverse of
     * onErrorShowToast's order. It is toasted for every code, success included.
     */
    private static void onShowToastResult(RequestCallback2 requestCallback2, TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            AppUtil.showToast(result.getMsg());
            BarResultDispatcher.dispatch(result, requestCallback2, "", null);
        }
    }

    /**
     * Used by addFamilyGroup: a non-null TLDCHttpResult2 is handed to BarResultDispatcher with an
     * empty tag, and no message is shown.
     */
    private static void onResultNoToast(RequestCallback2 requestCallback2, TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            BarResultDispatcher.dispatch(result, requestCallback2, "", null);
        }
    }

    // Family gift list when a family id is given, otherwise the gift list for the given user
    @SuppressLint("CheckResult")
    public static void getGiftList(long callId, Object extra, int giftType, long familyId, RequestCallback2 requestCallback2) {
        String tag = "获取礼物信息";
        Observable<TLDCHttpResult<TLDCGiftWithTab>> giftListWithTab;
        // Any non-zero familyId, negative ones included, takes the family branch. Only 0 builds a
        // TLDCRequestUserInfo from getMUserId2 and callId.
        if (familyId != 0) {
            // isLantaRen is true only when a top activity exists and its package-relative class
            // name contains FamilyLantaRenActivity, for example ui.FamilyLantaRenActivity. With no
            // top activity the flag stays false and the family request still goes out.
            boolean isLantaRen = false;
            Activity at = ActivityUtils.getTopActivity();
            if (at != null) {
                String name = at.getLocalClassName();
                isLantaRen = name.contains("FamilyLantaRenActivity");
            }
            TLDCGiftFamilyRequest giftFamilyRequest = new TLDCGiftFamilyRequest(AppConfig3.INSTANCE.getMUserId2(), familyId, isLantaRen);
            giftListWithTab = RetrofitHelper.INSTANCE.service().requestFamilyGiftListWithTab(giftFamilyRequest).compose(SchedulerUtils.INSTANCE.ioToMain());
        } else {
            TLDCRequestUserInfo requestUserInfo = new TLDCRequestUserInfo(AppConfig3.INSTANCE.getMUserId2(), callId);
            giftListWithTab = RetrofitHelper.INSTANCE.service().requestGiftListWithTab(requestUserInfo).compose(SchedulerUtils.INSTANCE.ioToMain());
        }
        // retryWhen is attached after the branch, so both endpoints retry the same way. giftType
        // travels as the dispatch position, and extra comes back unchanged on both outcomes.
        giftListWithTab.retryWhen(new RetryWithDelay()).subscribe(result -> onGiftListSuccess(tag, requestCallback2, extra, giftType, result),
                t -> onErrorWithExtra(tag, requestCallback2, extra, giftType, t));
    }

    /**
     * The page size is the literal 20 rather than the pageSize field, so changing pageSize leaves
     * this request at 20. There is no retry: one failure goes to logRequestError, which logs
     * through logDevInfo before dispatching.
     */
    public static Disposable getPropLog(int pageIndex, RequestCallback2 requestCallback2) {
        String tag = "道具流水";
        TLDCPageRequest2 tldcPageRequest2 = new TLDCPageRequest2(AppConfig3.INSTANCE.getMUserId2(), pageIndex, 20);
        return RetrofitHelper.INSTANCE.service().userPropLog(tldcPageRequest2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> logSuccessResult2(tag, requestCallback2, result), throwable -> logRequestError(tag, requestCallback2, throwable));
    }

    /**
     * The guard runs after the bean is built and tests the bean's getA(). When that is zero or
     * negative, the method returns null without touching requestCallback2, so callers must
     * null-check before disposing. Unlike most Disposable-returning methods here, this one retries
     * through RetryWithDelay. Success logs through logDevInfo and ResultDispatcher; errors log
     * through logInfo and CallbackDispatcher.
     */
    public static Disposable reportVideoCome(long number, int status, RequestCallback2 requestCallback2) {
        String tag = "来电上报啊";
        TLDCVideoComeReportRequest comeReportRequest = new TLDCVideoComeReportRequest(AppConfig3.INSTANCE.getMUserId2(), number, status);
        if (comeReportRequest.getA() <= 0) {
            return null;
        }
        DebugLog.logInfo(tag + "_" + comeReportRequest);
        return RetrofitHelper.INSTANCE.service().videoComeReport(comeReportRequest).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logDataResult(tag, requestCallback2, result), throwable -> logLoggedError(tag, requestCallback2, throwable));
    }

    /**
     * Builds the banner bean from the passed userid and a fixed package-name string, and drops the
     * call with no callback when getA() is not positive. onBannerListSuccess calls
     * callback.onSuccess with data, message and code whatever the code is, so the callback must
     * check the code itself. A failure becomes onFail(tag plus the throwable message, -1, 0); for
     * example, message "timeout" gives the tag followed by "timeout".
     */
    @SuppressLint("CheckResult")
    public static void getBannerList2(long userid, Object extra, RequestCallback2 requestCallback2) {
        String tag = "获取横幅展示信息";
        TLDCBannerRequest bannerRequest = new TLDCBannerRequest(userid, "com.ckujth.yu");
        if (bannerRequest.getA() <= 0) {
            return;
        }
        DebugLog.logInfo(tag + bannerRequest.toString());
        RetrofitHelper.INSTANCE.service().getBannerList(bannerRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> onBannerListSuccess(tag, requestCallback2, result),
                        throwable -> failWithReason(requestCallback2, tag, throwable));
    }

    /**
     * Success and failure reach the callback through different dispatchers. onInterfaceResult2
     * uses RequestCallback.deliverToActivity, while onOpenGuardError uses
     * ResultDispatcher.dispatchWithActivity. A change to activity-bound delivery has to be made in
     * both.
     */
    @SuppressLint("CheckResult")
    public static void openGuard2(Activity activity, long toUserId, long guardId, int days, RequestCallback2 requestCallback2) {
        TLDCOpenGuardRequest openGuardRequest = new TLDCOpenGuardRequest(toUserId, guardId, days);
        // The log uses its own literal tag, so changing tag below does not change this log line.
        DebugLog.logInfoWithTag("开通守护", "--开通天数--" + days + "--请求参数--" + openGuardRequest);
        String tag = "开通守护";
        RetrofitHelper.INSTANCE.service().openGuard(openGuardRequest).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onInterfaceResult2(tag, activity, requestCallback2, result),
                        t -> onOpenGuardError(activity, requestCallback2, tag, t));
    }

    /**
     * Used by sendPushButton. callbackInt receives the raw server code, for example 0 or 5, and
     * then the message is toasted. A null result calls neither. The error path, toastError, never
     * calls callbackInt, so the caller hears about network failures only through the toast.
     */
    private static void onCallbackResult(CallbackInt callbackInt, TLDCHttpResult2 result) throws Exception {
        if (result == null) {
            return;
        }
        callbackInt.onBack(result.getCode());
        AppUtil.showToast(result.getMsg());
    }

    /**
     * Used by rejectGuard. The result is only concatenated into the log, so a null result logs as
     * null and is still dispatched with the activity.
     */
    private static void onInterfaceResult(String tag, Activity activity, RequestCallback2 requestCallback2, TLDCHttpResult result) throws Exception {
        DebugLog.logInfoWithTag(tag, "--接口结果--" + result);
        ResultDispatcher.dispatchWithActivity(activity, result, requestCallback2, tag, null, null);
    }

    /**
     * With a null result nothing at all happens: no dispatch, no EventBus post and no toast.
     */
    private static void onFamilyExitResult(RequestCallback2 requestCallback2, TLDCFamilyExitRequest request, boolean hideToast, TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            BarResultDispatcher.dispatch(result, requestCallback2, "", null);
            // The exit request is posted only after the callback has seen the result, and it is
            // posted whatever the result code is. When hideToast is true the server message is not shown
            // as a toast.
            EventBus.getDefault().post(request);
            if (!hideToast) {
                AppUtil.showToast(result.getMsg());
            }
        }
    }

    /**
     * Same bean and endpoint as getBannerList2, but the id comes from AppUtils.getUserId() at call
     * time. Success calls onSuccess with the raw code, so the callback decides what counts as
     * success. Failure becomes onFail(tag plus message, -1, 0) through failWithMessage2.
     */
    @SuppressLint("CheckResult")
    public static void getBanner(RequestCallback2 requestCallback2) {
        String tag = "获取banner列表";
        TLDCBannerRequest bannerRequest = new TLDCBannerRequest(AppUtils.getUserId(), "com.ckujth.yu");
        if (bannerRequest.getA() <= 0) {
            return;
        }
        DebugLog.logInfo(tag + bannerRequest.toString());
        RetrofitHelper.INSTANCE.service().getBannerList(bannerRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> onBannerSuccess(tag, requestCallback2, result),
                        t -> failWithMessage2(requestCallback2, tag, t));
    }

    /**
     * The tag carries platType; platType 2, for example, gives 获取订单信息gift:2, so logs and callback
     * tags tell payment channels apart. The fourth TLDCOrderRequest argument is fixed at 0, where
     * getOrderInfo passes zId. Success goes through ResultDispatcher (onOkResult) and failure
     * through RequestCallback.deliver (onFailWithExtra); extra rides with both.
     */
    @SuppressLint("CheckResult")
    public static void saveGiftOrder(long userId, int chargeType, int platType, Object extra, RequestCallback2 requestCallback2) {
        String tag = "获取订单信息" + "gift:" + platType;
        TLDCOrderRequest tldcOrderRequest = new TLDCOrderRequest(userId, chargeType, platType, 0);
        DebugLog.logInfo(tag + ":" + tldcOrderRequest.toString());
        RetrofitHelper.INSTANCE.service().saveOrderGift(tldcOrderRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> onOkResult(tag, requestCallback2, extra, result),
                        t -> onFailWithExtra(tag, requestCallback2, extra, t));
    }

    /**
     * userId is wrapped in a User bean instead of being read from AppConfig3, so the caller
     * decides whose signature is requested. extra comes back on both outcomes, and neither handler
     * logs.
     */
    @SuppressLint("CheckResult")
    public static void getImSign(long userId, Object extra, RequestCallback2 requestCallback2) {
        String tag = "获取Im签名信息";
        RetrofitHelper.INSTANCE.service().getImSig(new User(userId)).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(result -> dispatchPayload(requestCallback2, tag, extra, result),
                t -> dispatchFault(requestCallback2, tag, extra, t));
    }

    /**
     * The request pairs getMUserId2 with toUserId and is logged before sending. dispatchOutcome
     * and onIntimacyError both return extra to the callback, so a caller asking about several
     * users at once can tell the replies apart.
     */
    @SuppressLint("CheckResult")
    public static void getIntimacy(long toUserId, Object extra, RequestCallback2 requestCallback2) {
        long userId = AppConfig3.INSTANCE.getMUserId2();
        TLDCIntimacyRequest intimacyRequest = new TLDCIntimacyRequest(userId, toUserId);
        String tag = "获取用户亲密度信息";
        DebugLog.logInfo(tag + intimacyRequest.toString());
        RetrofitHelper.INSTANCE.service().getIntimacy(intimacyRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> dispatchOutcome(requestCallback2, tag, extra, result),
                        t -> onIntimacyError(requestCallback2, tag, extra, t));
    }

    /**
     * Reads the shared pageSize when the bean is built, so a later change to that field affects
     * only later pages. Replies go to a ListCallback: deliverListResult hands the data on as a raw
     * List, and reportFailureQuiet passes only the error message to onFail. The tag is the same as
     * getPreferredVideo's, so log lines alone do not show which of the two ran.
     */
    @SuppressLint("CheckResult")
    public static Disposable getPreferredVideoList(int pageIndex, ListCallback<TLDCVideoPreferenceBean> callback) {
        TLDCPageRequest tldcPageRequest = new TLDCPageRequest(pageIndex, pageSize, AppConfig3.INSTANCE.getMUserId2());
        String tag = "获取优惠视频列表";
        DebugLog.logInfo(tag + "_" + tldcPageRequest);
        return RetrofitHelper.INSTANCE.service().videoPre(tldcPageRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> deliverListResult(tag, callback, result),
                        t -> reportFailureQuiet(tag, callback, t));
    }

    /**
     * AppConfig2.lastPollTime is read once into the bean. Retries resend that same bean, so a poll
     * time that changes during a retry is not picked up. Errors go through logFailureSilently,
     * which dispatches without logging.
     */
    @SuppressLint("CheckResult")
    public static void getRoomFee(RequestCallback2 requestCallback2) {
        long userId = AppUtils.getUserId();
        String tag = "获取房间信息：";
        TLDCCallFeeRequest callFeeRequest = new TLDCCallFeeRequest(userId, AppConfig2.lastPollTime);
        DebugLog.logInfo(tag + callFeeRequest.toString());
        RetrofitHelper.INSTANCE.service().getCallFee(callFeeRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(result -> onRequestResult(tag, requestCallback2, result),
                t -> logFailureSilently(requestCallback2, tag, t));
    }

    /**
     * Single-user counterpart of getPreferredVideoList. It returns a Disposable but still retries
     * through RetryWithDelay, and delivers through the RequestCallback2 dispatcher instead of a
     * ListCallback.
     */
    @SuppressLint("CheckResult")
    public static Disposable getPreferredVideo(long userId, RequestCallback2 requestCallback2) {
        TLDCUserIdReq userIdReq = new TLDCUserIdReq(userId);
        String tag = "获取优惠视频列表";
        DebugLog.logInfo(tag + "_" + userIdReq);
        return RetrofitHelper.INSTANCE.service().videoPreGet(userIdReq).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(result -> onGenericSuccess2(tag, requestCallback2, result),
                        t -> onFailLogged(tag, requestCallback2, t));
    }

    // Only requested when both the family id and the user id are set
    @SuppressLint("CheckResult")
    public static Disposable getFamilyDynamics(TLDCDynamicFamilyRequest familyRequest, RequestCallback2 requestCallback2) {
        if (familyRequest.getFamilyId() > 0 && familyRequest.getUserId() > 0) {
            String tag = "家族动态：";
            DebugLog.logInfo(tag + "参数请求：" + familyRequest.toString());
            return RetrofitHelper.INSTANCE.service().familyGroupStoryList(familyRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onFamilyDynamicsSuccess(tag, requestCallback2, result),
                            t -> onFamilyDynamicsError(requestCallback2, tag, t));
        }
        // A null return tells the caller that nothing was sent. The callback is not invoked, and
        // any dispose must be guarded by a null check.
        return null;
    }

    /**
     * Used by uploadLoveStory. Dispatch happens first, so the callback sees a failed result before
     * SettingUtil.dealWithError reacts to it. Only a non-zero code reaches dealWithError, which
     * also receives getMsgCode, the main activity and the message.
     */
    private static void onResultWithErrorCode(String tag, RequestCallback2 requestCallback2, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, requestCallback2, tag, null, null);
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithError(result.getCode(), result.getMsgCode(), ActivityStack.getMainActivity(), result.getMsg());
        }
    }

    /**
     * Same body as dismissDialogAndHandle. The loading dialog is dismissed before dispatch, and
     * the closing log reads getCode and getMsg, so a non-null result is expected.
     */
    private static void onActivityResult(Activity activity, RequestCallback2 requestCallback2, String tag, TLDCHttpResult result) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, result, requestCallback2, tag, null, null);
        DebugLog.logInfoWithTag(tag, "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    /**
     * onGenericErrorLog, onGenericErrorDetail, onErrorNotified, onGenericErrorMessage,
     * onGenericErrorLogged, logErrorMessage, logErrorMessage2, logErrorWithTag, logErrorAlt,
     * onErrorLogged and onFailLogged repeat this body word for word. A change meant for all plain
     * error paths has to be made in each one.
     */
    private static void onGenericError(String tag, RequestCallback2 requestCallback2, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, requestCallback2, tag, e, null);
    }

    /**
     * Reads getData for the log, so the result must be non-null. onGenericSuccessDebug,
     * onGenericSuccessData, onFamilyDynamicsSuccess, onSuccessLogged, onGenericSuccess2,
     * deliverResult and onSuccessResultRetry share this exact body.
     */
    private static void onGenericSuccess(String tag, RequestCallback2 requestCallback2, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, requestCallback2, tag, null, null);
    }

    private static void onGenericErrorLog(String tag, RequestCallback2 requestCallback2, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, requestCallback2, tag, e, null);
    }

    /**
     * Used by sendQuickAccost. The result itself is concatenated, so a null result logs as null
     * instead of throwing, unlike the getData-based twins.
     */
    private static void onGenericSuccessRaw(String tag, RequestCallback2 requestCallback2, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result);
        ResultDispatcher.dispatch(result, requestCallback2, tag, null, null);
    }

    private static void onGenericSuccessDebug(String tag, RequestCallback2 requestCallback2, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, requestCallback2, tag, null, null);
    }

    private static void onGenericErrorDetail(String tag, RequestCallback2 requestCallback2, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, requestCallback2, tag, e, null);
    }

    private static void onGenericSuccessData(String tag, RequestCallback2 requestCallback2, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, requestCallback2, tag, null, null);
    }

    private static void onFamilyDynamicsSuccess(String tag, RequestCallback2 requestCallback2, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, requestCallback2, tag, null, null);
    }

    private static void onPagedSuccess(String tag, RequestCallback2 requestCallback2, Object extra, int index, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "结果：" + result.toString());
        // The index is passed through unchanged so the callback can tell which page or slot this
        // result belongs to.
        ResultDispatcher.dispatchWithIndex(result, requestCallback2, tag, null, extra, index);
    }

    /**
     * Logs only the message. The throwable, extra and index all go to dispatchWithIndex, so
     * requestServerTime2's caller can match a failure to the slot it asked about.
     */
    private static void onPagedError(String tag, RequestCallback2 requestCallback2, Object extra, int index, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "结果：" + e.getMessage());
        ResultDispatcher.dispatchWithIndex(null, requestCallback2, tag, e, extra, index);
    }

    private static void onTaggedError(String tag, RequestCallback2 requestCallback2, Object extra, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        // extra is handed back to the callback unchanged, which lets the caller pair the error with
        // its own context.
        ResultDispatcher.dispatch(null, requestCallback2, tag, e, extra);
    }

    /**
     * Paired with onTaggedError for removeIntimateFriends; both hand the caller's extra back.
     * getData is read for the log, so the result must be non-null.
     */
    private static void onGenericSuccessWithTag(String tag, RequestCallback2 requestCallback2, Object extra, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, requestCallback2, tag, null, extra);
    }

    private static void onErrorNotified(String tag, RequestCallback2 requestCallback2, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, requestCallback2, tag, e, null);
    }

    private static void onGenericErrorMessage(String tag, RequestCallback2 requestCallback2, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, requestCallback2, tag, e, null);
    }

    private static void onGenericErrorLogged(String tag, RequestCallback2 requestCallback2, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, requestCallback2, tag, e, null);
    }


    /**
     * Public and mutable: getPreferredVideoList, getUserPropList and getUserExpiredGiftList read
     * it each time they build a request, so a write here changes every later page size for all
     * three. getPropLog uses its own literal 20, and getFriendList's parameter of the same name
     * shadows this field.
     */
    public static int pageSize = 20;


    /**
     * Guards likeDynamic against overlapping calls. It is set before the request is sent and
     * cleared by onLikeTimeout and by the busy-request handlers.
     */
    private static boolean likeBusy = false;

    /**
     * Used by applyAccountLogout; dismissDialogAndHandleError has the same body. The loading
     * dialog is closed first, then the throwable is dispatched with the activity, and only then is
     * the message logged.
     */
    private static void handleActivityError(Activity activity, RequestCallback2 callback, String tag, Throwable e) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, null, callback, tag, e, null);
        DebugLog.logInfoWithTag(tag, "异常结果：" + e.getMessage());
    }

    /**
     * Two-argument overload picked by addFamilyGroup. A non-null throwable goes to
     * BarResultDispatcher with an empty tag and no toast. The three-argument notifyError further
     * down dispatches through ResultDispatcher and also toasts.
     */
    private static void notifyError(RequestCallback2 callback, Throwable e) throws Exception {
        if (e != null) {
            BarResultDispatcher.dispatch(null, callback, "", e);
        }
    }


    /**
     * Same body as onSuccessResultRetry. The result must be non-null, because getData is read
     * before dispatching.
     */
    private static void deliverResult(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Used by uploadDailySign, whose error side is logErrorMessageRetry.
     */
    private static void onSuccessResultRetry(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }


    /**
     * extra and index go to dispatchWithPosition on success. On failure, handleErrorWithData keeps
     * the position but drops the throwable, so the callback can tell which slot failed but not
     * why.
     */
    @SuppressLint("CheckResult")
    public static void getUserIntimacyInfo(List<String> intimacyList, Object extra, int index, RequestCallback2 callback) {
        String tag = "获取用户亲密等级";
        // Lists of more than 200 users are not requested
        if (intimacyList.size() > 200) {
            // A list of exactly 200 ids is sent; 201 or more end here, and the callback is never
            // called.
            return;
        }
        TLDCIntimacyInfoRequest appBean = new TLDCIntimacyInfoRequest(AppConfig3.INSTANCE.getMUserId2(), intimacyList);
        DebugLog.logInfo(tag + "_" + appBean.toString());
        RetrofitHelper.INSTANCE.service()
                .requestIntimacyInfoListV2(appBean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleResultWithData(tag, callback, extra, index, result), e -> handleErrorWithData(tag, callback, extra, index, e));
    }

    /**
     * A non-positive getA() returns null with no request and no callback. The request runs once
     * without retry, and both handlers dispatch under the tag.
     */
    public static Disposable getVipInfo(RequestCallback2 callback) {
        String tag = "获取VIP信息";
        TLDCUserId userId = new TLDCUserId(AppConfig3.INSTANCE.getMUserId2());
        if (userId.getA() <= 0) return null;
        return RetrofitHelper.INSTANCE.service()
                .vipGet(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onSuccessLogged(tag, callback, result), e -> onErrorLogged(tag, callback, e));
    }

    /**
     * The five-argument overloads of onActivitySuccess and onActivityErrorLogged are selected
     * here. Unlike the four-argument versions, they neither dismiss the loading dialog nor log;
     * they only dispatch with the activity and extra.
     */
    @SuppressLint("CheckResult")
    public static void addToBlacklist(Activity activity, long userId, long targetId, Object extra, RequestCallback2 callback) {
        String tag = "加入黑名单";
        TLDCAddBlack appBean = new TLDCAddBlack(userId, targetId);
        RetrofitHelper.INSTANCE.service()
                .addBlackList(appBean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onActivitySuccess(activity, callback, tag, extra, result), e -> onActivityErrorLogged(activity, callback, tag, extra, e));
    }

    /**
     * A bean with a non-positive getUserId() returns null before logging. On success, handleResult
     * passes any non-zero code to SettingUtil.dealWithErrorReqToast with the top activity before
     * dispatching. There is no retry.
     */
    @SuppressLint("CheckResult")
    public static Disposable getDynamicPlaza(TLDCDynamicMineRequest bean, RequestCallback2 callback) {
        String tag = "动态广场：";
        if (bean.getUserId() <= 0) return null;
        DebugLog.logInfo(tag + "参数请求：" + bean.toString());
       return RetrofitHelper.INSTANCE.service().getdynamicPlaza(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleResult(tag, callback, result), e -> logStatusFailure(callback, tag, e));
    }

    /**
     * Used by waitQuickMatchInBackground. callbackInt.onBack is called only for code 0, and then
     * always with 0. A null result or any other code, for example 3, produces no call at all,
     * while an error produces onBack(-1) through callbackFailure.
     */
    private static void callbackOnSuccess(CallbackInt nullable, TLDCHttpResult2 result2) throws Exception {
        if (result2 != null && result2.getCode() == 0) {
            nullable.onBack(result2.getCode());
        }
    }

    /**
     * Used by listFamilyGroupAdds; a null result is dropped and anything else is dispatched with
     * an empty tag.
     */
    private static void notifyResult(RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void logErrorMessage(String tag, RequestCallback2 callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void logErrorMessage2(String tag, RequestCallback2 callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * The tag embeds i, so i = 2 gives 获取在线用户2_ and parallel requests log separately. The call is
     * made once with no retry. handleOnlineUserList dispatches even a null reply, and logTimeout
     * dispatches every error under the tag.
     */
    @SuppressLint("CheckResult")
    public static Disposable getOnlineUsers(TLDCRequestOnlineUserBean bean, int i, RequestCallback2 callback) {
        String tag = "获取在线用户" + i + "_";
        DebugLog.logInfo(tag + ":" + bean.toString());
        return RetrofitHelper.INSTANCE.service()
                .onlineUserList(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleOnlineUserList(tag, callback, result), e -> logTimeout(callback, tag, e));
    }


    /**
     * startTime is taken before subscribing, so the duration that logRequestDuration prints on
     * success includes any retries. A request started at 1000 ms and answered at 1350 ms logs 350.
     * The error path logs no duration; it only dispatches with extra.
     */
    @SuppressLint("CheckResult")
    public static void getEditUserDetail(TLDCEditUserDetailRequest request, Object extra, RequestCallback2 callback) {
        long startTime = System.currentTimeMillis();
        String tag = "获取用户编辑信息";
        RetrofitHelper.INSTANCE.service()
                .getEditDetailInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logRequestDuration(startTime, callback, tag, extra, result), e -> notifyFault(callback, tag, extra, e));

    }


    /**
     * Used by listFamilyGroupAdds: dispatch first, then a toast of the message; a null throwable
     * skips both.
     */
    private static void notifyErrorWithToast(RequestCallback2 callback, Throwable e) throws Exception {
        if (e != null) {
            ResultDispatcher.dispatch(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    /**
     * Used by loadReportInfo. result.toString() is called for the log, so the result must be
     * non-null before the activity-bound dispatch runs.
     */
    private static void logAndHandleResult(String tag, Activity activity, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "返回结果：" + result.toString());
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }


    /**
     * The bean carries getMUserId2 in its first and third slots and 0 in the others. It is checked
     * with getUserId(), and a non-positive value returns null with no callback. On success,
     * handleLoginResult stores several user flags before dispatching with extra and index; errors
     * go through CallbackDispatcher.dispatchIndexed instead of ResultDispatcher.
     */
    @SuppressLint("CheckResult")
    public static Disposable getMyPersonalInfo(Object extra, int index, RequestCallback2 callback) {
        String tag = "获取我的个人信息";
        TLDCUserInfoRequest appBean = new TLDCUserInfoRequest(AppConfig3.INSTANCE.getMUserId2(), 0, AppConfig3.INSTANCE.getMUserId2(), 0);
        if (appBean.getUserId() <= 0) return null;
        DebugLog.logInfo(tag + "_" + appBean.toString());
        return RetrofitHelper.INSTANCE.service()
                .getUserInfo(appBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleLoginResult(tag, callback, extra, index, result), e -> handleErrorWithCode(tag, callback, extra, index, e));
    }

    /**
     * On success, a non-zero code goes to SettingUtil.dealError with the passed activity before
     * dispatchActivity; the error path uses dispatchWithActivity. The request bean is the caller's
     * own TLDCBannerRequest.
     */
    @SuppressLint("CheckResult")
    public static void getWeekCallDetail(Activity activity, TLDCBannerRequest bean, RequestCallback2 callback) {
        String tag = "周通话结算详情：";
        DebugLog.logInfoWithTag(tag, "请求参数：" + bean);
        RetrofitHelper.INSTANCE.service()
                .weekCallDetail(bean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onWeekCallDetailSuccess(activity, callback, tag, result), e -> onWeekCallDetailError(activity, callback, tag, e));
    }


    /**
     * The request is logged as given. On success, handleCheckedResultB sends non-zero codes to
     * dealWithErrorReqToast with the top activity and then dispatches. logClientError dispatches
     * errors without logging them.
     */
    @SuppressLint("CheckResult")
    public static void saveCustomGreeting(TLDCAddHelloContentRequest request, RequestCallback2 callback) {
        String tag = "自定义招呼保存_";
        DebugLog.logInfo(tag + "参数请求：" + request);
        RetrofitHelper.INSTANCE.service()
                .getaddHelloContent(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleCheckedResultB(tag, callback, result), e -> logClientError(callback, tag, e));

    }

    /**
     * Used by getPropLog. The result is concatenated rather than dereferenced, so a null reply
     * still logs and dispatches.
     */
    private static void logSuccessResult2(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result);
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }


    /**
     * Used by getFamilyGroup; only a non-null result is dispatched, with an empty tag.
     */
    private static void notifyResultNoTag(RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * Used by recallAccountLogout; same body as onActivityResult.
     */
    private static void dismissDialogAndHandle(Activity activity, RequestCallback2 callback, String tag, TLDCHttpResult result) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
        DebugLog.logInfoWithTag(tag, "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    /**
     * The waitForActivity lambda is the only step that closes a loading dialog here; neither
     * handler touches LoadingDialogManager. Success goes through RequestCallback.deliver and
     * failure through ResultDispatcher.dispatch, and both carry extra.
     */
    @SuppressLint("CheckResult")
    public static void getOrderInfo(long userId, int type, int day, long zId, Object extra, RequestCallback2 callback) {
        String tag = "获取订单信息";
        ActivityStack.waitForActivity(activity -> closeActivityDialog(activity));
        TLDCOrderRequest bean = new TLDCOrderRequest(userId, type, day, zId);
        DebugLog.logInfo(tag + "--请求参数= " + bean.toString());
        RetrofitHelper.INSTANCE.service()
                .saveOrders(bean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleResultWithObject(tag, callback, extra, result), e -> handleErrorWithObject(callback, tag, extra, e));
    }

    /**
     * The Alipay path (PayManager) asks for the same order as getOrderInfo; platType says which
     * payment channel the order is for.
     */
    public static void createOrderWithTime(long userId, int chargeType, int platType, long checkTime, Object extra, ApiCallback callback) {
        getOrderInfo(userId, chargeType, platType, checkTime, extra, callback);
    }

    /**
     * The Alipay path (PayManager) asks for the same order as saveGiftOrder.
     */
    public static void createOrder(long userId, int chargeType, int platType, Object extra, ApiCallback callback) {
        saveGiftOrder(userId, chargeType, platType, extra, callback);
    }


    /**
     * The bean is built before the guard, and the check reads the bean's getUserId(). A
     * non-positive value ends the call with no request and no callback. The success handler logs
     * through logDevInfo.
     */
    @SuppressLint("CheckResult")
    public static void addRemarkName2(long userId, String name, RequestCallback2 callback) {
        String tag = "添加备注昵称";
         TLDCSetFriendRemark setFriendRemark = new TLDCSetFriendRemark(AppConfig3.INSTANCE.getMUserId2(), userId, name);
        if (setFriendRemark.getUserId() <= 0) return;
        DebugLog.logInfo(tag + setFriendRemark);
        RetrofitHelper.INSTANCE.service()
                .addRemarkName(setFriendRemark)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logDataResult2(tag, callback, result), e -> logErrorAlt(tag, callback, e));
    }

    /**
     * The pageSize parameter shadows the static field, so whatever the caller passes is used and
     * the field is ignored. For example, page 1 with pageSize 50 asks for 50 regardless of the
     * field's 20. No retry.
     */
    public static Disposable getFriendList(int page, int pageSize, RequestCallback2 callback) {
        String tag = "获取好友信息";
        DebugLog.logInfo(tag + "_");
        TLDCRelationRequest request = new TLDCRelationRequest(AppUtils.getUserId(), page, pageSize);
       return RetrofitHelper.INSTANCE.service()
                .getRelationList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handlePlainResult(tag, callback, result), e -> handleErrorPlain(tag, callback, e));
    }

    private static void logErrorWithTag(String tag, RequestCallback2 callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * Used by getFamilyGroup: dispatch with an empty tag, then toast the message.
     */
    private static void showErrorToast(RequestCallback2 callback, Throwable e) throws Exception {
        if (e != null) {
            ResultDispatcher.dispatch(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    /**
     * Used by loadBarrageNotify. onSuccess receives the raw data, message and code, with 0 as its
     * last argument, for any code, so the callback must check the code. The result must be
     * non-null because getCode is read for the log.
     */
    private static void getCoverShowInfo(RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo("获取飘屏展示信息:" + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }


    /**
     * Used by recallAccountLogout; same body as handleActivityError.
     */
    private static void dismissDialogAndHandleError(Activity activity, RequestCallback2 callback, String tag, Throwable e) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, null, callback, tag, e, null);
        DebugLog.logInfoWithTag(tag, "异常结果：" + e.getMessage());
    }

    /**
     * Success side of getUserIntimacyInfo. It calls dispatchWithPosition rather than
     * dispatchWithIndex, so the two positional dispatchers in ResultDispatcher are each used by
     * different callers.
     */
    private static void handleResultWithData(String tag, RequestCallback2 callback, Object extra, int index, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "结果：" + result.toString());
        ResultDispatcher.dispatchWithPosition(result, callback, tag, null, extra, index);
    }

    /**
     * A non-positive getA() on the bean ends the call. Both handlers dispatch under the tag; the
     * error side logs through logDevInfo.
     */
    @SuppressLint("CheckResult")
    public static void getPersonaHome2(long userId, RequestCallback2 callback) {
        String tag = "获取个人主页信息";
        TLDCPersonaRequest bean = new TLDCPersonaRequest(AppConfig3.INSTANCE.getMUserId2(), userId);
        if (bean.getA() <= 0) return;
        DebugLog.logInfo(tag + bean.toString());
        RetrofitHelper.INSTANCE.service()
                .getPersonaHome(bean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleDataResultLogged(tag, callback, result), e -> handleErrorLogged(tag, callback, e));
    }

    /**
     * Used by cancelFollow2. Every non-null result, code 0 included, is passed to
     * dealWithErrorReqToast, while most handlers here call it only for non-zero codes. The result,
     * even when null, is then dispatched with i as its position.
     */
    private static void handleReqToastResult(Activity activity, RequestCallback2 callback, String tag, int i, TLDCHttpResult result) throws Exception {
        if (result != null) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), activity, result.getMsg());
        }
        ResultDispatcher.dispatchWithPosition(result, callback, tag, null, null, i);
    }


    private static void notifyResultNullable(RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * Passes neither the result nor the throwable on, so the callback sees only extra and index.
     * The error text goes only to the log.
     */
    private static void handleErrorWithData(String tag, RequestCallback2 callback, Object extra, int index, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "结果：" + e.getMessage());
        ResultDispatcher.dispatchWithPosition(null, callback, tag, null, extra, index);
    }

    /**
     * The id is checked before the bean is built, so a non-positive id sends nothing and calls
     * nothing. extra reaches the callback on both outcomes, and neither handler logs.
     */
    @SuppressLint("CheckResult")
    public static void getUserPackage2(Object extra, RequestCallback2 callback) {
        String tag = "获取用户背包信息";
        long userId = AppConfig3.INSTANCE.getMUserId2();
        if (userId <= 0) return;
        TLDCUserId user = new TLDCUserId(userId);
        DebugLog.logInfo(tag + user.toString());
        RetrofitHelper.INSTANCE.service()
                .getUserPackage(user)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handlePackageResult(callback, tag, extra, result), e -> handlePackageError(callback, tag, extra, e));
    }

    /**
     * The timer starts after the guard, so a rejected request logs no time. The success log
     * appends the elapsed milliseconds, which include retries. Errors go through the
     * three-argument dispatchError, which dispatches without a toast.
     */
    @SuppressLint("CheckResult")
    public static void submitRealNameAuth(TLDCAliSdkRequest request, RequestCallback2 callback) {
        String tag = "阿里云实名认证：";
        if (request.getUserId() <= 0) return;
        long startTime = System.currentTimeMillis();
        DebugLog.logInfo(tag + "参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service()
                .aliYunCSSubmitAuth(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logTimedResult(tag, startTime, callback, result), e -> dispatchError(callback, tag, e));
    }

    private static void showErrorToastNullable(RequestCallback2 callback, Throwable e) throws Exception {
        if (e != null) {
            ResultDispatcher.dispatch(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    /**
     * The result is dispatched first. Then the data is cast to TLDCUserStartApp, and a true
     * getReportLog sets CacheData's report-log flag. This method only ever sets the flag to true;
     * a later false reply leaves it as it was.
     */
    private static void handleStartAppResult(String tag, RequestCallback2 callback, TLDCHttpResult2 result2) throws Exception {
        DebugLog.logInfo(tag + result2.getCode() + " " + result2.toString());
        BarResultDispatcher.dispatch(result2, callback, tag, null);
        TLDCUserStartApp bean = (TLDCUserStartApp) result2.getData();
        if (bean != null && bean.getReportLog()) {
            CacheData.INSTANCE.setReportLogData(true);
        }
    }

    private static void notifyResultFinal(RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * The request is logged as given. Both handlers pass extra and index to dispatchWithIndex; the
     * success side logs the whole reply and the error side only the message.
     */
    @SuppressLint("CheckResult")
    public static void requestQuestion2(TLDCImQuestionRequest request, Object extra, int index, RequestCallback2 callback) {
        String tag = "问答信息";
        DebugLog.logInfo(tag + request.toString());
        RetrofitHelper.INSTANCE.service()
                .requestQuestion(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleCodedResultAlt(tag, callback, extra, index, result), e -> handleErrorWithCodeAlt2(tag, callback, extra, index, e));
    }

    /**
     * The two string literals are sent unchanged, together with the signed-in id from getMUserId2.
     * Both handlers dispatch under the tag.
     */
    @SuppressLint("CheckResult")
    public static void initApp(RequestCallback2 callback) {
        String tag = "应用启动初始化";
        TLDCAppInitRequest request = new TLDCAppInitRequest(AppConfig3.INSTANCE.getMUserId2(), "uio_fjjy_yyb", "4.0.3");
        DebugLog.logInfo(tag + request.toString());
		RetrofitHelper.INSTANCE.service()
                .appInit(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onGenericSuccessDebug(tag, callback, result), e -> onGenericErrorLog(tag, callback, e));
    }

    // 评论请求是否进行中
    private static boolean isCommenting;

    //获取H5链接
    public static Disposable loadH5Url(final Activity activity, long toUserId,
                                   final RequestCallback2 callback) {
        // A non-positive id returns null with no request and no callback, so callers must
        // null-check before disposing.
        if (toUserId <= 0L) {
            return null;
        }
        String tag = "获取H5链接";
        TLDCUserId id = new TLDCUserId(toUserId);

        DebugLog.logInfoWithTag(tag, "--请求参数--" + id);
        // No retry. Both handlers dispatch with the activity through dispatchWithActivity. The
        // success log wording is fixed in handleActivityResult and does not come from this method.
        return RetrofitHelper.INSTANCE.service().getHtmlUrl(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeList -> handleActivityResult(
                        tag, activity, callback, homeList),
                        throwable -> showAlertDialog(activity, callback, tag, throwable));
    }

    /**
     * Used by requestHelloContentList. Replies go through CallbackDispatcher, while the error twin
     * onHelloContentListError uses ResultDispatcher.
     */
    private static void onHelloContentListResult(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo(tag + "请求结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Used by listFamilyApplies. A null reply is dropped, and anything else goes to
     * CallbackDispatcher with an empty tag.
     */
    private static void handleNullableResultC(RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        if (result != null) {
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }
    }

    /**
     * Used by sendGift. A non-zero code toasts the server message. Code 0 with a TLDCGold whose
     * getK() is not empty shows VipCenterManager's cancel-hide dialog on the main activity with
     * that text. Either way, the result is then dispatched with extra and index through
     * CallbackDispatcher.dispatchIndexed.
     */
    private static void reportGiftStatus(String tag, RequestCallback2 callback, Object extra, int index,
                                                         TLDCHttpResult result) throws Exception{
        ImLog.logError("上报礼物状态：成功");
        DebugLog.logFlow(tag + result.toString());
        if (result.getCode() != 0) {
            ToastUtils.showMessage(result.getMsg());
        } else if (result.getData() != null && !TextUtils.isEmpty(((TLDCGold)result.getData()).getK())){
            DebugLog.logInfo(tag + "取消在线对他隐身弹框");
            new VipCenterManager().showCancelHideDialog(ActivityStack.getMainActivity(), ((TLDCGold)result.getData()).getK());
        }

        CallbackDispatcher.dispatchIndexed(result, callback, tag, null, extra, index);
    }

    /**
     * One of three dispatchError overloads. This two-argument one toasts after dispatching through
     * CallbackDispatcher; the three-argument one used by submitRealNameAuth only dispatches, and
     * the four-argument one also forwards an extra.
     */
    private static void dispatchError(RequestCallback2 callback, Throwable error) throws Exception{
        if (error != null) {
        CallbackDispatcher.dispatch(null, callback, "", error, null);
        AppUtil.showToast(error.getMessage());
    }
    }

    /**
     * Used by getUserMediaList: CallbackDispatcher dispatch under the tag, then a toast of the
     * message.
     */
    private static void handleNamedError(RequestCallback2 callback, String tag, Throwable error) throws Exception{
        if (error != null) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
        AppUtil.showToast(error.getMessage());
    }
    }

    /**
     * handlerName is returned to the callback as extra on both outcomes. Both handlers also call
     * RequestTracker.complete(), so any request the tracker is holding is released whichever way
     * the call ends.
     */
    @SuppressLint("CheckResult")
    public static void sendBatchAccostMessages(final Object handlerName, TLDCSendChatUpUser2 user2, final RequestCallback2 callback) {
        String tag = "男号缘分搭讪-发送消息（批量）";
        DebugLog.logFlow(tag + user2.toString());
        RetrofitHelper.INSTANCE.service().quickAccostToUserByMan(user2)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(homeList -> handleHelloResult(callback, tag, handlerName, homeList),
                        throwable -> dismissLoadingOnError(callback, tag, handlerName, throwable));

    }

    /**
     * The 1 in the request bean is a fixed argument sent unchanged. The four-argument
     * deliverResult overload is picked here, not the three-argument one with getData logging, so
     * the success path does not log.
     */
    @SuppressLint("CheckResult")
    //获取相册列表数据
    public static void loadAlbumList(final long fromuserId, final long touserId,
                                 final Object data, final RequestCallback2 callback) {
        final String tag = "获取相册";
        TLDCFindPicOrVideo findReq = new TLDCFindPicOrVideo(fromuserId, touserId, 1);
        RetrofitHelper.INSTANCE.service().getImageList(findReq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> deliverResult(callback, tag,
                        data, result),
                        throwable -> logFault(callback, tag, data,
                                throwable));
    }

    /**
     * Used by robQuickMatch: dispatch with an empty tag, then a toast of the message.
     */
    private static void handleMainError(RequestCallback2 callback, Throwable err) throws Exception{
        if (err != null) {
        CallbackDispatcher.dispatch(null, callback, "", err, null);
        AppUtil.showToast(err.getMessage());
    }
    }

    /**
     * The loading dialog that requestTelCode opened is dismissed first. onSuccess runs only when
     * the result is non-null, the code is 0, the callback is non-null and the data is non-null. A
     * code-0 reply with null data therefore reaches neither onSuccess nor onFail. A non-zero code
     * calls onFail(message, code, 0), and a null result calls nothing.
     */
    private static void handleTelCodeResult(String name, RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        LoadingDialogManager.getInstance().dismiss();
        DebugLog.logFlow(name + "_" + result);
        if (result != null && result.getCode() == 0 && callback != null) {
            Object ret = result.getData();
            String msg = result.getMsg();
            int code = result.getCode();
            DebugLog.logFlow(name + "_" + ret + "_" + msg + "_" + code);
            if (ret != null) {
                callback.onSuccess(ret, msg, code, 0);
            }
        } else {
            if (result != null && callback != null) {

                callback.onFail(result.getMsg(), result.getCode(), 0);
            }
        }
    }

    /**
     * Used by sendAutoHello. A non-zero code goes to SettingUtil.dealError with the main activity.
     * Code 0 with a TLDCHelloData whose getA() is not empty shows VipCenterManager's cancel-hide
     * dialog with that text. The result, even null, is then dispatched indexed through
     * CallbackDispatcher.
     */
    private static void handleHelloDialogResult(RequestCallback2 callback, String tag, Object extra, int index, TLDCHttpResult result)
            throws Exception{
        // 处理请求结果
        if (result != null) {
        if (result.getCode() != 0) {

            SettingUtil.INSTANCE.dealError(result.getCode(), ActivityStack.getMainActivity(), result.getMsg());

        } else {

            if (result.getData() != null){
                if (!TextUtils.isEmpty(((TLDCHelloData)result.getData()).getA())){
                    new VipCenterManager().showCancelHideDialog(ActivityStack.getMainActivity(), ((TLDCHelloData)result.getData()).getA());
                }
            }

        }

    }

        CallbackDispatcher.dispatchIndexed(result, callback, tag, null, extra, index);
    }

    /**
     * Used by bindInvite. The result is concatenated, so a null reply logs and is dispatched
     * through CallbackDispatcher.
     */
    private static void logSuccessResult(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo(tag + "--成功结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * The tag embeds showDialog, for example 1, so log lines show which mode ran. Only the error
     * handler dismisses a loading dialog. dismissLoadingOnSuccess, despite its name, only
     * dispatches, so any dialog a caller opened must be closed by the callback on success.
     */
    @SuppressLint("CheckResult")
    public static void loadDailyAccostUsers(int showDialog, Object extra, RequestCallback2 callback) {
        String tag = "男号获取每日缘分列表--是不是弹框--" + showDialog;
        TLDCQuickAccostRequest request = new TLDCQuickAccostRequest(AppUtils.getCurrentUserId(), showDialog);
        DebugLog.logFlow(tag + request.toString());
        RetrofitHelper.INSTANCE.service().getQuickAccostUserManV2(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> dismissLoadingOnSuccess(callback, tag, extra, result),
                        throwable -> dismissLoadingOnErrorAlt(callback, tag, extra, throwable));
    }

    /**
     * Both handlers dismiss the loading dialog before dispatching with the activity, and both log
     * after dispatching. The caller may therefore show the dialog before calling and rely on it
     * being closed on either outcome.
     */
    @SuppressLint("CheckResult")
    //申请注销
    public static void applyAccountLogout( final Activity activity,
                                           TLDCResetAccountRequest request,
                                           final RequestCallback2 callback) {
        String tag = "申请注销：";
        DebugLog.logInfoWithTag(tag, "请求参数：" + request);
        RetrofitHelper.INSTANCE.service().applyLogout(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onActivityResult(activity, callback, tag, result),
                        throwable -> handleActivityError(activity, callback, tag, throwable));

    }

    /**
     * The bean takes the current id and two fixed numbers. It is dropped when getA() is not
     * positive. The request is logged twice before sending, and both handlers go through
     * CallbackDispatcher under the tag.
     */
    @SuppressLint("CheckResult")
    //爱情入口
    public static void loadLoveStoryEntry( final RequestCallback2 callback) {

        String tag = "爱情入口数据";
        TLDCLoveStoryEnterInfoRequest request = new TLDCLoveStoryEnterInfoRequest(
                AppUtils.getCurrentUserId(), 1, 2);
        if (request.getA() <= 0L) {
            return;
        }
        DebugLog.logFlow(tag + "--成功结果= " + request);
        DebugLog.logFlow(tag + request.toString());
        RetrofitHelper.INSTANCE.service().getLoveStoryEnterInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logSuccessResult3(tag, callback, result),
                        throwable -> logErrorMessage2(tag, callback, throwable));
    }

    // 评论超时
    private static void onCommentTimeout() {
        // Clearing the flag lets commitComment2 accept a new comment even while the earlier
        // request is still pending. A late reply still runs handleTimeoutResult, which clears the
        // flag again.
        isCommenting = false;
        ToastUtils.showMessage("评论超时");
    }

    /**
     * Used by auditFamilyApply. A null reply is dropped, and anything else goes to
     * CallbackDispatcher with an empty tag.
     */
    private static void handleNullableResultD(RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * Used by sendImMessage. Codes 9 and 10 go to SettingUtil.dealError with the top activity; any
     * other non-zero code toasts a non-empty message. For example, code 4 with message "x" toasts
     * "x", and code 9 does not toast. On code 0 with data, a non-empty getV() opens
     * VipCenterManager's cancel-hide dialog. The result is always dispatched indexed afterwards.
     */
    private static void handleLiveResult(String tag, RequestCallback2 callback, Object extra, int index,
                                            TLDCHttpResult result) throws Exception{
        DebugLog.logPrint(tag + "成功:" + result);
        if (result != null && result.getCode() != 0) {
            if (result.getCode() != 9 && result.getCode() != 10) {
                if (!TextUtils.isEmpty(result.getMsg())) {
                    ToastUtils.showMessage(result.getMsg());
                }
            } else {
                DebugLog.logPrint(tag + "成功:error");
                SettingUtil.INSTANCE.dealError(result.getCode(), ActivityUtils.getTopActivity(), result.getMsg());
            }
        } else if (result != null && result.getData() != null) {
            TLDCLiveAct data = (TLDCLiveAct) result.getData();
            if (data.getK() > 0) {
                TextUtils.isEmpty(data.getL());
            }
            if (!TextUtils.isEmpty(data.getV())) {
                new VipCenterManager().showCancelHideDialog(ActivityStack.getMainActivity(), data.getV());
            }
        }
        CallbackDispatcher.dispatchIndexed(result, callback, tag, null, extra, index);
    }

    /**
     * Used by loadLoveStoryNotPassInfo; it logs the message and dispatches through
     * CallbackDispatcher.
     */
    private static void logErrorDetail(String tag, RequestCallback2 callback,
                                    Throwable throwable) throws Exception {
    DebugLog.logInfo(tag + "--异常= " + throwable.getMessage());
    CallbackDispatcher.dispatch(null, callback, tag, throwable, null);
}

    /**
     * data travels as the dispatch extra on both sides through dispatchResult and
     * dispatchErrorWithObject. fromPage goes into the request bean and is not returned to the
     * callback.
     */
    @SuppressLint("CheckResult")
    //获取充值信息
    public static void loadRechargeInfo(final long userId,
                                               final Object data, int fromPage,
                                               final RequestCallback2 callback) {
        final String tag = "获取充值信息";
        TLDCRechargeData rechargeDataReq = new TLDCRechargeData(userId, fromPage);
        RetrofitHelper.INSTANCE.service().getRechargeInfo(rechargeDataReq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> dispatchResult(callback, tag,
                        data, result),
                        throwable -> dispatchErrorWithObject(callback, tag, data,
                                throwable));
    }

    /**
     * callbackInt sees 0 only for a code-0 reply and -1 for a transport error; any other code is
     * silent. There is no retry, and the Disposable is the only way to stop waiting.
     */
    public static Disposable waitQuickMatchInBackground(TLDCLongLongRequest request, CallbackInt callbackInt) {
        return RetrofitHelper.INSTANCE.service().backgroundWaitQuickMatch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callbackOnSuccess(callbackInt, result),
                        throwable -> callbackFailure(callbackInt, throwable));
    }

    /**
     * The bean pairs UserSession's id with storyId. Both sides go through CallbackDispatcher; the
     * success side reads getData, so the reply must be non-null.
     */
    @SuppressLint("CheckResult")
    public static void loadLoveStoryNotPassInfo(long storyId, RequestCallback2 callback) {
        String tag = "获取未通过投稿信息_";
        TLDCLoveNotPassRequest request = new TLDCLoveNotPassRequest(UserSession.INSTANCE.getMUserId(), storyId);
        DebugLog.logFlow(tag + request);
        RetrofitHelper.INSTANCE.service().getLoveStoryNotPassInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logResultAlt(tag, callback, result),
                        throwable -> logErrorDetail(tag, callback, throwable));
    }

    /**
     * The runnable is removed as soon as the reply arrives, so the 3 s timeout toast cannot follow
     * a reply; if the timeout already ran, removeCallbacks does nothing. A non-zero code triggers
     * dealWithErrorReqToast on the main activity before CallbackDispatcher dispatches.
     */
    private static void handleTimeoutResult(String tag, Runnable runnable, RequestCallback2 callback,
                                            TLDCHttpResult result) throws Exception{
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        isCommenting = false;
        ActivityStack.mainHandler.removeCallbacks(runnable);
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getMainActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Used by queryGift: CallbackDispatcher dispatch with an empty tag, then a toast of the
     * message.
     */
    private static void handleErrorToastB(RequestCallback2 callback, Throwable error) throws Exception{
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * Used by getTVNotifyContent2. onSuccess receives the raw data, message and code for every
     * code, so the callback must test the code. The result must be non-null because getCode is
     * read for the log.
     */
    private static void handleTvShowInfo(RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo("获取电视墙展示信息:" + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    /**
     * Error side of getMyPersonalInfo. It dispatches indexed through CallbackDispatcher, while the
     * success side handleLoginResult uses ResultDispatcher. Only a fixed failure marker is logged,
     * without the message.
     */
    private static void handleErrorWithCode(String tag, RequestCallback2 callback, Object extra, int index,
                                                     Throwable err) throws Exception{
        // 处理错误结果回调
        DebugLog.logFlow(tag + "_失败");
        CallbackDispatcher.dispatchIndexed(null, callback, tag, err, extra, index);
    }

    /**
     * Used by createFamily; non-null replies go to CallbackDispatcher with an empty tag.
     */
    private static void notifyNonNullResult(RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * Same shape as the getData-logging success twins, but dispatches through CallbackDispatcher;
     * used by loadLoveStoryNotPassInfo.
     */
    private static void logResultAlt(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * fromUserId and toUserId come straight from the caller, not from AppConfig3. Success uses
     * dispatchWithActivity and failure dispatchOnActivity.
     */
    @SuppressLint("CheckResult")
    public static void rejectGuard(Activity activity, long fromUserId, long toUserId, RequestCallback2 callback) {
        String tag = "拒绝守护";
        TLDCPersonaRequest request = new TLDCPersonaRequest(fromUserId, toUserId);
        DebugLog.logInfoWithTag(tag, "--请求参数--" + request);
        RetrofitHelper.INSTANCE.service().rejectGuard(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onInterfaceResult(tag, activity, callback, result),
                        throwable -> dispatchActivityError(activity, callback, tag, throwable));
    }

    /**
     * A non-positive id from UserSession returns null with no callback. The request runs once with
     * no retry, through the generic getData-logging handlers.
     */
    public static Disposable loadPerfectInfoBar(RequestCallback2 callback) {
        String tag = "获取完善资料";
        TLDCUserId id = new TLDCUserId(UserSession.INSTANCE.getMUserId());
        if (id.getA() <= 0L) {
            return null;
        }
        return RetrofitHelper.INSTANCE.service().getPerfectInfoBar(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onGenericSuccess(tag, callback, result),
                        throwable -> onGenericError(tag, callback, throwable));
    }

    /**
     * Error twin of handleTimeoutResult: it clears isCommenting and cancels the timeout before
     * dispatching, so a failed comment can be retried at once.
     */
    private static void handleCancelError(Runnable runnable, RequestCallback2 callback, String tag,
                                           Throwable error) throws Exception{
        isCommenting = false;
        ActivityStack.mainHandler.removeCallbacks(runnable);
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Used by signFamily; non-null replies go to BarResultDispatcher with an empty tag.
     */
    private static void deliverBarResult(RequestCallback2 callback, TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            BarResultDispatcher.dispatch(result, callback, "", null);
        }
    }

    /**
     * Used by queryIntimacy. A fixed trace marker is logged before the reply, and dispatch goes
     * through CallbackDispatcher.dispatchIndexed with extra and index.
     */
    private static void handleDensityResult(String tag, RequestCallback2 callback, Object extra, int index,
                                 TLDCHttpResult result) throws Exception{
        DebugLog.logPrint("点击亲密度图标5");
        DebugLog.logFlow(tag + "结果：" + result.toString());
        CallbackDispatcher.dispatchIndexed(result, callback, tag, null, extra, index);
    }

    /**
     * Used by addFamilyPre: CallbackDispatcher dispatch, then a toast.
     */
    private static void handleErrorToastC(RequestCallback2 callback, Throwable error) throws Exception{
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * Error side of reportVideoCome. It logs through logInfo and dispatches through
     * CallbackDispatcher, while the success side uses logDevInfo and ResultDispatcher.
     */
    private static void logLoggedError(String tag, RequestCallback2 callback,
                                           Throwable e) throws Exception {
    DebugLog.logInfo(tag + "--异常= " + e.getMessage());
    CallbackDispatcher.dispatch(null, callback, tag, e, null);
}

    /**
     * The bean carries only UserSession's id. extra and index return to the callback on both
     * outcomes through dispatchWithIndex, so a caller can match each time reply to its request.
     */
    @SuppressLint("CheckResult")
    public static void requestServerTime2(Object extra, int index, RequestCallback2 callback) {
        String tag = "获取服务器时间";
        DebugLog.logFlow(tag + "_");
        RetrofitHelper.INSTANCE.service().requestServerTime(new TLDCTest(UserSession.INSTANCE.getMUserId()))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onPagedSuccess(tag, callback, extra, index, result),
                        throwable -> onPagedError(tag, callback, extra, index, throwable));
    }

    /**
     * Used by loadLoveStoryEntry; the result is concatenated, so a null reply still logs and
     * dispatches.
     */
    private static void logSuccessResult3(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo(tag + "--成功结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Used by signFamily; a non-null throwable goes to BarResultDispatcher with an empty tag.
     */
    private static void handleBarError(RequestCallback2 callback, Throwable error) throws Exception{
        if (error != null) {
            BarResultDispatcher.dispatch(null, callback, "", error);
        }
    }

    /**
     * Used by getUserExpiredGiftList. getUserPropList uses handlePropListResult, which applies the
     * same null rules with an early return. If the data is not a TLDCMyPropBean, the cast throws
     * inside the success consumer, and RxJava 2 hands that exception to the subscription's error
     * consumer, which calls onFail with its message.
     */
    private static void handleExpiredGiftResult(String tag, ListCallback listCallback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        // A null data object and a null list both end in onFail with the same "暂无数据" message. An
        // empty list is still passed to onSuccess.
        TLDCMyPropBean data = (TLDCMyPropBean) result.getData();
        if (data != null) {
            List<TLDCMyPropBeanInfo> propList = data.getA();
            if (propList != null) {
                listCallback.onSuccess(propList);
            } else {
                listCallback.onFail("暂无数据");
            }
        } else {
            listCallback.onFail("暂无数据");
        }
    }

    /**
     * Error twin of handleDensityResult: a fixed trace marker, then
     * CallbackDispatcher.dispatchIndexed with the throwable, extra and index.
     */
    private static void handleDensityError(String tag, RequestCallback2 callback, Object extra, int index,
                                            Throwable error) throws Exception{
        DebugLog.logPrint("点击亲密度图标6");
        DebugLog.logFlow(tag + "结果：" + error.getMessage());
        CallbackDispatcher.dispatchIndexed(null, callback, tag, error, extra, index);
    }

    /**
     * The fixed log label is printed for every reply, whatever its code. Dispatch goes through
     * CallbackDispatcher with extra.
     */
    private static void handleHuaweiAuthResult(RequestCallback2 callback, String tag, Object extra,
                                           TLDCHttpResult result) throws Exception{
        DebugLog.logFlow("h华为授权失败:" + result.toString());
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void deliverListResult(String tag, ListCallback listCallback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        // Unchecked cast of the data to List. Null data reaches onSuccess as null rather than
        // as onFail.
        listCallback.onSuccess((List) result.getData());
    }

    /**
     * userId comes from the caller. data is the dispatch extra on both sides, and neither handler
     * logs.
     */
    @SuppressLint("CheckResult")
    //获取首页标签
    public static void loadHomeTabs(final long userId,final Object data,  final RequestCallback2 callback) {
        final String tag = "获取首页标签";
        TLDCUserId findReq = new TLDCUserId(userId);
        RetrofitHelper.INSTANCE.service().getHomeTableList(findReq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> dispatchResultTagged(callback, tag, data, result),
                        throwable -> dispatchErrorTagged(callback, tag, data, throwable));
    }

    /**
     * from is the dispatch position on both sides, so a list screen can find the row it
     * unfollowed. Success goes through dispatchWithPosition after handleReqToastResult's error
     * toast handling, and failure through dispatchWithIndex with a null extra.
     */
    @SuppressLint("CheckResult")
    //取消关注
    public static void cancelFollow2(final Activity activity,
                                     TLDCCancelFollow cancelReq,
                                     final int from,
                                     final RequestCallback2 callback) {
        final String tag = "取消关注";
        RetrofitHelper.INSTANCE.service().cancelFollow(cancelReq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleReqToastResult(activity, callback, tag, from, result),
                        throwable -> dispatchErrorWithCode(callback, tag, from,
                                throwable));
    }

    /**
     * A non-positive getA() ends the call with no callback. The success handler concatenates the
     * result, so a null reply still logs and dispatches.
     */
    @SuppressLint("CheckResult")
    public static void sendQuickAccost(ApiCallback callback) {
        TLDCTest request = new TLDCTest(AppUtils.getCurrentUserId());
        if (request.getA() <= 0) return;
        String tag = "上线通知，搭讪助手女号_";
        DebugLog.logFlow(tag + "--成功结果= " + request);
        DebugLog.logFlow(tag + request.toString());
        RetrofitHelper.INSTANCE.service().getQuickAccostUser(request)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> onGenericSuccessRaw(tag, callback, result),
                e -> onGenericErrorMessage(tag, callback, e)
            );
    }

    /**
     * Error side of cancelOrder, and so of reportOrderStatus too: it logs the message and
     * dispatches under the tag.
     */
    private static void logErrorCallback(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * Used by queryFirstPayGift. getData is read for the log, so the reply must be non-null.
     */
    private static void logSuccessCallback(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * handleExpiredGiftError and reportFailureQuiet have this same body. The ListCallback gets
     * only getMessage(), which can be null for exceptions created without a message.
     */
    private static void handlePropListError(String tag, ListCallback listCallback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        listCallback.onFail(e.getMessage());
    }

    private static void reportFailureQuiet(String tag, ListCallback listCallback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        listCallback.onFail(e.getMessage());
    }

    /**
     * The long tag holding both ids is only logged. Dispatch uses title, which matches
     * getUserData2's tag, so a callback cannot tell the two calls apart by tag. extra returns on
     * both sides.
     */
    @SuppressLint("CheckResult")
    public static void loadPersonaHome(long targetUserId, Object extra, ApiCallback callback) {
        long myId = AppConfig3.INSTANCE.getMUserId2();
        String tag = "个人主页请求的用户ID= " + targetUserId + "我的id= " + myId;
        DebugLog.logFlow(tag);

        TLDCPersonaRequest request = new TLDCPersonaRequest(myId, targetUserId);
        String title = "获取用户信息";
        DebugLog.logFlow(title + request.toString());
        RetrofitHelper.INSTANCE.service().getPersonaHome(request)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(result -> dispatchResultWithTag(callback, title, extra, result),
                e -> dispatchErrorWithTagAlt(callback, title, extra, e));
    }

    /**
     * Same bean as backgroundRequest except the third argument: getMUserId2 here,
     * AppUtils.getVersionCheckParam() there. The literal strings are sent unchanged. Failure goes
     * through SimpleDispatcher instead of ResultDispatcher.
     */
    @SuppressLint("CheckResult")
    public static void checkVersion(ApiCallback callback) {
        TLDCVersionCheck req = new TLDCVersionCheck("uio_fjjy_yyb", "4.0.3",
                AppConfig3.INSTANCE.getMUserId2(), "com.ckujth.yu",
                Build.MODEL, Build.VERSION.RELEASE, "4.0.0");
        String tag = "版本信息校验：";
        DebugLog.logInfo(tag + req.toString());
        RetrofitHelper.INSTANCE.service().versionCheck(req)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(result -> deliverResult(tag, callback, result),
                e -> dispatchErrorSimple(callback, tag, e));
    }

    /**
     * Only -1 is remapped, to 1; every other value is sent as given. For example, 0 stays 0 and 2
     * stays 2. Both handlers receive a literal equal to tag, so renaming tag alone does not change
     * what the callback sees.
     */
    @SuppressLint("CheckResult")
    public static void loadRandomNickName(int sex, ApiCallback callback) {
        int sx = sex;
        if (sex == -1) sx = 1;
        TLDCRandomNameRequest request = new TLDCRandomNameRequest(AppConfig3.INSTANCE.getMUserId2(), sx);
        String tag = "随机获取昵称";
        DebugLog.logFlow(tag + request.toString());
        RetrofitHelper.INSTANCE.service().randomNickName(request)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(result -> onSuccessResult("随机获取昵称", callback, result),
                e -> logErrorMessage("随机获取昵称", callback, e));
    }

    /**
     * The start marker logged by uploadBaseInfo is matched here by an end marker, so the pair
     * brackets one registration upload in the log.
     */
    private static void onBaseInfoSuccess(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logPrint("我是神明 Number2 end");
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void logErrorAlt(String tag, RequestCallback2 callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * Codes 0, 2 and 7 are dispatched without a toast; any other code toasts the message first.
     * For example, code 5 toasts and code 7 does not. A null result skips the toast and is still
     * dispatched.
     */
    private static void onSuccessResult(String title, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(title + "\u8bf7\u6c42\u7ed3\u679c= " + result);
        if (result != null && result.getCode() != 0 && result.getCode() != 2 && result.getCode() != 7) {
            ToastUtils.showMessage(result.getMsg());
        }
        ResultDispatcher.dispatch(result, callback, title, null, null);
    }

    private static void onGenericSuccess2(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Same bean type as getUserIntimacyInfo, but there is no 200-id cap here, so the list is sent
     * whatever its size. Both sides keep extra and position, and the error side forwards the
     * throwable.
     */
    @SuppressLint("CheckResult")
    public static void loadRemarkNames(List<String> ids, Object extra, int position, ApiCallback callback) {
        TLDCIntimacyInfoRequest req = new TLDCIntimacyInfoRequest(
                AppConfig3.INSTANCE.getMUserId2(), ids);
        String title = "获取用户备注昵称";
        DebugLog.logFlow(title + "_" + req);
        RetrofitHelper.INSTANCE.service().requestUserRemarkName(req)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(result -> onGenericSuccessWithData(title, callback, extra, position, result),
                e -> onGenericErrorWithData(title, callback, extra, position, e));
    }

    @SuppressLint("CheckResult")
    public static void commitComment2(TLDCDynamicCommentRequest request, ApiCallback callback) {
        // Guards against a second submit while one is still pending
        if (isCommenting) {
            return;
        }
        // The flag and a 3000 ms timeout are set before the request. If no reply comes within 3 s,
        // onCommentTimeout clears the flag and toasts; a reply or error first cancels that
        // runnable through handleTimeoutResult or handleCancelError.
        isCommenting = true;
        Runnable timeout = () -> onCommentTimeout();
        ActivityStack.mainHandler.postDelayed(timeout, 3000);
        String tag = "提交评论";
        DebugLog.logFlow(tag + "参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().commitComment(request)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(result -> handleTimeoutResult(tag, timeout, callback, result),
                            e -> handleCancelError(timeout, callback, tag, e));
    }

    /**
     * The sex is sent exactly as AppConfig3 holds it; unlike loadRandomNickName, -1 is not
     * remapped. onSuccessPayload calls onSuccess with the raw code, so the callback must check it.
     */
    @SuppressLint("CheckResult")
    public static void loadRandomNameDefault(ApiCallback callback) {
        int sex = AppConfig3.INSTANCE.getSexType();
        TLDCRandomNameRequest request = new TLDCRandomNameRequest(AppConfig3.INSTANCE.getMUserId2(), sex);
        String tag = "随机获取昵称";
        DebugLog.logFlow(tag + request.toString());
        RetrofitHelper.INSTANCE.service().randomNickName(request)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(result -> onSuccessPayload(tag, callback, result),
                e -> onErrorNotified(tag, callback, e));
    }

    private static void onBaseInfoError(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * Every reply, code 0 included, goes through dealWithErrorReqToast first. Code 0 with data
     * opens HideDialogHelper's cancel-hide dialog when getC() is not empty. The result is then
     * dispatched with position. toString is called on the result first, so it must be non-null.
     */
    private static void onFollowResult(String tag, RequestCallback2 callback, int position, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果= " + result.toString());
        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getMainActivity(), result.getMsg());
        if (result.getCode() == 0 && result.getData() != null) {
            TLDCFollowResult data = (TLDCFollowResult) result.getData();
            if (data.getA() > 0) {
                // The check's result is not used
                TextUtils.isEmpty(data.getB());
            }
            if (!TextUtils.isEmpty(data.getC())) {
                new HideDialogHelper().showCancelHideDialog(ActivityStack.getMainActivity(), data.getC());
            }
        }
        ResultDispatcher.dispatchWithPosition(result, callback, tag, null, null, position);
    }

    private static void onMyTabError(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "请求结果异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * Success side of getDynamicDetail; toString is called on the result, so it must be non-null.
     */
    private static void onDynamicDetailSuccess(String title, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(title + "\u8fd4\u56de\u7ed3\u679c\uff1a" + result.toString());
        ResultDispatcher.dispatch(result, callback, title, null, null);
    }

    private static void onErrorLogged(String tag, RequestCallback2 callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * Runs once without retry. A null reply is dropped, and an error is dispatched and then
     * toasted through handleMainError.
     */
    public static Disposable robQuickMatch(TLDCLongLongRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().robQuickMatchOrder(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> notifyResultFinal(callback, result),
                        e -> handleMainError(callback, e));
    }

    /**
     * The bean takes getMUserId2, reportType and optionId. Success goes through
     * dispatchWithActivity and failure through dispatchOnActivity, and the error is not logged.
     */
    @SuppressLint("CheckResult")
    public static void loadReportInfo(Activity activity, int reportType, int optionId, ApiCallback callback) {
        TLDCReportRequest request = new TLDCReportRequest(
                AppConfig3.INSTANCE.getMUserId2(), reportType, optionId);
        String title = "获取举报信息：";
        DebugLog.logFlow(title + "参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().getReportInfo(request)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(result -> logAndHandleResult(title, activity, callback, result),
                e -> dispatchActivityErrorAlt(activity, callback, title, e));
    }

    /**
     * Used by deleteHelloContent: non-zero codes trigger dealWithErrorReqToast on the main
     * activity before dispatch.
     */
    private static void onDelHelloSuccess(String title, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(title + "\u8fd4\u56de\u7ed3\u679c\uff1a" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getMainActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, callback, title, null, null);
    }

    /**
     * Used by getUserPropList. Null data and a null list both end in onFail with the same text,
     * while an empty list is passed to onSuccess.
     */
    private static void handlePropListResult(String tag, ListCallback listCallback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        TLDCMyPropBean data = (TLDCMyPropBean) result.getData();
        if (data == null) {
            listCallback.onFail("暂无数据");
            return;
        }
        List<TLDCMyPropBeanInfo> props = data.getA();
        if (props != null) {
            listCallback.onSuccess(props);
        } else {
            listCallback.onFail("暂无数据");
        }
    }

    /**
     * Only non-zero codes go to dealError, and with the activity the caller passed, not the main
     * activity. A null result skips dealError and is still dispatched.
     */
    private static void onWeekCallDetailSuccess(Activity activity, RequestCallback2 callback, String title, TLDCHttpResult result) throws Exception {
        if (result != null && result.getCode() != 0) {
            SettingUtil.INSTANCE.dealError(result.getCode(), activity, result.getMsg());
        }
        ResultDispatcher.dispatchActivity(activity, result, callback, title, null, null);
    }

    private static void onSuccessLogged(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * The start marker pairs with the end marker in onBaseInfoSuccess. The request is logged as
     * given and retried through RetryWithDelay.
     */
    @SuppressLint("CheckResult")
    public static void uploadBaseInfo(TLDCPerfectNew request, ApiCallback callback) {
        DebugLog.logPrint("我是神明 Number2 start");
        String tag = "上传用户资料，一步注册--";
        DebugLog.logFlow(tag + request.toString());
        RetrofitHelper.INSTANCE.service().completeBaseInfo(request)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(result -> onBaseInfoSuccess(tag, callback, result),
                e -> onBaseInfoError(tag, callback, e));
    }

    /**
     * Only targetUserId is sent. Success hands raw data, message and code to onSuccess through
     * getCoverShowInfo; failure becomes onFail(tag plus message, -1, 0) through failWithMessage.
     */
    @SuppressLint("CheckResult")
    public static void loadBarrageNotify(Activity activity, long targetUserId, Object extra, ApiCallback callback) {
        TLDCUserId req = new TLDCUserId(targetUserId);
        String tag = "获取飘屏展示信息";
        DebugLog.logInfo(tag + ":" + req.toString());
        RetrofitHelper.INSTANCE.service().getBarrageNotifyContent(req)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> getCoverShowInfo(callback, result),
                e -> failWithMessage(callback, tag, e)
            );
    }

    private static void handleExpiredGiftError(String tag, ListCallback listCallback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        listCallback.onFail(e.getMessage());
    }

    /**
     * Success side of getGiftList; toString is called on the result, so it must be non-null.
     */
    private static void onGiftListSuccess(String tag, RequestCallback2 callback, Object extra, int position, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "\u7ed3\u679c\uff1a" + result.toString());
        ResultDispatcher.dispatchWithPosition(result, callback, tag, null, extra, position);
    }

    private static void onGenericError2(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * The caller's map is changed in place: userId is put into it, replacing any value already
     * under that key. A map reused after this call still holds that entry.
     */
    public static Disposable loadSecretPaper(HashMap<String, Object> params, ApiCallback callback) {
        params.put("userId", AppConfig3.INSTANCE.getMUserId2());
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getSecretPaper(params), callback);
    }

    /**
     * Success side of getOnlineRecommendList: it dismisses the loading dialog, then dispatches
     * with the activity, and does not log.
     */
    private static void onLoadingDoneResult(Activity activity, RequestCallback2 callback, String title, TLDCHttpResult result) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchActivity(activity, result, callback, title, null, null);
    }

    /**
     * Used by loadRandomNameDefault; it passes the raw code to onSuccess for any code and requires
     * a non-null result.
     */
    private static void onSuccessPayload(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    /**
     * The five-argument overload, with a position, used by getGiftList. The four-argument
     * onErrorWithExtra further down instead goes through RequestCallback.deliver without a
     * position.
     */
    private static void onErrorWithExtra(String title, RequestCallback2 callback, Object extra, int position, Throwable e) throws Exception {
        DebugLog.logFlow(title + "\u7ed3\u679c\uff1a" + e.getMessage());
        ResultDispatcher.dispatchWithPosition(null, callback, title, e, extra, position);
    }

    private static void onGenericSuccessWithData(String tag, ApiCallback callback, Object extra, int position, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "\u7ed3\u679c\uff1a" + result.toString());
        ResultDispatcher.dispatchWithPosition(result, callback, tag, null, extra, position);
    }

    private static void onActivitySuccess(Activity activity, ApiCallback callback, String title, TLDCHttpResult result) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchActivity(activity, result, callback, title, null, null);
        DebugLog.logInfoWithTag(title, "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    /**
     * Both sides keep extra and position. Success goes through handleHelloDialogResult's error and
     * dialog handling and CallbackDispatcher; failure goes through
     * ResultDispatcher.dispatchWithIndex.
     */
    @SuppressLint("CheckResult")
    public static void sendAutoHello(TLDCSendChatUpHttpResultV2 infoBean, Object extra, int position, ApiCallback callback) {
        String tag = "发送自动打招呼信息";
        DebugLog.logFlow(tag + infoBean.toString());
        RetrofitHelper.INSTANCE.service().sendAutoHelloInfo(infoBean)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> handleHelloDialogResult(callback, tag, extra, position, result),
                e -> dispatchErrorWithCode3(callback, tag, extra, position, e)
            );
    }

    /**
     * The three-argument call picks the logFailure overload that takes the callback first, which
     * dispatches without logging. The other overload, with the tag first, logs through logDevInfo.
     */
    @SuppressLint("CheckResult")
    public static void deleteHelloContent(TLDCDelHelloContentRequest request, ApiCallback callback) {
        String tag = "自定义招呼删除_";
        DebugLog.logFlow(tag + "参数请求：" + request);
        RetrofitHelper.INSTANCE.service().getdelHelloContent(request)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(result -> onDelHelloSuccess(tag, callback, result),
                e -> logFailure(callback, tag, e));
    }

    /**
     * Error side of getOnlineRecommendList: it dismisses the loading dialog and dispatches with
     * the activity, with no log line.
     */
    private static void onActivityError(Activity activity, RequestCallback2 callback, String title, Throwable e) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchActivity(activity, null, callback, title, e, null);
    }

    /**
     * Logs only the tag plus ok, not the reply. The result and extra are then dispatched.
     */
    private static void onOkResult(String tag, RequestCallback2 callback, Object extra, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "ok");
        ResultDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void onGenericErrorWithData(String tag, ApiCallback callback, Object extra, int position, Throwable e) throws Exception {
        DebugLog.logFlow(tag + "\u7ed3\u679c\uff1a" + e.getMessage());
        ResultDispatcher.dispatchWithPosition(null, callback, tag, e, extra, position);
    }

    private static void onActivityErrorLogged(Activity activity, ApiCallback callback, String title, Throwable e) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchActivity(activity, null, callback, title, e, null);
        DebugLog.logInfoWithTag(title, "异常结果：" + e.getMessage());
    }

    /**
     * No retry and no log. A null reply is dropped, and an error is dispatched and then toasted.
     */
    public static Disposable sendFamilyInvite2(TLDCSendInviteRequest req, final RequestCallback2 cb) {
        return RetrofitHelper.INSTANCE.service().sendFamilyInvite(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> handleFamilyInviteResult(cb, res),
                        err -> handleFamilyInviteError(cb, err)
                );
    }

    private static void onBannerSuccess(String tag, RequestCallback2 callback, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + res.getCode() + " " + res.toString());
        callback.onSuccess(res.getData(), res.getMsg(), res.getCode(), 0);
    }

    /**
     * Error side of saveGiftOrder. It delivers through RequestCallback.deliver, while the success
     * side uses ResultDispatcher.
     */
    private static void onFailWithExtra(String tag, final RequestCallback2 cb, Object extra, Throwable t) throws Exception {
        DebugLog.logFlow(tag + "fail");
        RequestCallback.deliver(null, cb, tag, t, extra);
    }

    /**
     * A non-empty server message is toasted after delivery, whatever the code. The loading dialog
     * is dismissed first.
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
        // The same literal is passed as the tag to both handlers, and extra returns on both sides.
        // Success logs the whole reply.
        RetrofitHelper.INSTANCE.service().sendHuaWeiAuthor(body)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleHuaweiAuthResult(cb, "发送华为授权", extra, result),
                        err -> handleHuaweiAuthError(cb, "发送华为授权", extra, err)
                );
    }

    /**
     * Both handlers have empty bodies, so a caller learns nothing about the outcome. The
     * Disposable only lets it stop the request.
     */
    public static Disposable deleteVisitor() {
        return RetrofitHelper.INSTANCE.service().delVisitor(new TLDCUserId(AppConfig3.INSTANCE.getMUserId2()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> onDeleteVisitorResult(res),
                        err -> onDeleteVisitorError(err)
                );
    }

    /**
     * The bean combines myID with three device identifiers read at call time. The label is passed
     * as a literal to both handlers. Failure becomes onFail(label plus message, -1, 0).
     */
    @SuppressLint("CheckResult")
    public static void syncUserStartApp(long myID, Object extra, final RequestCallback2 cb) {
        String deviceId = TrackAgent.getId();
        String imei = DeviceConfig.getImei(ViewExt.appContext());
        TLDCStartAppReq r = new TLDCStartAppReq(myID, imei, deviceId, DeviceUtils.getAndroidID());
        DebugLog.logInfo("应用启动初始化" + r.toString());
        RetrofitHelper.INSTANCE.service().getSyncUserStartApp(r)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleStartAppResult("应用启动初始化", cb, result),
                        err -> handleStartAppError(cb, "应用启动初始化", err)
                );
    }

    /**
     * Error side of backgroundRequest: it logs and delivers through RequestCallback.deliver.
     */
    private static void onVersionCheckError(String tag, final RequestCallback2 cb, Throwable t) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + t.getMessage());
        RequestCallback.deliver(null, cb, tag, t, null);
    }

    private static void onInterfaceResult2(String tag, Activity activity, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logInfoWithTag(tag, "--接口结果--" + res);
        RequestCallback.deliverToActivity(activity, res, cb, tag, null, null);
    }

    private static void onSetPriceError(final Activity activity, final RequestCallback2 callback, String tag, Throwable throwable) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        RequestCallback.deliverToActivity(activity, null, callback, tag, throwable, null);
        DebugLog.logInfoWithTag(tag, "异常结果：" + throwable.getMessage());
    }

    /**
     * The request is logged as given. Success goes through RequestCallback.deliver and failure
     * through ResultDispatcher.dispatch, both under the same literal.
     */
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

    /**
     * The loading dialog is shown on the top activity before the request is built. Both handlers
     * dismiss it, so it closes whichever way the call ends.
     */
    @SuppressLint("CheckResult")
    public static void requestTelCode(TLDCPhoneCodeRequest r, final RequestCallback2 cb) {
        LoadingDialogManager.getInstance().show(ActivityUtils.getTopActivity());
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

    private static void onBannerListSuccess(String tag, RequestCallback2 callback, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + res.getCode() + " " + res.toString());
        callback.onSuccess(res.getData(), res.getMsg(), res.getCode(), 0);
    }

    /**
     * Delivers through RequestCallback.deliver on both sides. It is reached only through
     * startBackgroundRequest, which calls it on a new thread.
     */
    private static void backgroundRequest(RequestCallback2 cb) {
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

    private static void handleResultWithObject(String tag, RequestCallback2 cb, Object extra, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + res.getData());
        RequestCallback.deliver(res, cb, tag, null, extra);
    }

    /**
     * A reply is only logged and an error is ignored; no callback exists.
     */
    public static Disposable sendMissedCallSysMsg2(TLDCLongLongRequest r) {
        return RetrofitHelper.INSTANCE.service().sendMissedCallSysMsg(r)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> onMissedCallMsgResult(res),
                        err -> onMissedCallMsgError(err)
                );
    }

    /**
     * A non-positive id returns null. Success passes the raw code to onSuccess through
     * handleTvShowInfo; errors are dispatched under the label.
     */
    public static Disposable getTVNotifyContent2(final RequestCallback2 cb) {
        long myID = AppConfig3.INSTANCE.getMUserId2();
        if (myID <= 0L) {
            return null;
        }
        TLDCUserId body = new TLDCUserId(myID);
        DebugLog.logInfo("获取电视墙展示信息:" + body.toString());
        return RetrofitHelper.INSTANCE.service().getTVNotifyContent(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> handleTvShowInfo(cb, res),
                        err -> handleTvShowError(cb, "获取电视墙展示信息", err)
                );
    }

    private static void onWechatAuthResult(String tag, Activity activity, RequestCallback2 cb, Object extra, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + res.getCode() + " " + res.toString());
        RequestCallback.deliverToActivity(activity, res, cb, tag, null, extra);
    }

    private static void onErrorWithExtra(String tag, RequestCallback2 cb, Object extra, Throwable t) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + t.getMessage());
        RequestCallback.deliver(null, cb, tag, t, extra);
    }

    /**
     * The label is the same literal for both handlers, and both dispatch with the activity. There
     * is no log of the request itself.
     */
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

    /**
     * On success, non-zero codes go to dealWithErrorReqToast with the top activity before
     * RequestCallback.deliver. Errors are dispatched under the label.
     */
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

    /**
     * Uses the shared pageSize. Replies go to a ListCallback through handlePropListResult; errors
     * hand only the message to onFail.
     */
    @SuppressLint("CheckResult")
    public static void getUserPropList(int pageNo, ListCallback<TLDCMyPropBeanInfo> cb) {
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
     * Success side of fetchInteractNotify; toString is called on the result, so it must be
     * non-null.
     */
    private static void onInteractNotifyResult(String tag, final RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + res.toString());
        if (res.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(res.getCode(), ActivityUtils.getTopActivity(), res.getMsg());
        }
        RequestCallback.deliver(res, cb, tag, null, null);
    }

    private static void onVersionCheckResult(String tag, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logFlow(tag + "请求结果= " + res);
        RequestCallback.deliver(res, cb, tag, null, null);
    }

    private static void handleUserDataResult(String tag, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + res.getData());
        RequestCallback.deliver(res, cb, tag, null, null);
    }

    /**
     * On success, a non-zero code toasts the message and returns before dispatch, so the callback
     * never hears of that reply. Code 0 and transport errors do reach it, with extra and index.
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

    @SuppressLint("CheckResult")
    public static void likeDynamic(TLDCLikeDynamicRequest request, RequestCallback2 cb) {
        // Ignore repeated likes while one is pending; the flag is cleared after a 3 s timeout
        if (likeBusy) {
            return;
        }
        // The flag is set and a 3000 ms timeout is posted before the request. After the timeout,
        // another like can be sent even if the first reply has not arrived yet.
        likeBusy = true;
        Runnable runnable = () -> onLikeTimeout();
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
    public static void getUserData2(long otherID, RequestCallback2 callback) {
        TLDCPersonaRequest body = new TLDCPersonaRequest(AppConfig3.INSTANCE.getMUserId2(), otherID);
        // A non-positive getA() ends the call before any request or log, and callback is never
        // invoked.
        if (body.getA() <= 0L) {
            return;
        }
        DebugLog.logInfo("获取用户信息请求:" + body.toString());
        RetrofitHelper.INSTANCE.service().getUserData(body)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> handleUserDataResult("获取用户信息", callback, result),
                        err -> handleUserDataError("获取用户信息", callback, err)
                );
    }

    private static void onSuccessData(String tag, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + res.getData());
        RequestCallback.deliver(res, cb, tag, null, null);
    }

    private static void handleErrorPlain(String tag, RequestCallback2 cb, Throwable t) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + t.getMessage());
        RequestCallback.deliver(null, cb, tag, t, null);
    }

    /**
     * Both handlers use RequestCallback.deliverToActivity and dismiss the loading dialog. Only the
     * success handler toasts the server message.
     */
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

    /**
     * A non-positive getA() returns null with no callback. There is no retry.
     */
    @SuppressLint("CheckResult")
    public static Disposable requestPersonaDynamic(TLDCPersonaDynamicRequest request, RequestCallback2 cb) {
        if (request.getA() <= 0L) {
            return null;
        }
        DebugLog.logFlow("用户动态参数请求：" + request.toString());
        return RetrofitHelper.INSTANCE.service().requestPersonaDynamic(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> handlePersonaDynamicResult("用户动态", cb, result),
                        err -> handlePersonaDynamicError(cb, "用户动态", err)
                );
    }

    /**
     * Same bean as getUserPropList, with the shared pageSize, but it calls the expired-gift
     * endpoint and goes through the expired-gift handlers.
     */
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
     * Uses ToastUtils.showToast with toastStyle, while onCommentTimeout uses showMessage, so the
     * two timeout toasts may look different.
     */
    private static void onLikeTimeout() {
        likeBusy = false;
        ToastUtils.showToast("点赞超时", ToastUtils.toastStyle);
    }

    private static void handlePersonaDynamicResult(String tag, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + res.toString());
        RequestCallback.deliver(res, cb, tag, null, null);
    }

    private static void handleUserDataError(String tag, RequestCallback2 cb, Throwable t) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + t.getMessage());
        RequestCallback.deliver(null, cb, tag, t, null);
    }

    private static void onRequestResult(String tag, RequestCallback2 cb, TLDCHttpResult res) throws Exception {
        DebugLog.logInfo(tag + "请求结果= " + res);
        RequestCallback.deliver(res, cb, tag, null, null);
    }

    /**
     * The bean is built first, and its getA() decides: non-positive returns null. There is no
     * retry.
     */
    public static Disposable modifySelfIntroduction(String text, String secondText, boolean flag, RequestCallback2 cb) {
        TLDCModifySelfIntroductionReq req = new TLDCModifySelfIntroductionReq(AppConfig3.INSTANCE.getMUserId2(), text, secondText, flag);
        if (req.getA() <= 0L) {
            return null;
        }
        DebugLog.logFlow("修改个人介绍" + req);
        return RetrofitHelper.INSTANCE.service().modifySelfIntroduction(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> handleSelfIntroResult("修改个人介绍", cb, result),
                        err -> handleSelfIntroError("修改个人介绍", cb, err)
                );
    }

    /**
     * A non-positive getA() ends the call with no callback. The success side concatenates the
     * result into the log.
     */
    @SuppressLint("CheckResult")
    public static void requestDynamicMine2(TLDCDynamicMineRequest request, RequestCallback2 cb) {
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

    /**
     * likeBusy is cleared and the timeout cancelled before anything that could throw. The server
     * message is toasted for every code, success included, and then the result is dispatched.
     */
    private static void finishTimedResult(Runnable runnable, String tag, RequestCallback2 apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        likeBusy = false;
        ActivityStack.mainHandler.removeCallbacks(runnable);
        AppUtil.showToast(tldcHttpResult.getMsg());
        DebugLog.logFlow(tag + "返回结果：" + tldcHttpResult.toString());
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    private static void onMyDressResult(String tag, ApiCallback apiCallback, Object extra, int index, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logFlow(tag + "结果：" + tldcHttpResult.toString());
        ResultDispatcher.dispatchIndexed(tldcHttpResult, apiCallback, tag, null, extra, index);
    }

    @SuppressLint("CheckResult")
    public static void modifyUserInfo(Activity activity, TLDCModifyUserInfo info, ApiCallback apiCallback) {
        DebugLog.logInfo("编辑用户信息请求信息:" + info.toString());
        RetrofitHelper.INSTANCE.service().modifyUserInfo(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onModifyUserInfoResult("编辑用户信息", activity, apiCallback, tldcHttpResult),
                        throwable -> onModifyUserInfoError(activity, apiCallback, "编辑用户信息", throwable));
    }

    /**
     * Reads AppConfig3.getUserId(), not getMUserId2(). The success handler dismisses the loading
     * dialog; the error handler does not.
     */
    public static Disposable requestSwitchConfig(Object extra, ApiCallback apiCallback) {
        TLDCUserId userId = new TLDCUserId(AppConfig3.INSTANCE.getUserId());
        if (userId.getA() <= 0L) {
            return null;
        }
        DebugLog.logFlow("功能入口开关配置" + userId.toString());
        return RetrofitHelper.INSTANCE.service().switchConfig(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tldcHttpResult -> onSwitchConfigResult("功能入口开关配置", apiCallback, extra, tldcHttpResult),
                        throwable -> onSwitchConfigError("功能入口开关配置", apiCallback, extra, throwable));
    }

    @SuppressLint("CheckResult")
    public static void editHelloContent(TLDCEditHelloContentRequest contentRequest, ApiCallback apiCallback) {
        DebugLog.logFlow("自定义招呼编辑_参数请求：" + contentRequest);
        RetrofitHelper.INSTANCE.service().geteditHelloContent(contentRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onEditHelloContentResult("自定义招呼编辑_", apiCallback, tldcHttpResult),
                        throwable -> onEditHelloContentError(apiCallback, "自定义招呼编辑_", throwable));
    }

    /**
     * Clears likeBusy and cancels the timeout so another like can follow at once, then dispatches
     * the throwable.
     */
    private static void finishTimedError(Runnable runnable, RequestCallback2 apiCallback, String tag, Throwable throwable) throws Exception {
        likeBusy = false;
        ActivityStack.mainHandler.removeCallbacks(runnable);
        ResultDispatcher.dispatch(null, apiCallback, tag, throwable, null);
    }

    private static void onTaskResult(String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + tldcHttpResult.toString());
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    private static void notifyError(ApiCallback apiCallback, String tag, Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultDispatcher.dispatch(null, apiCallback, tag, throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * Passes null as the throwable, so the callback gets neither a result nor an error. Use
     * onMyDressError when the throwable must reach the callback.
     */
    private static void onEditMyDressError(String tag, ApiCallback apiCallback, Object extra, int index, Throwable throwable) throws Exception {
        DebugLog.logFlow(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchIndexed(null, apiCallback, tag, null, extra, index);
    }

    private static void onTopicListResult(String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + tldcHttpResult.toString());
        if (tldcHttpResult.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(tldcHttpResult.getCode(), ActivityUtils.getTopActivity(),
                    tldcHttpResult.getMsg());
        }
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    @SuppressLint("CheckResult")
    public static void requestMyDressShow(Object extra, int index, ApiCallback apiCallback) {
        TLDCMyInfo myInfo = new TLDCMyInfo(AppConfig3.INSTANCE.getUserId());
        DebugLog.logFlow("获取我的装扮_" + myInfo.toString());
        RetrofitHelper.INSTANCE.service().requestMyDressShow(myInfo)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onMyDressResult("获取我的装扮", apiCallback, extra, index, tldcHttpResult),
                        throwable -> onMyDressError("获取我的装扮", apiCallback, extra, index, throwable));
    }

    @SuppressLint("CheckResult")
    public static void switchImTab(ApiCallback apiCallback) {
        TLDCUserId userId = new TLDCUserId(AppConfig3.INSTANCE.getUserId());
        if (userId.getA() <= 0L) {
            return;
        }
        RetrofitHelper.INSTANCE.service().switchImTab(userId)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onSwitchImTabResult("切换消息列表接口", apiCallback, tldcHttpResult),
                        throwable -> onSwitchImTabError("切换消息列表接口", apiCallback, throwable));
    }

    /**
     * Success dispatches the result with extra and index. The error side, onEditMyDressError,
     * keeps extra and index but passes a null throwable.
     */
    @SuppressLint("CheckResult")
    public static void editMyDressShow(String key, String value, Object extra, int index, ApiCallback apiCallback) {
        TLDCMyDressEditRequest editRequest = new TLDCMyDressEditRequest(AppConfig3.INSTANCE.getUserId(), key, value);
        DebugLog.logFlow("编辑我的装扮_" + editRequest.toString());
        RetrofitHelper.INSTANCE.service().editMyDressShow(editRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onEditMyDressResult("编辑我的装扮", apiCallback, extra, index, tldcHttpResult),
                        throwable -> onEditMyDressError("编辑我的装扮", apiCallback, extra, index, throwable));
    }

    public static Disposable getUserAuthInfo2(ApiCallback apiCallback) {
        TLDCH5menuResult h5menu = new TLDCH5menuResult(AppConfig3.INSTANCE.getUserId());
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getUserAuthInfo(h5menu), apiCallback);
    }

    private static void onSwitchImTabResult(String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + tldcHttpResult.toString());
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    /**
     * Used by sendMedalInvite. callbackInt.onBack(0) follows the toast for every code, so a
     * non-zero reply looks the same to the callback as success.
     */
    private static void showToastAndCallback(CallbackInt callbackInt, TLDCHttpResult2 tldcHttpResult) throws Exception {
        AppUtil.showToast(tldcHttpResult.getMsg());
        callbackInt.onBack(0);
    }

    /**
     * The data is only inspected for a log line when getH() is not empty. The result, even null,
     * is dispatched afterwards.
     */
    private static void handleOnlineUserList(String tag, RequestCallback2 apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        if (tldcHttpResult != null) {
            TLDCRespondOnlineUserList data = (TLDCRespondOnlineUserList) tldcHttpResult.getData();
            DebugLog.logFlow(tag + tldcHttpResult);
            if (data != null && !TextUtils.isEmpty(data.getH())) {
                DebugLog.logFlow("requestFloatPermission requestLineUser:" + data.getH());
            }
        }
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    /**
     * A non-positive getUserId() returns null before the bean is built. index returns to the
     * callback on both sides through dispatchWithIndex.
     */
    @SuppressLint("CheckResult")
    public static Disposable requestHelloContentCfg(int index, int type, ApiCallback apiCallback) {
        AppConfig3 config = AppConfig3.INSTANCE;
        if (config.getUserId() <= 0L) {
            return null;
        }
        TLDCHelloCfgReq cfgReq = new TLDCHelloCfgReq(config.getUserId(), type);
        DebugLog.logFlow("自定义招呼列表(审核过的)请求_new_参数请求：" + cfgReq);
        return RetrofitHelper.INSTANCE.service().myHelloContentCfg(cfgReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tldcHttpResult -> onHelloContentCfgResult("自定义招呼列表(审核过的)请求_new_", apiCallback, index, tldcHttpResult),
                        throwable -> onHelloContentCfgError("自定义招呼列表(审核过的)请求_new_", apiCallback, index, throwable));
    }

    /**
     * The method returns void but is built on Schedulers.io() and mainThread() with no retry, so
     * the caller cannot dispose it and a single failure ends it.
     */
    @SuppressLint("CheckResult")
    public static void requestTask2(ApiCallback apiCallback) {
        TLDCUserId userId = new TLDCUserId(AppConfig3.INSTANCE.getUserId());
        if (userId.getA() <= 0L) {
            return;
        }
        DebugLog.logInfo("获取任务信息请求:" + userId.toString());
        RetrofitHelper.INSTANCE.service().requestTask(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tldcHttpResult -> onTaskResult("获取任务信息", apiCallback, tldcHttpResult),
                        throwable -> onTaskError(apiCallback, "获取任务信息", throwable));
    }

    /**
     * Failure becomes onFail(tag plus message, -1, 0) through onCertifyInfoError instead of a
     * dispatcher, so the error code seen by the callback is always -1.
     */
    @SuppressLint("CheckResult")
    public static void getCertifyInfo(ApiCallback apiCallback) {
        TLDCH5menuResult h5menu = new TLDCH5menuResult(AppConfig3.INSTANCE.getUserId());
        DebugLog.logInfo("认证信息" + h5menu.toString());
        RetrofitHelper.INSTANCE.service().getcertifiInfo(h5menu)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onCertifyInfoResult("认证信息", apiCallback, tldcHttpResult),
                        throwable -> onCertifyInfoError(apiCallback, "认证信息", throwable));
    }

    /**
     * Logs the milliseconds since startTime, then dispatches the result with extra.
     */
    private static void logRequestDuration(long startTime, RequestCallback2 apiCallback, String tag, Object extra, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logInfo("请求耗时0：" + (System.currentTimeMillis() - startTime));
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, extra);
    }

    /**
     * Calls hideLoading rather than dismiss. Non-zero codes go to dealWithErrorReqToast on the
     * main activity before dispatch.
     */
    private static void onUpdateChatResult(String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        LoadingDialogManager.getInstance().hideLoading();
        DebugLog.logInfoWithTag(tag,
                "成功结果：" + tldcHttpResult + "--code= " + tldcHttpResult.getCode() + "--msg= " + tldcHttpResult.getMsg());
        if (tldcHttpResult.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(tldcHttpResult.getCode(), ActivityStack.getMainActivity(), tldcHttpResult.getMsg());
        }
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    @SuppressLint("CheckResult")
    public static void requestHelloContentList(TLDCUserId userId, ApiCallback apiCallback) {
        DebugLog.logFlow("自定义招呼列表请求_new_参数请求：" + userId);
        RetrofitHelper.INSTANCE.service().myHelloContentListV3(userId)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onHelloContentListResult("自定义招呼列表请求_new_", apiCallback, tldcHttpResult),
                        throwable -> onHelloContentListError(apiCallback, "自定义招呼列表请求_new_", throwable));
    }

    @SuppressLint("CheckResult")
    public static Disposable requestTopicList(int pageNo, ApiCallback apiCallback) {
        AppConfig3 config = AppConfig3.INSTANCE;
        if (config.getUserId() <= 0L) {
            return null;
        }
        TLDCTopicReq topicReq = new TLDCTopicReq(config.getUserId(), pageNo);
        DebugLog.logFlow("话题广场列表：参数请求：" + topicReq.toString());
        return RetrofitHelper.INSTANCE.service().topicList(topicReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tldcHttpResult -> onTopicListResult("话题广场列表：", apiCallback, tldcHttpResult),
                        throwable -> onTopicListError(apiCallback, "话题广场列表：", throwable));
    }

    /**
     * The new thread only builds the request and subscribes, and it ends once subscribe returns.
     * Where the handlers run is decided by ioToMain, not by this thread.
     */
    @SuppressLint("CheckResult")
    public static void startBackgroundRequest(ApiCallback apiCallback) {
        new Thread(() -> backgroundRequest(apiCallback)).start();
    }

    private static void handleDataResultLogged(String tag, RequestCallback2 apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + tldcHttpResult.toString());
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    private static void onEditHelloContentResult(String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + tldcHttpResult.getData());
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    /**
     * Code 0 with data writes the first-login time and review flag to SpCache and the teen mode to
     * BooleanStore before dispatching, so the callback reads values that are already updated. Any
     * other code or null data leaves the stored values as they were.
     */
    private static void handleLoginResult(String tag, RequestCallback2 apiCallback, Object extra, int index, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logFlow(tag + "结果：" + tldcHttpResult.toString());
        if (tldcHttpResult.getCode() == 0) {
            TLDCUserInfo data = (TLDCUserInfo) tldcHttpResult.getData();
            if (data != null) {
                SpCache prefs = SpCache.getInstance();
                prefs.putLong("key_first_login_time", data.getM1());
                prefs.putBoolean("key_is_review_user", data.isReviewUser());
                BooleanStore.INSTANCE.setTeenModel(data.getTeenModel());
            }
        }
        ResultDispatcher.dispatchIndexed(tldcHttpResult, apiCallback, tag, null, extra, index);
    }

    private static void onUpdateChatError(String tag, ApiCallback apiCallback, Throwable throwable) throws Exception {
        LoadingDialogManager.getInstance().hideLoading();
        DebugLog.logInfoWithTag(tag, "异常结果：" + throwable.getMessage());
        ResultDispatcher.dispatch(null, apiCallback, tag, throwable, null);
    }

    @SuppressLint("CheckResult")
    public static void requestMyTab(ApiCallback apiCallback) {
        TLDCUserId userId = new TLDCUserId(AppConfig3.INSTANCE.getUserId());
        if (userId.getA() <= 0L) {
            return;
        }
        DebugLog.logFlow("我的TAG，弹框开关配置" + userId.toString());
        RetrofitHelper.INSTANCE.service().myTab(userId)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onMyTabResult("我的TAG，弹框开关配置", apiCallback, tldcHttpResult),
                        throwable -> onMyTabError("我的TAG，弹框开关配置", apiCallback, throwable));
    }

    @SuppressLint("CheckResult")
    public static void updateChatV2(TLDCFollow follow, ApiCallback apiCallback) {
        DebugLog.logInfoWithTag("上报上线通知按住录语音客户端发送--计费：",
                "请求参数：" + follow);
        RetrofitHelper.INSTANCE.service().updateChatV2(follow)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onUpdateChatResult("上报上线通知按住录语音客户端发送--计费：", apiCallback, tldcHttpResult),
                        throwable -> onUpdateChatError("上报上线通知按住录语音客户端发送--计费：", apiCallback, throwable));
    }

    private static void deliverSilentResult(ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        if (tldcHttpResult != null) {
            ResultDispatcher.dispatch(tldcHttpResult, apiCallback, "", null, null);
        }
    }

    private static void onSwitchImTabError(String tag, ApiCallback apiCallback, Throwable throwable) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + throwable.getMessage());
        ResultDispatcher.dispatch(null, apiCallback, tag, throwable, null);
    }

    /**
     * Unlike onEditMyDressError, this passes the throwable through to the callback.
     */
    private static void onMyDressError(String tag, ApiCallback apiCallback, Object extra, int index, Throwable throwable) throws Exception {
        DebugLog.logFlow(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchIndexed(null, apiCallback, tag, throwable, extra, index);
    }

    /**
     * The callback hears only of success: onNoticeAuthResult passes the whole result as data and
     * the code in both code slots, while onNoticeAuthError only logs.
     */
    @SuppressLint("CheckResult")
    public static void noticeAuth(Long targetId, int type, ApiCallback apiCallback) {
        DebugLog.logFlow(new StringBuilder().append("提醒认证").append("_").toString());
        TLDCNoticeAuthRequest authRequest = new TLDCNoticeAuthRequest(AppConfig3.INSTANCE.getUserId(), targetId, type);
        RetrofitHelper.INSTANCE.service().noticeAuth(authRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onNoticeAuthResult("提醒认证", apiCallback, tldcHttpResult),
                        throwable -> onNoticeAuthError("提醒认证", throwable));
    }

    /**
     * Only the state slot of the bean is filled (boxed through Integer.valueOf), and every other
     * optional field is null. Both handlers call RequestTracker.complete() before dispatching with
     * extra.
     */
    @SuppressLint("CheckResult")
    public static void updateSayHello(int state, Object extra, ApiCallback apiCallback) {
        long userId = AppConfig3.INSTANCE.getUserId();
        TLDCSayHelloInfo sayHelloInfo = new TLDCSayHelloInfo(userId, null, null, null, null, Integer.valueOf(state), null, null, null,
                null);
        DebugLog.logFlow("更新勿扰信息" + sayHelloInfo.toString());
        RetrofitHelper.INSTANCE.service().updateSayHello(sayHelloInfo)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onSayHelloResult(apiCallback, "更新勿扰信息", extra, tldcHttpResult),
                        throwable -> onSayHelloError(apiCallback, "更新勿扰信息", extra, throwable));
    }

    /**
     * Reuses TLDCBannerRequest with (id, code), the bean getBanner fills with a package-name
     * string. Success uses RequestCallback.deliverToActivity and failure
     * ResultDispatcher.dispatchWithActivity, both with extra.
     */
    @SuppressLint("CheckResult")
    public static void getWechatAuthInfo(Activity activity, long id, String code, Object extra, ApiCallback apiCallback) {
        TLDCBannerRequest bannerRequest = new TLDCBannerRequest(id, code);
        DebugLog.logInfo("获取微信授权信息" + bannerRequest.toString());
        RetrofitHelper.INSTANCE.service().getwechatAuthorTwo(bannerRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onWechatAuthResult("获取微信授权信息", activity, apiCallback, extra, tldcHttpResult),
                        throwable -> onWechatAuthError(activity, apiCallback, "获取微信授权信息", extra, throwable));
    }

    private static void handleCheckedResultB(String tag, RequestCallback2 back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityUtils.getTopActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, back, tag, null, null);
    }

    private static void toastOnError(ApiCallback back, Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultDispatcher.dispatch(null, back, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    private static void onCertifyInfoResult(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, back, tag, null, null);
    }

    //获取订单充值状态信息
    @SuppressLint("CheckResult")
    public static void queryOrderState(String orderNo, Object info, RequestCallback2 back) {
        // The bean pairs UserSession's id with orderNo. info is the dispatch extra on both sides,
        // so a caller polling several orders can tell replies apart.
        final String tag = "获取订单充值状态信息";
        TLDCOrderStateRequest data = new TLDCOrderStateRequest(
                UserSession.INSTANCE.getMUserId(), orderNo);
        DebugLog.logFlow(tag + data.toString());
        RetrofitHelper.INSTANCE.service()
                .orderState(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> dispatchResultWithObject(back, tag, info, result),
                        throwable -> dispatchErrorWithTag(back, tag, info, throwable)
                );
    }

    /**
     * The tag is the same literal as requestHelloContentList's, so logs and callback tags do not
     * separate the two.
     */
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

    /**
     * A non-positive id returns null. Success goes through RequestCallback.deliver, while failure
     * uses dispatchWithIndex with index 0.
     */
    public static Disposable loadMyVideoCovers(ApiCallback back) {
        final String tag = "获取我的视频封面";
        TLDCTest data = new TLDCTest(UserSession.INSTANCE.getMUserId());
        if (data.getA() <= 0) {
            return null;
        }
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
     * Used by uploadImage; it always dispatches with index 0 and no extra.
     */
    private static void logResultSimple(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "结果：" + result.toString());
        ResultDispatcher.dispatchWithIndex(result, back, tag, null, null, 0);
    }

    private static void onFailLogged(String tag, RequestCallback2 back, Throwable throwable) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + throwable.getMessage());
        ResultDispatcher.dispatch(null, back, tag, throwable, null);
    }

    /**
     * Dismisses the loading dialog before logging, then dispatches with info as the extra.
     */
    private static void onSwitchConfigResult(String tag, ApiCallback back, Object info, TLDCHttpResult result)
            throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        DebugLog.logFlow(tag + "--结果= " + result);
        ResultDispatcher.dispatch(result, back, tag, null, info);
    }

    private static void handleCheckedResultLogged(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityUtils.getTopActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, back, tag, null, null);
    }

    /**
     * Shared subscription for endpoints that need no custom handling: no retry and no logging.
     * Delivery happens on AndroidSchedulers.mainThread(), null replies are dropped, and errors are
     * dispatched with an empty tag. Void callers such as uploadLocation discard the Disposable.
     */
    public static <T> Disposable subscribeGeneric(Observable<TLDCHttpResult<T>> observable, ApiCallback back) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onNonNullResult(back, result),
                        throwable -> onNullableErrorToast(back, throwable)
                );
    }

    /**
     * A non-positive getA() ends the call. On success, handleResultThenToast dispatches first and
     * then runs dealWithErrorReqToast for every code, 0 included.
     */
    @SuppressLint("CheckResult")
    public static void updateStealthMode(TLDCHideRequest data, ApiCallback back) {
        final String tag = "设置隐身：";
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
     * A non-zero code toasts and returns without dispatching, so sendTrueWord's callback gets only
     * code-0 replies and errors.
     */
    private static void handleTrueWordResult(String tag, RequestCallback2 back, Object info, int index, TLDCHttpResult result)
            throws Exception {
        DebugLog.logFlow(tag + "结果：" + result.toString());
        if (result.getCode() != 0) {
            ToastUtils.show(result.getMsg());
            return;
        }
        ResultDispatcher.dispatchWithIndex(result, back, tag, null, info, index);
    }

    private static void onErrorMessageAlt(String tag, ApiCallback back, Throwable throwable) throws Exception {
        DebugLog.logFlow(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchWithIndex(null, back, tag, throwable, null, 0);
    }

    private static void handleActivityResult(String tag, Activity activity, RequestCallback2 back, TLDCHttpResult result)
            throws Exception {
        DebugLog.logInfo(tag + "任务奖励--请求结果= " + result);
        ResultDispatcher.dispatchWithActivity(activity, result, back, tag, null, null);
    }

    /**
     * Error side of loadDailyAccostUsers: the only path there that dismisses the loading dialog.
     */
    private static void dismissLoadingOnErrorAlt(RequestCallback2 back, String tag, Object info, Throwable throwable)
            throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatch(null, back, tag, throwable, info);
    }

    /**
     * No retry. A null reply is dropped, and an error is dispatched under the tag without a toast.
     */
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

    private static void handleTrueWordError(String tag, RequestCallback2 back, Object info, int index, Throwable throwable)
            throws Exception {
        DebugLog.logFlow(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchWithIndex(null, back, tag, throwable, info, index);
    }

    private static void handleNullableResult(ApiCallback back, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, back, "", null, null);
        }
    }

    private static void handleDataResult(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, back, tag, null, null);
    }

    /**
     * Used by updateStealthMode; the error toast logic runs after the callback has seen the
     * result.
     */
    private static void handleResultThenToast(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        ResultDispatcher.dispatch(result, back, tag, null, null);
        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityUtils.getTopActivity(), result.getMsg());
    }

    /**
     * The callback hears only of replies: onCallbackResult passes the code and toasts. An error is
     * only toasted through toastError.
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
        TLDCPublishDynamicRequest data = new TLDCPublishDynamicRequest(
                userId, 2, content, image, "", "", 0, 0,
                qrcodeUserIds, visibility, onlineThreshold, pinTop, tagIds
        );
        // split takes a regex, so the semicolon is escaped. Trailing empty parts are dropped:
        // "a.jpg;" yields one part and counts as a single image, while "a.jpg;b.jpg" yields two.
        String[] imageParts = image.split("\\;");
        // a single image also sends its width and height
        if (imageParts.length == 1) {
            // Decoding the image options runs on the caller's thread before the request is sent.
            // setG and setH receive outWidth and outHeight only when options were returned.
            BitmapFactory.Options options = BitmapDecoder.getRemoteImageOptions(UserSession.INSTANCE.getMOssPath() + imageParts[0]);
            if (options != null) {
                data.setG(options.outWidth);
                data.setH(options.outHeight);
            }
        }
        DebugLog.logFlow("动态图片上传  " + UserSession.INSTANCE.getMOssPath() + imageParts[0]);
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
     * callbackInt always gets 0 after the toast, whatever the code. An error only toasts its
     * message, so the callback is not called on failure.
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

    private static void handleFamilyInviteResult(RequestCallback2 back, TLDCHttpResult result) throws Exception {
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

    private static void onEditMyDressResult(String tag, ApiCallback back, Object info, int index, TLDCHttpResult result)
            throws Exception {
        DebugLog.logFlow(tag + "结果：" + result.toString());
        ResultDispatcher.dispatchWithIndex(result, back, tag, null, info, index);
    }

    private static void handleErrorMessage(String tag, ApiCallback back, Throwable throwable) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + throwable.getMessage());
        ResultDispatcher.dispatch(null, back, tag, throwable, null);
    }

    /**
     * callback.onBack gets the unwrapped data on success and null on error, through deliverBackObj
     * and deliverNullBackObj.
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

    /**
     * isBackground and ImStatus.currentStatus are read once, when the bean is built, so retries
     * resend the same values. There is no guard on userId, and pathInfo returns as extra on both
     * sides.
     */
    @SuppressLint("CheckResult")
    public static void sendHeartbeat(long userId, Object pathInfo, ApiCallback back) {
        final String tag = "获取心跳信息";
        boolean isBackground = ChatNavigator.isBackground();
        TLDCHeart data = new TLDCHeart(
                userId, 0L, 0, "",
                "4.0.3", ImStatus.currentStatus, isBackground
        );
        RetrofitHelper.INSTANCE.service()
                .userHeart(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> deliverOutcome(back, tag, pathInfo, result),
                        throwable -> recordError(back, tag, pathInfo, throwable)
                );
    }

    /**
     * A non-positive id returns null. Success logs getData, so the reply must be non-null.
     */
    public static Disposable checkIntroduction(ApiCallback back) {
        final String tag = "个人介绍状态预检";
        TLDCUserId data = new TLDCUserId(UserSession.INSTANCE.getMUserId());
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

    private static void toastOnErrorAlt(ApiCallback back, Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultDispatcher.dispatch(null, back, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * Success side of modifyUserInfo; the result is concatenated, so a null reply still logs and
     * dispatches with the activity.
     */
    private static void onModifyUserInfoResult(String tag, Activity activity, ApiCallback back, TLDCHttpResult result)
            throws Exception {
        DebugLog.logInfoWithTag(tag, "--接口结果--" + result);
        ResultDispatcher.dispatchWithActivity(activity, result, back, tag, null, null);
    }

    private static void handleErrorWithCodeAlt2(String tag, RequestCallback2 back, Object info, int index, Throwable throwable)
            throws Exception {
        DebugLog.logFlow(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchWithIndex(null, back, tag, throwable, info, index);
    }

    /**
     * A null activity ends the call before logging, with no callback, because both handlers need
     * it for dismissal and dispatch.
     */
    @SuppressLint("CheckResult")
    public static void recallAccountLogout(Activity activity, TLDCTest data, ApiCallback back) {
        final String tag = "撤回注销：";
        if (activity == null) {
            return;
        }
        DebugLog.logInfoWithTag(tag, "请求参数：" + data);
        RetrofitHelper.INSTANCE.service()
                .recalledLogout(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> dismissDialogAndHandle(activity, back, tag, result),
                        throwable -> dismissDialogAndHandleError(activity, back, tag, throwable)
                );
    }

    /**
     * Same endpoint as uploadImage. Here both sides dispatch with the activity and params as extra
     * through dispatchOnActivity.
     */
    @SuppressLint("CheckResult")
    public static void uploadPersonImage(
            Activity activity, TLDCUploadPersonImage data, int insertIndex, Object params, ApiCallback back) {
        final String tag = "上传图片";
        RetrofitHelper.INSTANCE.service()
                .uploadImg(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> dispatchResultWithActivity(activity, back, tag, params, result),
                        throwable -> dispatchErrorWithActivity(activity, back, tag, params, throwable)
                );
    }

    private static void deliverQuietResult(ApiCallback back, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, back, "", null, null);
        }
    }

    private static void onHelloContentCfgResult(String tag, ApiCallback back, int index, TLDCHttpResult result)
            throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityUtils.getTopActivity(), result.getMsg());
        }
        ResultDispatcher.dispatchWithIndex(result, back, tag, null, null, index);
    }

    //针对拒绝快速匹配状态的反馈
    public static Disposable declineQuickMatch(TLDCUserId data) {
        // Both handlers discard the outcome, so the only effect is the request itself.
        return RetrofitHelper.INSTANCE.service()
                .rejectQuickMatch(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> ignoreResult(result),
                        throwable -> ignoreError(throwable)
                );
    }

    /**
     * Same upload endpoint as uploadPersonImage, but there is no activity, and both sides use
     * dispatchWithIndex with index 0.
     */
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

    private static void handleErrorToastD(ApiCallback back, Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultDispatcher.dispatch(null, back, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * Logs a fixed failure text without the message, then dispatches the throwable with index.
     */
    private static void onHelloContentCfgError(String tag, ApiCallback back, int index, Throwable throwable)
            throws Exception {
        DebugLog.logFlow(tag + "返回结果：失败=");
        ResultDispatcher.dispatchWithIndex(null, back, tag, throwable, null, index);
    }

    private static void handleCodedResultAlt(String tag, RequestCallback2 back, Object info, int index,
            TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "结果：" + result.toString());
        ResultDispatcher.dispatchWithIndex(result, back, tag, null, info, index);
    }

    /**
     * The bean takes UserSession's id, a fixed 1, and the list. params returns as extra on both
     * sides.
     */
    @SuppressLint("CheckResult")
    public static void removeIntimateFriends(List<String> tagIds, Object params, ApiCallback back) {
        final String tag = "删除亲密好友";
        TLDCIntimacyBlackRequest data = new TLDCIntimacyBlackRequest(
                UserSession.INSTANCE.getMUserId(), 1, tagIds);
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

    private static void onMyTabResult(String tag, ApiCallback back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityUtils.getTopActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, back, tag, null, null);
    }

    private static void handleNullableResult2(ApiCallback back, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, back, "", null, null);
        }
    }

    private static void handleResult(String tag, RequestCallback2 back, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityUtils.getTopActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, back, tag, null, null);
    }

    private static void handleFailedCallback(String tag, ApiCallback back, Object info, int index,
            Throwable throwable) throws Exception {
        DebugLog.logFlow(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchWithIndex(null, back, tag, throwable, info, index);
    }

    // ==================== 发送礼物状态上报 ====================
    @SuppressLint("CheckResult")
    public static void sendGift(TLDCSendGift param, Object context, int taskId, ApiCallback callback) {
        // context and taskId come back on both sides. Success goes through reportGiftStatus and
        // CallbackDispatcher; failure uses the five-argument dispatchErrorWithCode and
        // ResultDispatcher.dispatchWithIndex.
        DebugLog.logFlow("上报礼物信息" + param.toString());
        RetrofitHelper.INSTANCE.service().sendGift(param).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(
                result -> reportGiftStatus("上报礼物信息", callback, context, taskId, result),
                error -> dispatchErrorWithCode(callback, "上报礼物信息", context, taskId, error)
        );
    }

    // ==================== 上传地理位置信息 ====================
    @SuppressLint("CheckResult")
    public static void uploadLocation(TLDCMapLocationReq param, ApiCallback callback) {
        // The Disposable from subscribeGeneric is dropped, so this upload cannot be cancelled and
        // gets no retry.
        DebugLog.logFlow("上传地理位置信息" + param.toString());
        subscribeGeneric(RetrofitHelper.INSTANCE.service().uploadLocation(
                param), callback);
    }

    // ==================== 发送im消息 ====================
    @SuppressLint("CheckResult")
    public static void sendImMessage(TLDCSendImMessageRequest param, Object context, int taskId, ApiCallback callback) {
        // context and taskId come back on both sides. Success goes through handleLiveResult's code
        // handling and CallbackDispatcher; failure goes through handleFailedCallback and
        // ResultDispatcher.
        DebugLog.logFlow("发送消息--sendImMessageV2" + param.toString());
        RetrofitHelper.INSTANCE.service().sendImMessageV2(param).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(
                result -> handleLiveResult("发送消息--sendImMessageV2", callback, context, taskId, result),
                error -> handleFailedCallback("发送消息--sendImMessageV2", callback, context, taskId, error)
        );
    }

    // ==================== 投稿相关 ====================
    @SuppressLint("CheckResult")
    public static void uploadLoveStory(TLDCLoveStoryRequest param, ApiCallback callback) {
        // The request itself is not logged. On success a non-zero code reaches dealWithError only
        // after dispatch.
        RetrofitHelper.INSTANCE.service().uploadLoveStoryInfo(param).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(
                result -> onResultWithErrorCode("上传投稿_爱情故事投稿", callback, result),
                error -> onGenericErrorLogged("上传投稿_爱情故事投稿", callback, error)
        );
    }

    // ==================== 查询 API 服务 ====================
    public static Disposable queryFamilyMembers(
            TLDCFamilyMemberRequest p, int opt, boolean isSendGift, ApiCallback callback) {
        // isSendGift takes precedence over opt. For example, isSendGift true with opt 1 still asks
        // for the send-gift member list; only with isSendGift false does opt 1 pick the visitor
        // list, and any other opt the plain member list.
        Observable<? extends TLDCHttpResult> ob;
        if (isSendGift) {
            ob = RetrofitHelper.INSTANCE.service().getSendGiftFamilyMember(p);
        } else if (opt == 1) {
            ob = RetrofitHelper.INSTANCE.service().familyMemberVisitorList(p);
        } else {
            ob = RetrofitHelper.INSTANCE.service().familyMemberList(p);
        }
        return ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> deliverSilentResult(callback, result),
                error -> handleProfileError(callback, error)
        );
    }

    /**
     * subscribeGeneric wrappers such as this one pass the caller's request through unchanged: no
     * id is added, no guard, no retry, and errors are dispatched with an empty tag.
     */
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

    /**
     * Sends no request body. Both handlers dispatch under the label, and success logs getData.
     */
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

    /**
     * A null reply is dropped, and an error is dispatched and then toasted.
     */
    public static Disposable queryFamilyInvites(
            TLDCFamilyInviteRequest param, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupInviteList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> handleNullableResult(callback, result),
                error -> handleErrorToast(callback, error)
        );
    }

    public static Disposable removeFamilyBlack(TLDCFamilyBlackReq p, ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().removeFamilyBlack(p), callback);
    }

    public static Disposable queryRoomUser(TLDCRoomUserOptReq p, ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().queryRoomUser(p), callback);
    }

    public static Disposable reportRoomUser(TLDCRoomUserOptReq p, ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().reportRoomUser(p), callback);
    }

    public static Disposable addFamilyBlack(TLDCFamilyBlackReq p, ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().addFamilyBlack(
                p), callback);
    }

    /**
     * The bean pairs getMUserId2 with type; everything else is left to subscribeGeneric.
     */
    public static Disposable queryCallRecords(int type, ApiCallback callback) {
        long myUserId = AppConfig3.INSTANCE.getMUserId2();
        TLDCHomeFollow p = new TLDCHomeFollow(myUserId, type);
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getCallRecordList(
                p), callback);
    }

    @SuppressLint("CheckResult")
    public static Disposable queryDailyChatUp(Object context, ApiCallback callback) {
        // The bean's id comes from AppUtils.getChatUpParam(). context returns as extra on both
        // sides, and there is no retry.
        TLDCTest param = new TLDCTest(AppUtils.getChatUpParam());
        DebugLog.logFlow("获取每日缘分" + param.toString());
        return RetrofitHelper.INSTANCE.service().getchatuplist(
                param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> 
                        dispatchResultWithTag(callback, "获取每日缘分", context, result), 
                        error -> dispatchErrorWithTag(callback, "获取每日缘分", context, error));
    }

    /**
     * The bean pairs getMUserId2 with targetUserId. context and taskId return on both sides
     * through CallbackDispatcher.dispatchIndexed.
     */
    @SuppressLint("CheckResult")
    public static void queryIntimacy(long targetUserId, Object context, int taskId, ApiCallback callback) {
        long myUserId = AppConfig3.INSTANCE.getMUserId2();
        TLDCRequestUserInfo param = new TLDCRequestUserInfo(myUserId, targetUserId);
        DebugLog.logFlow("获取亲密度_" + param.toString());
        RetrofitHelper.INSTANCE.service().requestIntimacy(param).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(
                result -> handleDensityResult("获取亲密度", callback, context, taskId, result),
                error -> handleDensityError("获取亲密度", callback, context, taskId, error)
        );
    }

    @SuppressLint("CheckResult")
    public static void uploadDailySign(ApiCallback callback) {
        // A non-positive getA() ends the call with no callback.
        TLDCH5menuResult param = new TLDCH5menuResult(AppConfig3.INSTANCE.getMUserId2());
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
        // No guard on the id. Both handlers log under the label.
        TLDCUserId param = new TLDCUserId(AppConfig3.INSTANCE.getMUserId2());
        DebugLog.logFlow("首充大礼包状态" + param.toString());
        RetrofitHelper.INSTANCE.service().firstPayGiftCheck(param).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(
                result -> logSuccessCallback("首充大礼包状态", callback, result),
                error -> onGenericError2("首充大礼包状态", callback, error)
        );
    }

    /**
     * Uses getMUserId2 in a TLDCUserIdReq, read at call time.
     */
    public static Disposable buyStar(ApiCallback callback) {
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().buyStar(
                new TLDCUserIdReq(
                        AppConfig3.INSTANCE.getMUserId2())), callback);
    }

    /**
     * Only refId is sent. A null reply is dropped, and an error is dispatched through
     * CallbackDispatcher and then toasted.
     */
    public static Disposable queryGift(long refId, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().getGift(
                new TLDCGetGiftRequest(refId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                result -> handleNullableResult2(callback, result),
                error -> handleErrorToastB(callback, error)
        );
    }

    /**
     * The bean pairs getMUserId2 with inviteCode. Success goes through CallbackDispatcher and
     * failure through ResultDispatcher.
     */
    public static Disposable bindInvite(String inviteCode, ApiCallback callback) {
        long myUserId = AppConfig3.INSTANCE.getMUserId2();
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
    private static void handleFamilyInviteError(RequestCallback2 callback, Throwable e) throws Exception {
        // Used by sendFamilyInvite2: dispatch, then a toast.
        if (e != null) {
            ResultDispatcher.dispatch(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    private static void handleDynamicMineResult(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "--成功结果= " + result);
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    // Shows the hint text of a successful hello result in a dialog before dispatching
    private static void handleHelloResult(RequestCallback2 callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        // complete() comes first, so the tracker is released on every reply, null or error code
        // included. dismissLoadingOnError does the same on failure.
        RequestTracker.getInstance().complete();
        if (result != null) {
            if (result.getCode() != 0) {
                SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityUtils.getTopActivity(), result.getMsg());
            } else if (result.getData() != null && !TextUtils.isEmpty(((TLDCHelloData) result.getData()).getA())) {
                new CancelHideDialog().showCancelHideDialog(ActivityUtils.getTopActivity(), ((TLDCHelloData) result.getData()).getA());
            }
        }
        ResultDispatcher.dispatch(result, callback, tag, null, context);
    }

    /**
     * Used by addRemarkName2; it logs through logDevInfo.
     */
    private static void logDataResult2(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logDevInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void notifyNonNullResultAlt(ApiCallback callback, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void logRequestError(String tag, RequestCallback2 callback, Throwable e) throws Exception {
        DebugLog.logDevInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void logDataResult(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logDevInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Despite its name, this does not touch LoadingDialogManager. It releases RequestTracker and
     * dispatches with context.
     */
    private static void dismissLoadingOnError(RequestCallback2 callback, String tag, Object context, Throwable e) throws Exception {
        RequestTracker.getInstance().complete();
        ResultDispatcher.dispatch(null, callback, tag, e, context);
    }

    private static void logErrorMessageRetry(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logDevInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * Used by queryFamilyMembers: dispatch, then a toast.
     */
    private static void handleProfileError(ApiCallback callback, Throwable e) throws Exception {
        if (e != null) {
            ResultDispatcher.dispatch(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    private static void handlePlainResult(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "--成功结果= " + result);
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void logFailure(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logDevInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * onSayHelloError mirrors this, so RequestTracker is released on both outcomes of
     * updateSayHello.
     */
    private static void onSayHelloResult(ApiCallback callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        RequestTracker.getInstance().complete();
        ResultDispatcher.dispatch(result, callback, tag, null, context);
    }

    private static void handleSelfIntroResult(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "_" + result);
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * The difference is taken when the reply arrives; a request that started at 2000 ms and was
     * answered at 2600 ms appends 600. Retries fall inside that span.
     */
    private static void logTimedResult(String tag, long startTime, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result.toString() + "调用接口时间差= "
                + (System.currentTimeMillis() - startTime));
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleNullableResultB(ApiCallback callback, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void handleErrorLogged(String tag, RequestCallback2 callback, Throwable e) throws Exception {
        DebugLog.logDevInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * The whole result wrapper is passed as data, and its code fills both code slots of onSuccess.
     */
    private static void onNoticeAuthResult(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "结果：" + result.toString());
        callback.onSuccess(result, result.getMsg(), result.getCode(), result.getCode());
    }

    private static void onSayHelloError(ApiCallback callback, String tag, Object context, Throwable e) throws Exception {
        RequestTracker.getInstance().complete();
        ResultDispatcher.dispatch(null, callback, tag, e, context);
    }

    private static void dispatchError(RequestCallback2 callback, String tag, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * Only logs. The callback of noticeAuth is not told about the failure.
     */
    private static void onNoticeAuthError(String tag, Throwable e) throws Exception {
        DebugLog.logFlow(tag + "结果：" + e.getMessage());
    }

    private static void dispatchResultWithTag(ApiCallback callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, tag, null, context);
    }

    /**
     * ResultDispatcher has three differently named activity-bound methods: dispatchWithActivity,
     * dispatchActivity and dispatchOnActivity. This pair uses dispatchOnActivity; check which one
     * a caller uses before changing one of them.
     */
    private static void dispatchResultWithActivity(Activity activity, ApiCallback callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatchOnActivity(activity, result, callback, tag, null, context);
    }

    private static void dispatchResultWithObject(RequestCallback2 callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, tag, null, context);
    }

    private static void dispatchErrorWithTag(RequestCallback2 callback, String tag, Object context, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, context);
    }

    private static void dispatchErrorWithActivity(Activity activity, ApiCallback callback, String tag, Object context, Throwable e) throws Exception {
        ResultDispatcher.dispatchOnActivity(activity, null, callback, tag, e, context);
    }

    private static void handleErrorWithObject(RequestCallback2 callback, String tag, Object context, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, context);
    }

    private static void dispatchActivityErrorAlt(Activity activity, ApiCallback callback, String tag, Throwable e) throws Exception {
        ResultDispatcher.dispatchOnActivity(activity, null, callback, tag, e, null);
    }

    private static void toastError(Throwable e) throws Exception {
        if (e != null) {
            AppUtil.showToast(e.getMessage());
        }
    }

    private static void handlePackageResult(RequestCallback2 callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, tag, null, context);
    }

    private static void deliverBackObj(CallBackObj callback, TLDCHttpResult2 result) throws Exception {
        // callback receives the unwrapped data, not the result wrapper. A null result means no
        // call.
        if (result != null) {
            callback.onBack(result.getData());
        }
    }

    private static void dispatchErrorWithObject(RequestCallback2 callback, String tag, Object context, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, context);
    }

    /**
     * Used by waitQuickMatchInBackground. Every transport error maps to -1, and the throwable
     * itself is discarded.
     */
    private static void callbackFailure(CallbackInt callbackInt, Throwable e) throws Exception {
        callbackInt.onBack(-1);
    }

    private static void deliverNullBackObj(CallBackObj callback, Throwable e) throws Exception {
        // On error callback receives null, so a caller cannot tell this apart from a success whose
        // data was null.
        if (e != null) {
            callback.onBack(null);
        }
    }

    private static void dispatchResultTagged(RequestCallback2 callback, String tag, Object context, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, tag, null, context);
    }

    /**
     * deliverHelloCallbackAlt, notifyHello and notifyUpdateHello have this same body. Their error
     * counterparts all call onCallback(-1, message).
     */
    private static void deliverHelloCallback(CallbackIntString callbackIntString, TLDCRefreshHello hello) throws Exception {
        if (hello != null) {
            callbackIntString.onCallback(hello.getCode(), hello.getMsg());
        }
    }

    private static void dispatchActivityError(Activity activity, RequestCallback2 callback, String tag, Throwable e) throws Exception {
        ResultDispatcher.dispatchOnActivity(activity, null, callback, tag, e, null);
    }

    private static void dispatchErrorWithTagAlt(ApiCallback callback, String tag, Object context, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, context);
    }

    private static void deliverFailureCallback(CallbackIntString callbackIntString, Throwable e) throws Exception {
        if (e != null) {
            callbackIntString.onCallback(-1, e.getMessage());
        }
    }

    private static void deliverHelloCallbackAlt(CallbackIntString callbackIntString, TLDCRefreshHello hello) throws Exception {
        if (hello != null) {
            callbackIntString.onCallback(hello.getCode(), hello.getMsg());
        }
    }

    /**
     * Builds onFail from tag plus message, with code -1 and 0, the same as onCertifyInfoError for
     * an ApiCallback.
     */
    private static void failWithMessage(ApiCallback callback, String tag, Throwable e) throws Exception {
        callback.onFail(tag + e.getMessage(), -1, 0);
    }

    private static void ignoreResult(TLDCHttpResult2 result) throws Exception {}

    private static void deliverFailureCallbackAlt(CallbackIntString callbackIntString, Throwable e) throws Exception {
        if (e != null) {
            callbackIntString.onCallback(-1, e.getMessage());
        }
    }

    /**
     * The four-argument overload, used by cancelFollow2, sends a null extra with the index. The
     * five-argument overload used by sendGift also forwards context.
     */
    private static void dispatchErrorWithCode(RequestCallback2 callback, String tag, int taskId, Throwable e) throws Exception {
        ResultDispatcher.dispatchWithIndex(null, callback, tag, e, null, taskId);
    }

    private static void ignoreError(Throwable e) throws Exception {}

    private static void notifyNonNullTagged(RequestCallback2 callback, String tag, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, tag, null, null);
        }
    }

    private static void dispatchErrorSimple(ApiCallback callback, String tag, Throwable e) throws Exception {
        SimpleDispatcher.dispatch(null, callback, tag, e);
    }

    private static void onEditHelloContentError(ApiCallback callback, String tag, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * Same body as dispatchErrorWithCode3, used by sendAutoHello.
     */
    private static void dispatchErrorWithCode(ApiCallback callback, String tag, Object context, int taskId, Throwable e) throws Exception {
        ResultDispatcher.dispatchWithIndex(null, callback, tag, e, context, taskId);
    }

    private static void onTaskError(ApiCallback callback, String tag, Throwable e) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void dispatchErrorWithCode3(ApiCallback callback, String tag, Object context, int taskId, Throwable e) throws Exception {
        ResultDispatcher.dispatchWithIndex(null, callback, tag, e, context, taskId);
    }

    private static void onCertifyInfoError(ApiCallback callback, String tag, Throwable e) throws Exception {
        callback.onFail(tag + e.getMessage(), -1, 0);
    }

    public static Disposable getPersonaInfoProgress2(TLDCPersonaInfoProgressRequest req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getPersonaInfoProgress(req),
                callback
        );
    }

    /**
     * Despite its name, ignore is forwarded as the dispatch extra; the four-argument dispatchError
     * and handlePackageError do the same.
     */
    private static void dispatchResult(RequestCallback2 callback, String tag, Object ignore, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, tag, null, ignore);
    }

    private static void dispatchError(RequestCallback2 callback, String tag, Object ignore, Throwable error) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, error, ignore);
    }

    private static void handlePackageError(RequestCallback2 callback, String tag, Object ignore, Throwable error) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, error, ignore);
    }

    /**
     * Empty by design of deleteVisitor: the reply and the error below are both discarded.
     */
    private static void onDeleteVisitorResult(TLDCHttpResult2 result) throws Exception {
    }

    private static void onDeleteVisitorError(Throwable error) throws Exception {
    }

    /**
     * Success goes through logAndDeliver, which posts a ResultTask to ActivityStack.mainHandler.
     * The callback therefore runs on a later main-looper turn, not inside the Rx consumer, while
     * errors are dispatched directly.
     */
    public static Disposable cancelOrder(String orderId, ApiCallback callback) {
        // Because of observeOn, both handlers below run on the scheduler returned by AndroidSchedulers.mainThread(),
        // not on the one given to subscribeOn.
        return RetrofitHelper.INSTANCE.service().commonUseCancel(new TLDCOrderId(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        boolResult -> logAndDeliver("取消订单", callback, boolResult),
                        error -> logErrorCallback("取消订单", callback, error)
                );
    }

    /**
     * 支付未成功时通知后台订单: the same report as cancelOrder, used by the Alipay path.
     */
    public static Disposable reportOrderStatus(String orderId, ApiCallback callback) {
        return cancelOrder(orderId, callback);
    }

    /**
     * Passes status in the code slot of dispatchWithCode, with no extra.
     */
    private static void onFollowError(RequestCallback2 callback, String action, int status, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithCode(null, callback, action, throwable, null, status);
    }

    private static void onDynamicDetailError(RequestCallback2 callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    public static Disposable getSecretPaperTips(TLDCUserSecretPaperTipsReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().secretPaperGetTips(req),
                callback
        );
    }

    private static void logFailure(ApiCallback callback, String prefix, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, prefix, throwable, null);
    }

    /**
     * Same body as closeActivityDialog: dismisses the loading dialog for the given activity.
     */
    private static void onActivityReady(Activity activity) {
        LoadingDialogManager.getInstance().dismiss(activity);
    }

    private static void onWeekCallDetailError(Activity activity, RequestCallback2 callback, String prefix, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, prefix, throwable, null);
    }

    public static Disposable getSecretPaperMain(ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().secretPaperMain(new TLDCUserIdReq(AppConfig3.INSTANCE.getMUserId2())),
                callback
        );
    }

    public static Disposable likeVoice(TLDCLikeReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().dataVoiceLike(req),
                callback
        );
    }

    private static void notifyHello(CallbackIntString callback, TLDCRefreshHello hello) throws Exception {
        if (hello != null) {
            callback.onCallback(hello.getCode(), hello.getMsg());
        }
    }

    public static Disposable getSelfVoice2(TLDCVoiceReq voiceReq, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getSelfVoice(voiceReq),
                callback
        );
    }

    private static void notifyHelloError(CallbackIntString callback, Throwable error) throws Exception {
        if (error != null) {
            callback.onCallback(-1, error.getMessage());
        }
    }

    private static void handleStartAppError(RequestCallback2 callback, String prefix, Throwable throwable) throws Exception {
        callback.onFail(prefix + throwable.getMessage(), -1, 0);
    }

    public static Disposable deleteVideoCover(TLDCRequestUserInfo req, CallbackIntString callback) {
        return RetrofitHelper.INSTANCE.service().delVideoCover(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        refreshHello -> notifyHello(callback, refreshHello),
                        error -> notifyHelloError(callback, error)
                );
    }

    public static Disposable getStarConfig2(ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getStarConfig(new TLDCUserIdReq(AppConfig3.INSTANCE.getMUserId2())),
                callback
        );
    }

    private static void ignoreResult(TLDCHttpResult result) throws Exception {
    }

    /**
     * Despite its name, it logs nothing here. It wraps prefix, result and callback in a ResultTask
     * and posts it.
     */
    private static void logAndDeliver(String prefix, ApiCallback callback, TLDCHttpResult result) throws Exception {
        ActivityStack.mainHandler.post(new ResultTask(prefix, result, callback));
    }

    public static Disposable removeRoomAdmin(TLDCRoomUserOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().roomRemoveAdmin(req),
                callback
        );
    }

    private static void onMissedCallMsgError(Throwable error) throws Exception {
    }

    /**
     * This builds the same message and codes as handleStartAppError: prefix plus the throwable message,
     * -1, then 0.
     */
    private static void failWithMessage2(RequestCallback2 callback, String prefix, Throwable throwable) throws Exception {
        callback.onFail(prefix + throwable.getMessage(), -1, 0);
    }

    public static Disposable muteRoomUser(TLDCRoomUserOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().roomMuteUser(req),
                callback
        );
    }

    public static Disposable sendLiveInvite2(TLDCSendInviteRequest req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().sendLiveInvite(req),
                callback
        );
    }

    private static void onOpenGuardError(Activity activity, RequestCallback2 callback, String prefix, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, prefix, throwable, null);
    }

    public static Disposable kickRoomUser(TLDCRoomUserOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().roomKickUser(req),
                callback
        );
    }

    public static Disposable deletePaper2(TLDCUserSecretPaperReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().deletePaper(req),
                callback
        );
    }

    private static void onDeleteCommentError(RequestCallback2 callback, String prefix, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, prefix, throwable, null);
    }

    /**
     * Same body as failWithMessage2 and handleStartAppError: tag plus message, code -1, then 0.
     */
    private static void failWithReason(RequestCallback2 callback, String prefix, Throwable throwable) throws Exception {
        callback.onFail(prefix + throwable.getMessage(), -1, 0);
    }

    private static void dispatchPayload(RequestCallback2 callback, String prefix, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, prefix, null, payload);
    }

    public static Disposable setRoomAdmin(TLDCRoomUserOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().roomSetAdmin(req),
                callback
        );
    }

    private static void onActivityErrorLogged(Activity activity, RequestCallback2 callback, String message, Object data, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, message, throwable, data);
    }

    private static void dispatchFault(RequestCallback2 callback, String message, Object data, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, data);
    }

    public static Disposable unmuteRoomUser(TLDCRoomUserOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().roomUnMuteUser(req),
                callback
        );
    }

    private static void onHelloContentListError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void logFailureSilently(RequestCallback2 callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void dispatchOutcome(RequestCallback2 callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, message, null, payload);
    }

    public static Disposable newLogin(TLDCLoginRequest request, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().newlogin(request),
                callback
        );
    }

    /**
     * The login asked of the current server. Its answer either signs the user in, or (a review
     * account) names the server on which the same login must be made again.
     */
    public static Disposable requestReLogin(TLDCLoginRequest request, ApiCallback callback) {
        DebugLog.logFlow("重登录请求：" + request);
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().reLogin(request),
                callback
        );
    }

    private static void onIntimacyError(RequestCallback2 callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    public static Disposable setVoiceSign2(TLDCVoiceOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().setVoiceSign(req),
                callback
        );
    }

    public static Disposable getUserReport2(TLDCUserCoReportReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getUserReport(req),
                callback
        );
    }

    private static void onFamilyDynamicsError(RequestCallback2 callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void deliverTaggedResult(ApiCallback callback, String message, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, message, null, null);
        }
    }

    private static void onTopicListError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    public static Disposable getUserSecretPaper2(ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getUserSecretPaper(new TLDCUserIdReq(AppConfig3.INSTANCE.getMUserId2())),
                callback
        );
    }

    private static void logStatusFailure(RequestCallback2 callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void handleTvShowError(RequestCallback2 callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    /**
     * The map is sent as given, unlike loadSecretPaper, which adds userId.
     */
    public static Disposable addFamilyPre(HashMap<String, Object> params, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyAddPre(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        typeResult -> handleNullableResultB(callback, typeResult),
                        error -> handleErrorToastC(callback, error)
                );
    }

    private static void logRequestError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void showToastError(Throwable throwable) throws Exception {
        AppUtil.showToast(throwable.getMessage());
    }

    private static void logTimeout(RequestCallback2 callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    public static Disposable listFamilyApplies(TLDCFamilyApplyListRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyApplyList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        typeResult -> handleNullableResultC(callback, typeResult),
                        error -> handleErrorToastD(callback, error)
                );
    }

    private static void notifyFault(RequestCallback2 callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    public static Disposable auditFamilyApply(TLDCFamilyAuditRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyAuditApply(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        typeResult -> handleNullableResultD(callback, typeResult),
                        error -> toastOnError(callback, error)
                );
    }

    public static Disposable getVoiceConfig2(ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getVoiceConfig(new TLDCUserIdReq(AppConfig3.INSTANCE.getMUserId2())),
                callback
        );
    }

    private static void onInteractNotifyError(RequestCallback2 callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void dismissLoadingOnSuccess(RequestCallback2 callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, message, null, payload);
    }

    public static Disposable createFamily(TLDCFamilyCreateRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyCreate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        anyResult -> notifyNonNullResult(callback, anyResult),
                        error -> toastOnErrorAlt(callback, error)
                );
    }

    private static void closeActivityDialog(Activity activity) {
        LoadingDialogManager.getInstance().dismiss(activity);
    }

    private static void handleHuaweiAuthError(RequestCallback2 callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    public static Disposable prepareFamilyCreate(TLDCUserIdReq request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyCreatePre(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        anyResult -> notifyNonNullResultAlt(callback, anyResult),
                        error -> onErrorShowToast(callback, error)
                );
    }

    private static void handlePersonaDynamicError(RequestCallback2 callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    public static Disposable deleteFamily(TLDCFamilyDelRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyDel(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        basicResult -> onShowToastResult(callback, basicResult),
                        error -> onNullableError(callback, error)
                );
    }

    /**
     * Calls the same interact method as interactAccost, with a TLDCInteractReq instead of a
     * TLDCAccostRequest. The result goes through subscribeGeneric instead of activity-bound
     * handlers.
     */
    public static Disposable interactRequest(TLDCInteractReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().interact(req),
                callback
        );
    }

    private static void logServerError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    public static Disposable publishVoice2(TLDCPublishVoiceReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().publishVoice(req),
                callback
        );
    }

    public static Disposable updateVideoCover2(TLDCRequestVideoUpdate req, CallbackIntString callback) {
        return RetrofitHelper.INSTANCE.service().updateVideoCover(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        refreshHello -> notifyUpdateHello(callback, refreshHello),
                        error -> notifyUpdateError(callback, error)
                );
    }

    /**
     * The request and hideToast are passed only to the success handler. The error handler receives
     * just the callback and the throwable, so it cannot tell which request failed.
     */
    public static Disposable exitFamily(TLDCFamilyExitRequest request, boolean hideToast, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyExit(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        basicResult -> onFamilyExitResult(callback, request, hideToast, basicResult),
                        error -> onNullableErrorPage(callback, error)
                );
    }

    private static void handleAccostError(Activity activity, RequestCallback2 callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, message, throwable, null);
    }

    public static Disposable forbidFamilyMember(TLDCFamilyBlackReq args, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().familyForbid(args),
                callback
        );
    }

    private static void logParseError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    public static Disposable addFamilyGroup(TLDCFamilyAddRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupAdd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        basicResult -> onResultNoToast(callback, basicResult),
                        error -> notifyError(callback, error)
                );
    }

    private static void notifyOutcome(ApiCallback callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, message, null, payload);
    }

    private static void notifyUpdateHello(CallbackIntString callback, TLDCRefreshHello refreshHello) throws Exception {
        if (refreshHello != null) {
            callback.onCallback(refreshHello.getCode(), refreshHello.getMsg());
        }
    }

    public static Disposable listFamilyGroupAdds(int page, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupAddList(new TLDCTipsReq(AppConfig3.INSTANCE.getMUserId2(), page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        listResult -> notifyResult(callback, listResult),
                        error -> notifyErrorWithToast(callback, error)
                );
    }

    private static void onActivitySuccess(Activity activity, RequestCallback2 callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, result, callback, message, null, payload);
    }

    private static void showAlertDialog(Activity activity, RequestCallback2 callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, message, throwable, null);
    }

    private static void dispatchErrorTagged(RequestCallback2 callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    private static void notifyUpdateError(CallbackIntString callback, Throwable error) throws Exception {
        if (error != null) {
            callback.onCallback(-1, error.getMessage());
        }
    }

    /**
     * The query map is sent as given. A null reply is dropped, and an error is dispatched and then
     * toasted.
     */
    public static Disposable getFamilyGroup(HashMap<String, Object> query, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupGet(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        typeResult -> notifyResultNoTag(callback, typeResult),
                        error -> showErrorToast(callback, error)
                );
    }

    private static void onWechatAuthError(Activity activity, ApiCallback callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, message, throwable, payload);
    }

    private static void deliverResult(RequestCallback2 callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, message, null, payload);
    }

    private static void deliverPayload(ApiCallback callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, message, null, payload);
    }

    public static Disposable removeBlackList(TLDCRoomUserOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().removeRoomBlackList(req),
                callback
        );
    }

    public static Disposable listFamilyGroups(TLDCFamilyListRequest query, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupList(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        listResult -> notifyResultNullable(callback, listResult),
                        error -> showErrorToastNullable(callback, error)
                );
    }

    private static void logFault(RequestCallback2 callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    private static void recordFault(ApiCallback callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    /**
     * Errors reach handleAlbumError, which dispatches with an empty tag and no toast.
     */
    public static Disposable updateFamilyGroupSet(HashMap<String, Object> config, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupSetUpdate(config)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        basicResult -> deliverQuietResult(callback, basicResult),
                        error -> handleAlbumError(callback, error)
                );
    }

    private static void logClientError(RequestCallback2 callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void handleDynamicMineError(RequestCallback2 callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void deliverOutcome(ApiCallback callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, message, null, payload);
    }

    private static void recordError(ApiCallback callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    public static Disposable signFamily(TLDCUserIdReq request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familySign(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        basicResult -> deliverBarResult(callback, basicResult),
                        error -> handleBarError(callback, error)
                );
    }

    public static Disposable uploadVideoCover2(TLDCUploadVideoCoverRequest req, CallbackIntString callback) {
        return RetrofitHelper.INSTANCE.service().uploadVideoCover(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        hello -> deliverHelloCallback(callback, hello),
                        error -> deliverFailureCallback(callback, error)
                );
    }

    private static void logCancelError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    public static Disposable useVideoCover2(TLDCRequestUserInfo req, CallbackIntString callback) {
        return RetrofitHelper.INSTANCE.service().useVideoCover(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        hello -> deliverHelloCallbackAlt(callback, hello),
                        error -> deliverFailureCallbackAlt(callback, error)
                );
    }

    private static void handleTelCodeError(RequestCallback2 callback, String tag, Throwable error) throws Exception {
        // requestTelCode leaves its loading dialog to the handlers, so the error path closes it too.
        LoadingDialogManager.getInstance().dismiss();
        DebugLog.logInfo(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void onMissedCallMsgResult(TLDCHttpResult result) throws Exception {
        DebugLog.logFlow("未接来电系统消息：" + result);
    }

    private static void handleAccostResult(Activity activity, RequestCallback2 callback, String tag, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + result);
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void handleSelfIntroError(String tag, RequestCallback2 callback, Throwable error) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void onModifyUserInfoError(Activity activity, RequestCallback2 callback, String tag, Throwable error) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, tag, error, null);
    }

    /**
     * Declared for RequestCallback2 but called by requestSwitchConfig with an ApiCallback. It
     * logs, then dispatches with extra.
     */
    private static void onSwitchConfigError(String tag, RequestCallback2 callback, Object extra, Throwable error) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, extra);
    }

    private static void deliverTaggedError(RequestCallback2 callback, String tag, Throwable error) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Used by updateFamilyGroupSet, whatever its name suggests: it dispatches the throwable with
     * an empty tag.
     */
    private static void handleAlbumError(RequestCallback2 callback, Throwable error) throws Exception {
        ResultDispatcher.dispatch(null, callback, "", error, null);
    }

}
