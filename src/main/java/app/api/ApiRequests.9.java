package app.api;

import android.app.Activity;
import com.jaltavel.baselibrary.bean.TLDCFamilyAddRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyApplyListRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyAuditRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyBlackReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyCreateRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyDelRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyExitRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyListRequest;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCInteractReq;
import com.jaltavel.baselibrary.bean.TLDCLikeReq;
import com.jaltavel.baselibrary.bean.TLDCLoginRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderId;
import com.jaltavel.baselibrary.bean.TLDCPersonaInfoProgressRequest;
import com.jaltavel.baselibrary.bean.TLDCPublishVoiceReq;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello;
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo;
import com.jaltavel.baselibrary.bean.TLDCRequestVideoUpdate;
import com.jaltavel.baselibrary.bean.TLDCRoomUserOptReq;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCTipsReq;
import com.jaltavel.baselibrary.bean.TLDCUploadVideoCoverRequest;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperReq;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperTipsReq;
import com.jaltavel.baselibrary.bean.TLDCVoiceOptReq;
import com.jaltavel.baselibrary.bean.TLDCVoiceReq;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import dialog.LoadingDialogManager;
import java.util.HashMap;
import app.media.ActivityStack;
import app.media.AppConfig3;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Static entry points for the server calls. Each public method builds the request, subscribes, and
 * returns the value produced by subscribe. The private helpers route results and throwables to the
 * caller's callback.
 */
public class ApiRequests {

    /**
     * The request object is passed through as given. Building it, including any user ID it
     * carries, is the caller's job.
     */
    public static d9.b_2 getPersonaInfoProgress2(TLDCPersonaInfoProgressRequest req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getPersonaInfoProgress(req),
                callback
        );
    }

    /**
     * Success path. ResultDispatcher.dispatch takes (result, callback, tag, error, payload), so
     * here the error slot is null and the extra object goes last as the payload.
     */
    private static void dispatchResult2(ApiCallback callback, String tag, Object ignore, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, tag, null, ignore);
    }

    /**
     * Failure path. The result slot is null and the throwable fills the error slot. Swapping these
     * two arguments would report a failure as a success, or the reverse.
     */
    private static void dispatchError(ApiCallback callback, String tag, Object ignore, Throwable error) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, error, ignore);
    }

    /**
     * This sends the same arguments as dispatchError, so either can be used for a failure.
     */
    private static void reportError(ApiCallback callback, String tag, Object ignore, Throwable error) throws Exception {
        ResultDispatcher.dispatch(null, callback, tag, error, ignore);
    }

    /**
     * This handler has an empty body, so any result it receives is dropped and no callback fires.
     */
    private static void ignoreResult2(TLDCHttpResult2 result) throws Exception {
    }

    private static void ignoreError2(Throwable error) throws Exception {
    }

    /**
     * The order ID is wrapped in TLDCOrderId here, so callers pass only the raw string. The same
     * tag goes to both handlers, so success and failure are reported under one label.
     */
    public static d9.b_2 cancelOrder(String orderId, ApiCallback callback) {
        // Because of observeOn, both handlers below run on the scheduler returned by c9.a_2.a(),
        // not on the one given to subscribeOn.
        return RetrofitHelper.INSTANCE.service().commonUseCancel(new TLDCOrderId(orderId))
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        boolResult -> logAndDeliver("取消订单", callback, boolResult),
                        error -> logErrorCallback("取消订单", callback, error)
                );
    }

    /**
     * This routes through dispatchWithCode, whose last argument carries the caller's status int.
     * The result slot is null because only a throwable reaches here.
     */
    private static void onFollowError(ApiCallback callback, String action, int status, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithCode(null, callback, action, throwable, null, status);
    }

    private static void onDynamicDetailError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    public static d9.b_2 getSecretPaperTips(TLDCUserSecretPaperTipsReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().secretPaperGetTips(req),
                callback
        );
    }

    /**
     * A failure goes through the shared dispatcher with no payload. The prefix travels as the tag.
     */
    private static void logFailure(ApiCallback callback, String prefix, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, prefix, throwable, null);
    }

    /**
     * The loading dialog is dismissed per activity, so the activity must be the one the dialog was
     * shown for.
     */
    private static void dismissActivityDialog(Activity activity) {
        LoadingDialogManager.getInstance().dismiss(activity);
    }

    /**
     * The activity-aware dispatcher takes the activity first, then the same (result, callback,
     * tag, error, payload) order as dispatch.
     */
    private static void showErrorDialog(Activity activity, ApiCallback callback, String prefix, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, prefix, throwable, null);
    }

    /**
     * The user ID is read from AppConfig3 when this method is called. A change made after the call
     * does not affect a request already sent.
     */
    public static d9.b_2 getSecretPaperMain(ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().secretPaperMain(new TLDCUserIdReq(AppConfig3.INSTANCE.getMUserId2())),
                callback
        );
    }

    public static d9.b_2 likeVoice(TLDCLikeReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().dataVoiceLike(req),
                callback
        );
    }

    /**
     * The video-cover endpoints report to a CallbackIntString as (code, msg), not through
     * ApiCallback.
     */
    private static void notifyHello(CallbackIntString callback, TLDCRefreshHello hello) throws Exception {
        // A null response is dropped without a callback, so the caller gets no signal in that
        // case.
        if (hello != null) {
            callback.onCallback(hello.getCode(), hello.getMsg());
        }
    }

    public static d9.b_2 getSelfVoice2(TLDCVoiceReq voiceReq, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getSelfVoice(voiceReq),
                callback
        );
    }

    /**
     * A failure is reported with code -1 and the throwable's message. The message may be null if
     * the throwable has none.
     */
    private static void notifyHelloError(CallbackIntString callback, Throwable error) throws Exception {
        // A null throwable produces no callback at all.
        if (error != null) {
            callback.onCallback(-1, error.getMessage());
        }
    }

    /**
     * The message is built by string concatenation. A throwable with a null message yields the
     * prefix followed by the text "null". The code is always -1, with 0 as the third argument.
     */
    private static void failWithError(ApiCallback callback, String prefix, Throwable throwable) throws Exception {
        callback.onFail(prefix + throwable.getMessage(), -1, 0);
    }

    /**
     * A result and an error each go to the caller as a (code, msg) pair. A response of null, or an
     * error of null, produces no callback.
     */
    public static d9.b_2 deleteVideoCover(TLDCRequestUserInfo req, CallbackIntString callback) {
        return RetrofitHelper.INSTANCE.service().delVideoCover(req)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        refreshHello -> notifyHello(callback, refreshHello),
                        error -> notifyHelloError(callback, error)
                );
    }

    /**
     * The user ID goes into TLDCUserIdReq at call time, the same way as the other user-scoped
     * queries.
     */
    public static d9.b_2 getStarConfig2(ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getStarConfig(new TLDCUserIdReq(AppConfig3.INSTANCE.getMUserId2())),
                callback
        );
    }

    private static void ignoreResult(TLDCHttpResult result) throws Exception {
    }

    /**
     * The result is not handed over inline. A ResultTask is posted to ActivityStack.mainHandler,
     * so the callback runs later on that handler's looper, after any work already queued there.
     */
    private static void postResult(String prefix, ApiCallback callback, TLDCHttpResult result) throws Exception {
        // ResultTask holds the prefix, the result and the callback until it runs, so all three
        // stay reachable until then.
        ActivityStack.mainHandler.post(new ResultTask(prefix, result, callback));
    }

    public static d9.b_2 removeRoomAdmin(TLDCRoomUserOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().roomRemoveAdmin(req),
                callback
        );
    }

    private static void ignoreError3(Throwable error) throws Exception {
    }

    /**
     * This builds the same message and codes as failWithError: prefix plus the throwable message,
     * -1, then 0.
     */
    private static void failWithMessage2(ApiCallback callback, String prefix, Throwable throwable) throws Exception {
        callback.onFail(prefix + throwable.getMessage(), -1, 0);
    }

    public static d9.b_2 muteRoomUser(TLDCRoomUserOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().roomMuteUser(req),
                callback
        );
    }

    public static d9.b_2 sendLiveInvite2(TLDCSendInviteRequest req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().sendLiveInvite(req),
                callback
        );
    }

    /**
     * The error is shown through the activity-aware dispatcher with no payload, and the result
     * slot is null.
     */
    private static void onOpenGuardError(Activity activity, ApiCallback callback, String prefix, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, prefix, throwable, null);
    }

    public static d9.b_2 kickRoomUser(TLDCRoomUserOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().roomKickUser(req),
                callback
        );
    }

    public static d9.b_2 deletePaper2(TLDCUserSecretPaperReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().deletePaper(req),
                callback
        );
    }

    private static void logError(ApiCallback callback, String prefix, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, prefix, throwable, null);
    }

    /**
     * The codes match the other failWith helpers: -1 and 0. Only the prefix text tells the three
     * helpers apart.
     */
    private static void failWithReason(ApiCallback callback, String prefix, Throwable throwable) throws Exception {
        callback.onFail(prefix + throwable.getMessage(), -1, 0);
    }

    /**
     * Success with a payload. The payload is passed in the last slot so the dispatcher can hand it
     * back alongside the result.
     */
    private static void dispatchPayload(ApiCallback callback, String prefix, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, prefix, null, payload);
    }

    public static d9.b_2 setRoomAdmin(TLDCRoomUserOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().roomSetAdmin(req),
                callback
        );
    }

    /**
     * The payload here rides along with a failure. The error and the data are both passed in the
     * same call.
     */
    private static void showDialogWithData(Activity activity, ApiCallback callback, String message, Object data, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, message, throwable, data);
    }

    private static void dispatchFault(ApiCallback callback, String message, Object data, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, data);
    }

    public static d9.b_2 unmuteRoomUser(TLDCRoomUserOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().roomUnMuteUser(req),
                callback
        );
    }

    /**
     * This and logFailureSilently send the same arguments as the other single-tag failure helpers.
     */
    private static void logFailureQuietly(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void logFailureSilently(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void dispatchOutcome(ApiCallback callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, message, null, payload);
    }

    /**
     * The login request is sent exactly as built by the caller. No user ID is added here.
     */
    public static d9.b_2 newLogin(TLDCLoginRequest request, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().newlogin(request),
                callback
        );
    }

    private static void onIntimacyError(ApiCallback callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    public static d9.b_2 setVoiceSign2(TLDCVoiceOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().setVoiceSign(req),
                callback
        );
    }

    public static d9.b_2 getUserReport2(TLDCUserCoReportReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getUserReport(req),
                callback
        );
    }

    private static void onFamilyDynamicsError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    /**
     * A null result is skipped entirely, so neither success nor failure reaches the callback.
     */
    private static void logResultIfPresent(ApiCallback callback, String message, TLDCHttpResult result) throws Exception {
        // Only a non-null result is dispatched, and the error slot is always null.
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, message, null, null);
        }
    }

    private static void recordFailure(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    public static d9.b_2 getUserSecretPaper2(ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getUserSecretPaper(new TLDCUserIdReq(AppConfig3.INSTANCE.getMUserId2())),
                callback
        );
    }

    private static void logStatusFailure(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void logNetworkError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    /**
     * The parameter map is passed to the service unchanged. Keys and value types must match what
     * familyAddPre expects.
     */
    public static d9.b_2 addFamilyPre(HashMap<String, Object> params, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyAddPre(params)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        typeResult -> handleNullableResultB(callback, typeResult),
                        error -> handleErrorToastC(callback, error)
                );
    }

    private static void logRequestError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    /**
     * A toast is shown with the throwable's message only. No callback is invoked, so the caller is
     * not told the request failed.
     */
    private static void showToastError(Throwable throwable) throws Exception {
        AppUtil.showToast(throwable.getMessage());
    }

    private static void logTimeout(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    /**
     * The request goes out as given. The result and the error each go to their own handler with
     * only the callback attached.
     */
    public static d9.b_2 listFamilyApplies(TLDCFamilyApplyListRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyApplyList(request)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        typeResult -> handleNullableResultC(callback, typeResult),
                        error -> handleErrorToastD(callback, error)
                );
    }

    private static void notifyFault(ApiCallback callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    public static d9.b_2 auditFamilyApply(TLDCFamilyAuditRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyAuditApply(request)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        typeResult -> handleNullableResultD(callback, typeResult),
                        error -> toastOnError(callback, error)
                );
    }

    public static d9.b_2 getVoiceConfig2(ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().getVoiceConfig(new TLDCUserIdReq(AppConfig3.INSTANCE.getMUserId2())),
                callback
        );
    }

    private static void logAuthError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void notifyPayload(ApiCallback callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, message, null, payload);
    }

    /**
     * The success handler receives the result as returned by the service, with only the callback
     * attached.
     */
    public static d9.b_2 createFamily(TLDCFamilyCreateRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyCreate(request)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        anyResult -> notifyNonNullResult(callback, anyResult),
                        error -> toastOnErrorAlt(callback, error)
                );
    }

    private static void closeActivityDialog(Activity activity) {
        LoadingDialogManager.getInstance().dismiss(activity);
    }

    private static void deliverFault(ApiCallback callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    public static d9.b_2 prepareFamilyCreate(TLDCUserIdReq request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyCreatePre(request)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        anyResult -> notifyNonNullResultAlt(callback, anyResult),
                        error -> onErrorShowToast(callback, error)
                );
    }

    private static void logResponseError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    public static d9.b_2 deleteFamily(TLDCFamilyDelRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyDel(request)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        basicResult -> onShowToastResult(callback, basicResult),
                        error -> onNullableError(callback, error)
                );
    }

    public static d9.b_2 interactRequest(TLDCInteractReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().interact(req),
                callback
        );
    }

    private static void logServerError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    public static d9.b_2 publishVoice2(TLDCPublishVoiceReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().publishVoice(req),
                callback
        );
    }

    public static d9.b_2 updateVideoCover2(TLDCRequestVideoUpdate req, CallbackIntString callback) {
        return RetrofitHelper.INSTANCE.service().updateVideoCover(req)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        refreshHello -> notifyUpdateHello(callback, refreshHello),
                        error -> notifyUpdateError(callback, error)
                );
    }

    /**
     * The request and withToast are passed only to the success handler. The error handler receives
     * just the callback and the throwable, so it cannot tell which request failed.
     */
    public static d9.b_2 exitFamily(TLDCFamilyExitRequest request, boolean withToast, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyExit(request)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        basicResult -> onFamilyExitResult(callback, request, withToast, basicResult),
                        error -> onNullableErrorPage(callback, error)
                );
    }

    private static void showNetworkErrorDialog(Activity activity, ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, message, throwable, null);
    }

    public static d9.b_2 forbidFamilyMember(TLDCFamilyBlackReq args, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().familyForbid(args),
                callback
        );
    }

    private static void logParseError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    public static d9.b_2 addFamilyGroup(TLDCFamilyAddRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupAdd(request)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        basicResult -> onResultNoToast(callback, basicResult),
                        error -> notifyError(callback, error)
                );
    }

    private static void notifyOutcome(ApiCallback callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, message, null, payload);
    }

    /**
     * This works the same way as notifyHello: a null response is dropped, and otherwise the server
     * code and message are forwarded.
     */
    private static void notifyUpdateHello(CallbackIntString callback, TLDCRefreshHello refreshHello) throws Exception {
        if (refreshHello != null) {
            callback.onCallback(refreshHello.getCode(), refreshHello.getMsg());
        }
    }

    /**
     * The page number is sent unchanged together with the current user ID. No range check is made
     * here.
     */
    public static d9.b_2 listFamilyGroupAdds(int page, ApiCallback callback) {
        // TLDCTipsReq takes the user ID first and the page second.
        return RetrofitHelper.INSTANCE.service().familyGroupAddList(new TLDCTipsReq(AppConfig3.INSTANCE.getMUserId2(), page))
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        listResult -> notifyResult(callback, listResult),
                        error -> notifyErrorWithToast(callback, error)
                );
    }

    /**
     * On success the result, tag and payload go to the activity-aware dispatcher, and the error
     * slot is null.
     */
    private static void showDialogResult(Activity activity, ApiCallback callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, result, callback, message, null, payload);
    }

    private static void showAlertDialog(Activity activity, ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, message, throwable, null);
    }

    private static void deliverError(ApiCallback callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    /**
     * Update failures use the same mapping as the other video-cover calls: code -1 and the
     * throwable message, skipped when the throwable is null.
     */
    private static void notifyUpdateError(CallbackIntString callback, Throwable error) throws Exception {
        if (error != null) {
            callback.onCallback(-1, error.getMessage());
        }
    }

    /**
     * The query map is forwarded as is. Its keys must match what familyGroupGet reads.
     */
    public static d9.b_2 getFamilyGroup(HashMap<String, Object> query, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupGet(query)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        typeResult -> notifyResultNoTag(callback, typeResult),
                        error -> showErrorToast(callback, error)
                );
    }

    private static void showDialogError(Activity activity, ApiCallback callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, message, throwable, payload);
    }

    private static void deliverResult(ApiCallback callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, message, null, payload);
    }

    private static void deliverPayload(ApiCallback callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, message, null, payload);
    }

    public static d9.b_2 removeBlackList(TLDCRoomUserOptReq req, ApiCallback callback) {
        return subscribeGeneric(
                RetrofitHelper.INSTANCE.service().removeRoomBlackList(req),
                callback
        );
    }

    public static d9.b_2 listFamilyGroups(TLDCFamilyListRequest query, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupList(query)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        listResult -> notifyResultNullable(callback, listResult),
                        error -> showErrorToastNullable(callback, error)
                );
    }

    private static void logFault(ApiCallback callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    private static void recordFault(ApiCallback callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    /**
     * The config map is sent unchanged to familyGroupSetUpdate. An empty map is still sent.
     */
    public static d9.b_2 updateFamilyGroupSet(HashMap<String, Object> config, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupSetUpdate(config)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        basicResult -> deliverQuietResult(callback, basicResult),
                        error -> handleAlbumError(callback, error)
                );
    }

    private static void logClientError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void logUnknownError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    private static void deliverOutcome(ApiCallback callback, String message, Object payload, TLDCHttpResult result) throws Exception {
        ResultDispatcher.dispatch(result, callback, message, null, payload);
    }

    private static void recordError(ApiCallback callback, String message, Object payload, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, payload);
    }

    public static d9.b_2 signFamily(TLDCUserIdReq request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familySign(request)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        basicResult -> deliverBarResult(callback, basicResult),
                        error -> handleBarError(callback, error)
                );
    }

    /**
     * Upload results come back as (code, msg) through CallbackIntString, like the other
     * video-cover endpoints.
     */
    public static d9.b_2 uploadVideoCover2(TLDCUploadVideoCoverRequest req, CallbackIntString callback) {
        return RetrofitHelper.INSTANCE.service().uploadVideoCover(req)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        hello -> deliverHelloCallback(callback, hello),
                        error -> deliverFailureCallback(callback, error)
                );
    }

    private static void logCancelError(ApiCallback callback, String message, Throwable throwable) throws Exception {
        ResultDispatcher.dispatch(null, callback, message, throwable, null);
    }

    /**
     * This follows the same pattern as uploadVideoCover2. Both handlers are given only the
     * CallbackIntString.
     */
    public static d9.b_2 useVideoCover2(TLDCRequestUserInfo req, CallbackIntString callback) {
        return RetrofitHelper.INSTANCE.service().useVideoCover(req)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        hello -> deliverHelloCallbackAlt(callback, hello),
                        error -> deliverFailureCallbackAlt(callback, error)
                );
    }

}
