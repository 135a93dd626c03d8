package app.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCFollowResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCMyPropBean;
import com.jaltavel.baselibrary.bean.TLDCMyPropBeanInfo;
import com.jaltavel.baselibrary.bean.TLDCPerfectNew;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCRandomNameRequest;
import com.jaltavel.baselibrary.bean.TLDCReportRequest;
import com.jaltavel.baselibrary.bean.TLDCSendChatUpHttpResultV2;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCVersionCheck;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import java.util.HashMap;
import java.util.List;

import app.callback.ListCallback;

import app.loading.LoadingDialogManager;
import app.media.ActivityStack;
import app.media.AppConfig3;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ToastUtils;
import app.view.HideDialogHelper;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static entry points for the app's HTTP calls. Most of them build a request, log it, run it
 * through SchedulerUtils.ioToMain() and RetryWithDelay, then route the result or error to one of
 * the private handlers below. The CheckResult lint is suppressed because those methods drop the
 * subscription, so such calls cannot be cancelled from here.
 */
public class ApiRequests {
    /**
     * Re-entry flag for commitComment2. While it is true, further comment submissions return at
     * once without sending anything.
     */
    private static boolean commentPending;

    @SuppressLint("CheckResult")
    public static void sendQuickAccost(ApiCallback callback) {
        TLDCTest request = new TLDCTest(AppUtils.getCurrentUserId());
        // When getA() of the request is zero or negative, this returns without sending and without
        // ever calling the callback.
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
     * Error path. Dispatches a null result together with the throwable, so the dispatcher gets the
     * failure only in its error argument.
     */
    private static void logErrorCallback(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void logSuccessCallback(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onListError(String tag, ListCallback listCallback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        // getMessage() may be null, and that null is passed to onFail unchanged.
        listCallback.onFail(e.getMessage());
    }

    private static void onListFailure(String tag, ListCallback listCallback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        listCallback.onFail(e.getMessage());
    }

    @SuppressLint("CheckResult")
    public static void loadPersonaHome(long targetUserId, Object extra, ApiCallback callback) {
        // This uses getMUserId2(), while sendQuickAccost takes its id from
        // AppUtils.getCurrentUserId().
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

    @SuppressLint("CheckResult")
    public static void checkVersion(ApiCallback callback) {
        // Only the user id, device model and OS release are read at call time. The other fields
        // are fixed literals.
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

    @SuppressLint("CheckResult")
    public static void loadRandomNickName(int sex, ApiCallback callback) {
        int sx = sex;
        // Only -1 is remapped. For example, sex = -1 sends 1, while sex = 0 or 2 is sent
        // unchanged.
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
     * Pairs with the "start" log in uploadBaseInfo to bracket the registration request in the log.
     */
    private static void onBaseInfoSuccess(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logPrint("我是神明 Number2 end");
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void logErrorCallback2(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void onResultWithCode(String title, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(title + "\u8bf7\u6c42\u7ed3\u679c= " + result);
        // Codes 0, 2 and 7 produce no toast. Any other code shows the server message. A null
        // result skips the toast but is still dispatched.
        if (result != null && result.getCode() != 0 && result.getCode() != 2 && result.getCode() != 7) {
            ToastUtils.showMessage(result.getMsg());
        }
        ResultDispatcher.dispatch(result, callback, title, null, null);
    }

    private static void onGenericSuccess2(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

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
        if (commentPending) {
            return;
        }
        // The flag is set before the request goes out, so a second tap in the same frame is
        // already blocked. Only code outside this method can clear it.
        commentPending = true;
        // The same Runnable instance is passed to both result handlers, so they refer to exactly
        // the callback posted on the main handler here.
        Runnable timeout = () -> onCommentTimeout();
        // Fires after 3000 ms on the main handler, whether or not the request has finished.
        ActivityStack.mainHandler.postDelayed(timeout, 3000);
        String tag = "提交评论";
        DebugLog.logFlow(tag + "参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().commitComment(request)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(result -> handleTimeoutResult(tag, timeout, callback, result),
                            e -> handleCancelError(timeout, callback, tag, e));
    }

    @SuppressLint("CheckResult")
    public static void loadRandomNameDefault(ApiCallback callback) {
        // The stored sex type is sent as is, with no -1 remapping as in loadRandomNickName.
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

    private static void onFollowResult(String tag, ApiCallback callback, int position, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "返回结果= " + result.toString());
        // Called for every code, including 0, unlike onDelHelloSuccess, which only calls it for
        // non-zero codes.
        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getMainActivity(), result.getMsg());
        if (result.getCode() == 0 && result.getData() != null) {
            // The cast assumes the data is a TLDCFollowResult. Any other payload type throws
            // ClassCastException, and dispatch is then skipped.
            TLDCFollowResult data = (TLDCFollowResult) result.getData();
            if (data.getA() > 0) {
                // The check's result is not used
                TextUtils.isEmpty(data.getB());
            }
            // The dialog is shown only when getC() is non-empty. It is anchored to the main
            // activity, not to the caller.
            if (!TextUtils.isEmpty(data.getC())) {
                new HideDialogHelper().showCancelHideDialog(ActivityStack.getMainActivity(), data.getC());
            }
        }
        // Always dispatched with the position, whatever the code or data was.
        ResultDispatcher.dispatchWithPosition(result, callback, tag, null, null, position);
    }

    private static void onResultWithCodeError(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "请求结果异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void onDynamicDetailSuccess(String title, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(title + "\u8fd4\u56de\u7ed3\u679c\uff1a" + result.toString());
        ResultDispatcher.dispatch(result, callback, title, null, null);
    }

    private static void onErrorLogged(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    /**
     * Unlike the other requests, this one has no retryWhen, so the first failure goes straight to
     * handleMainError. The subscribe return value is handed back to the caller instead of being
     * dropped.
     */
    public static d9.b_2 robQuickMatch(TLDCLongLongRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().robQuickMatchOrder(request)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(result -> notifyResultFinal(callback, result),
                        e -> handleMainError(callback, e));
    }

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

    private static void onDelHelloSuccess(String title, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(title + "\u8fd4\u56de\u7ed3\u679c\uff1a" + result.toString());
        // Only non-zero codes trigger the error toast. The result is dispatched in every case.
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getMainActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, callback, title, null, null);
    }

    private static void onMyPropsResult(String tag, ListCallback listCallback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        // The cast assumes TLDCMyPropBean. A null payload or a null list both report "暂无数据". An
        // empty list still goes to onSuccess.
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

    private static void onActivityErrorResult(Activity activity, ApiCallback callback, String title, TLDCHttpResult result) throws Exception {
        // The error helper runs only for non-zero codes. A null result is still dispatched to the
        // activity, with a null result.
        if (result != null && result.getCode() != 0) {
            SettingUtil.INSTANCE.dealError(result.getCode(), activity, result.getMsg());
        }
        ResultDispatcher.dispatchActivity(activity, result, callback, title, null, null);
    }

    private static void onSuccessLogged(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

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

    private static void onListErrorLogged(String tag, ListCallback listCallback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        listCallback.onFail(e.getMessage());
    }

    private static void onGiftListSuccess(String tag, ApiCallback callback, Object extra, int position, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "\u7ed3\u679c\uff1a" + result.toString());
        ResultDispatcher.dispatchWithPosition(result, callback, tag, null, extra, position);
    }

    private static void onErrorLogged2(String tag, ApiCallback callback, Throwable e) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    public static d9.b_2 loadSecretPaper(HashMap<String, Object> params, ApiCallback callback) {
        // Writes into the caller's map and overwrites any "userId" already there.
        params.put("userId", AppConfig3.INSTANCE.getMUserId2());
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getSecretPaper(params), callback);
    }

    private static void onActivityRequestSuccess(Activity activity, ApiCallback callback, String title, TLDCHttpResult result) throws Exception {
        // The loading dialog is dismissed before dispatch, so it is gone even if the callback
        // throws.
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchActivity(activity, result, callback, title, null, null);
    }

    private static void onSuccessCallback(String tag, ApiCallback callback, TLDCHttpResult result) throws Exception {
        // This bypasses ResultDispatcher and calls the callback directly for any code, passing 0
        // as the last argument.
        DebugLog.logInfo(tag + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    private static void onErrorWithExtra(String title, ApiCallback callback, Object extra, int position, Throwable e) throws Exception {
        DebugLog.logFlow(title + "\u7ed3\u679c\uff1a" + e.getMessage());
        ResultDispatcher.dispatchWithPosition(null, callback, title, e, extra, position);
    }

    private static void onSuccessWithExtra(String tag, ApiCallback callback, Object extra, int position, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "\u7ed3\u679c\uff1a" + result.toString());
        ResultDispatcher.dispatchWithPosition(result, callback, tag, null, extra, position);
    }

    private static void onActivitySuccess(Activity activity, ApiCallback callback, String title, TLDCHttpResult result) throws Exception {
        // The dialog is dismissed first. Logging comes after dispatch, so the callback sees the
        // result before anything is logged.
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchActivity(activity, result, callback, title, null, null);
        DebugLog.logInfoWithTag(title, "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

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

    private static void onActivityError(Activity activity, ApiCallback callback, String title, Throwable e) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchActivity(activity, null, callback, title, e, null);
    }

    private static void onOkResult(String tag, ApiCallback callback, Object extra, TLDCHttpResult result) throws Exception {
        DebugLog.logFlow(tag + "ok");
        ResultDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void onErrorWithExtraLogged(String tag, ApiCallback callback, Object extra, int position, Throwable e) throws Exception {
        DebugLog.logFlow(tag + "\u7ed3\u679c\uff1a" + e.getMessage());
        ResultDispatcher.dispatchWithPosition(null, callback, tag, e, extra, position);
    }

    private static void onActivityErrorLogged(Activity activity, ApiCallback callback, String title, Throwable e) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchActivity(activity, null, callback, title, e, null);
        DebugLog.logInfoWithTag(title, "异常结果：" + e.getMessage());
    }

}
