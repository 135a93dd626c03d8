package app.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import com.jaltavel.baselibrary.bean.TLDCAddBlack;
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCAliSdkRequest;
import com.jaltavel.baselibrary.bean.TLDCAppInitRequest;
import com.jaltavel.baselibrary.bean.TLDCBannerRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCImQuestionRequest;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCOrderRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCRelationRequest;
import com.jaltavel.baselibrary.bean.TLDCRequestOnlineUserBean;
import com.jaltavel.baselibrary.bean.TLDCSetFriendRemark;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCUserInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCUserStartApp;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import java.util.List;
import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.AppUtils;
import app.media.AppConfig3;
import dialog.LoadingDialogManager;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static entry points for server requests. The void methods retry through RetryWithDelay and drop
 * the subscription, so they cannot be cancelled. The ones returning d9.b_2 are not retried and
 * hand their subscription back to the caller.
 */
public class ApiRequests {

    /**
     * The loading dialog is dismissed before dispatching, so it closes even if the callback
     * throws. If the dispatch throws, the log line is skipped.
     */
    private static void handleActivityError(Activity activity, RequestCallback2 callback, String tag, Throwable e) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, null, callback, tag, e, null);
        DebugLog.log(tag, "异常结果：" + e.getMessage());
    }

    /**
     * A null throwable is ignored, and the callback then gets nothing.
     */
    private static void notifyError(RequestCallback2 callback, Throwable e) throws Exception {
        if (e != null) {
            BarResultDispatcher.dispatch(null, callback, "", e);
        }
    }


    /**
     * Same body as onSuccessResultRetry8. The result must be non-null, because getData is read
     * before dispatching.
     */
    private static void onSuccessResult8(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.info(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onSuccessResultRetry8(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.info(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }


    /**
     * The subscription is discarded, so this request cannot be cancelled once started.
     */
    @SuppressLint("CheckResult")
    public static void getUserIntimacyInfo(List<String> intimacyList, Object obj, int i, RequestCallback2 callback) {
        String tag = "获取用户亲密等级";
        // Lists of more than 200 users are not requested
        if (intimacyList.size() > 200) {
            return;
        }
        TLDCIntimacyInfoRequest appBean = new TLDCIntimacyInfoRequest(AppConfig3.INSTANCE.getMUserId2(), intimacyList);
        DebugLog.info(tag + "_" + appBean.toString());
        // The retry wraps the scheduled source, so every retry also runs on the io-to-main
        // schedulers.
        RetrofitHelper.INSTANCE.service()
                .requestIntimacyInfoListV2(appBean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleResultWithData(tag, callback, obj, i, result), e -> handleErrorWithData(tag, callback, obj, i, e));
    }

    /**
     * Returns null, without calling the callback, when no user id is stored. Callers must
     * null-check before disposing. This request has no retry.
     */
    public static d9.b_2 getVipInfo(RequestCallback2 callback) {
        String tag = "获取VIP信息";
        TLDCUserId userId = new TLDCUserId(AppConfig3.INSTANCE.getMUserId2());
        if (userId.getUserId() <= 0) return null;
        return RetrofitHelper.INSTANCE.service()
                .vipGet(userId)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(result -> onSuccessLogged(tag, callback, result), e -> onErrorLogged(tag, callback, e));
    }

    @SuppressLint("CheckResult")
    public static void addToBlacklist(Activity activity, long userId, long targetId, Object obj, RequestCallback2 callback) {
        String tag = "加入黑名单";
        TLDCAddBlack appBean = new TLDCAddBlack(userId, targetId);
        RetrofitHelper.INSTANCE.service()
                .addBlackList(appBean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onActivitySuccess(activity, callback, tag, obj, result), e -> onActivityErrorLogged(activity, callback, tag, obj, e));
    }

    @SuppressLint("CheckResult")
    public static d9.b_2 getDynamicPlaza(TLDCDynamicMineRequest bean, RequestCallback2 callback) {
        String tag = "动态广场：";
        // A null bean throws here. A non-positive user id returns null and never calls the
        // callback.
        if (bean.getUserId() <= 0) return null;
        DebugLog.info(tag + "参数请求：" + bean.toString());
       return RetrofitHelper.INSTANCE.service().getdynamicPlaza(bean)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(result -> handleResult(tag, callback, result), e -> logStatusFailure(callback, tag, e));
    }

    /**
     * onBack runs only when the code is 0, so it always receives 0. A null or non-zero result is
     * dropped silently.
     */
    private static void callbackOnSuccess(CallbackInt nullable, TLDCHttpResult2 result2) throws Exception {
        if (result2 != null && result2.getCode() == 0) {
            nullable.onBack(result2.getCode());
        }
    }

    private static void notifyResult3(RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void logErrorMessage3(String tag, RequestCallback2 callback, Throwable e) throws Exception {
        DebugLog.debug(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void logErrorMessage8(String tag, RequestCallback2 callback, Throwable e) throws Exception {
        DebugLog.debug(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    @SuppressLint("CheckResult")
    public static d9.b_2 getOnlineUsers(TLDCRequestOnlineUserBean bean, int i, RequestCallback2 callback) {
        // The index goes into the tag so parallel calls can be told apart in logs, e.g. i = 2
        // gives "获取在线用户2_".
        String tag = "获取在线用户" + i + "_";
        DebugLog.info(tag + ":" + bean.toString());
        return RetrofitHelper.INSTANCE.service()
                .onlineUserList(bean)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(result -> handleOnlineUserList(tag, callback, result), e -> logTimeout(callback, tag, e));
    }


    @SuppressLint("CheckResult")
    public static void getEditUserDetail(TLDCEditUserDetailRequest request, Object extra, RequestCallback2 callback) {
        // Taken before subscribing, so any measured duration also covers RetryWithDelay attempts.
        long startTime = System.currentTimeMillis();
        String tag = "获取用户编辑信息";
        RetrofitHelper.INSTANCE.service()
                .getEditDetailInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logRequestDuration(startTime, callback, tag, extra, result), e -> notifyFault(callback, tag, extra, e));

    }


    /**
     * The callback is dispatched before the toast. The toast shows the raw exception message.
     */
    private static void notifyErrorWithToast(RequestCallback2 callback, Throwable e) throws Exception {
        if (e != null) {
            ResultDispatcher.dispatch(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    /**
     * The result must be non-null, because toString is called before dispatching.
     */
    private static void logAndHandleResult(String tag, Activity activity, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.info(tag + "返回结果：" + result.toString());
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }


    @SuppressLint("CheckResult")
    public static d9.b_2 getMyPersonalInfo(Object obj, int i, RequestCallback2 callback) {
        String tag = "获取我的个人信息";
        // The stored user id fills both id slots. A value of 0 or less returns null before any
        // request is made.
        TLDCUserInfoRequest appBean = new TLDCUserInfoRequest(AppConfig3.INSTANCE.getMUserId2(), 0, AppConfig3.INSTANCE.getMUserId2(), 0);
        if (appBean.getUserId() <= 0) return null;
        DebugLog.info(tag + "_" + appBean.toString());
        return RetrofitHelper.INSTANCE.service()
                .getUserInfo(appBean)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(result -> handleLoginResult(tag, callback, obj, i, result), e -> handleErrorWithCode(tag, callback, obj, i, e));
    }

    @SuppressLint("CheckResult")
    public static void getWeekCallDetail(Activity activity, TLDCBannerRequest bean, RequestCallback2 callback) {
        String tag = "周通话结算详情：";
        DebugLog.log(tag, "请求参数：" + bean);
        RetrofitHelper.INSTANCE.service()
                .weekCallDetail(bean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onWeekCallDetailSuccess(activity, callback, tag, result), e -> onWeekCallDetailError(activity, callback, tag, e));
    }


    @SuppressLint("CheckResult")
    public static void saveCustomGreeting(TLDCAddHelloContentRequest request, RequestCallback2 callback) {
        String tag = "自定义招呼保存_";
        DebugLog.info(tag + "参数请求：" + request);
        RetrofitHelper.INSTANCE.service()
                .getaddHelloContent(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleCheckedResultB(tag, callback, result), e -> logClientError(callback, tag, e));

    }

    private static void logSuccessResult(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.debug(tag + "--成功结果= " + result);
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }


    private static void notifyResultNoTag(RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * The dialog is dismissed first. The log line runs after dispatching and calls getCode, so a
     * null result throws only once the callback has already run.
     */
    private static void dismissDialogAndHandle(Activity activity, RequestCallback2 callback, String tag, TLDCHttpResult result) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
        DebugLog.log(tag, "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    @SuppressLint("CheckResult")
    public static void getOrderInfo(long userId, int type, int day, long zId, Object obj, RequestCallback2 callback) {
        String tag = "获取订单信息";
        // Runs closeActivityDialog on the activity ActivityStack hands over, before the order
        // request is built.
        ActivityStack.waitForActivity(activity -> closeActivityDialog(activity));
        TLDCOrderRequest bean = new TLDCOrderRequest(userId, type, day, zId);
        DebugLog.info(tag + "--请求参数= " + bean.toString());
        RetrofitHelper.INSTANCE.service()
                .saveOrders(bean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleResultWithObject(tag, callback, obj, result), e -> handleErrorWithObject(callback, tag, obj, e));
    }


    @SuppressLint("CheckResult")
    public static void addRemarkName2(long userId, String name, RequestCallback2 callback) {
        String tag = "添加备注昵称";
         TLDCSetFriendRemark setFriendRemark = new TLDCSetFriendRemark(AppConfig3.INSTANCE.getMUserId2(), userId, name);
        // Checks the current user's id, not the target. A non-positive id skips the request and
        // never calls the callback.
        if (setFriendRemark.getUserId() <= 0) return;
        DebugLog.info(tag + setFriendRemark);
        RetrofitHelper.INSTANCE.service()
                .addRemarkName(setFriendRemark)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logDataResult2(tag, callback, result), e -> logErrorAlt(tag, callback, e));
    }

    /**
     * Takes the user id from AppUtils instead of AppConfig3. There is no id check and no retry.
     */
    public static d9.b_2 getFriendList(int page, int pageSize, RequestCallback2 callback) {
        String tag = "获取好友信息";
        DebugLog.info(tag + "_");
        // Page and pageSize are passed through unchanged.
        TLDCRelationRequest request = new TLDCRelationRequest(AppUtils.getUserId(), page, pageSize);
       return RetrofitHelper.INSTANCE.service()
                .getRelationList(request)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(result -> handlePlainResult(tag, callback, result), e -> handleErrorPlain(tag, callback, e));
    }

    private static void logErrorWithTag(String tag, RequestCallback2 callback, Throwable e) throws Exception {
        DebugLog.debug(tag + "--异常= " + e.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, e, null);
    }

    private static void showErrorToast(RequestCallback2 callback, Throwable e) throws Exception {
        if (e != null) {
            ResultDispatcher.dispatch(null, callback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    /**
     * Calls the callback directly and bypasses ResultDispatcher. Both the callback and the result
     * must be non-null, and the last argument is always 0.
     */
    private static void getCoverShowInfo(RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        DebugLog.debug("获取飘屏展示信息:" + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }


    /**
     * Same order as handleActivityError: dismiss, then dispatch, then log. The throwable must be
     * non-null for the log line.
     */
    private static void dismissDialogAndHandleError(Activity activity, RequestCallback2 callback, String tag, Throwable e) throws Exception {
        LoadingDialogManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, null, callback, tag, e, null);
        DebugLog.log(tag, "异常结果：" + e.getMessage());
    }

    /**
     * The result must be non-null, because toString runs before dispatching.
     */
    private static void logAndHandleWithPosition(String tag, RequestCallback2 callback, Object obj, int i, TLDCHttpResult result) throws Exception {
        DebugLog.info(tag + "结果：" + result.toString());
        ResultDispatcher.dispatchWithPosition(result, callback, tag, null, obj, i);
    }

    @SuppressLint("CheckResult")
    public static void getPersonaHome2(long userId, RequestCallback2 callback) {
        String tag = "获取个人主页信息";
        TLDCPersonaRequest bean = new TLDCPersonaRequest(AppConfig3.INSTANCE.getMUserId2(), userId);
        // A non-positive current user id means no request and no callback. The target id is not
        // checked.
        if (bean.getUserId() <= 0) return;
        DebugLog.info(tag + bean.toString());
        RetrofitHelper.INSTANCE.service()
                .getPersonaHome(bean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleDataResultLogged(tag, callback, result), e -> handleErrorLogged(tag, callback, e));
    }

    /**
     * The error toast is applied only to a non-null result. Dispatching still happens even when
     * the result is null.
     */
    private static void handleReqToastResult(Activity activity, RequestCallback2 callback, String tag, int i, TLDCHttpResult result) throws Exception {
        if (result != null) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), activity, result.getMsg());
        }
        ResultDispatcher.dispatchWithPosition(result, callback, tag, null, null, i);
    }


    private static void notifyResultNullable3(RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * Passes neither the result nor the throwable on, so the callback sees only obj and i. The
     * error text goes only to the log.
     */
    private static void logErrorWithPosition3(String tag, RequestCallback2 callback, Object obj, int i, Throwable e) throws Exception {
        DebugLog.info(tag + "结果：" + e.getMessage());
        ResultDispatcher.dispatchWithPosition(null, callback, tag, null, obj, i);
    }

    @SuppressLint("CheckResult")
    public static void getUserPackage2(Object obj, RequestCallback2 callback) {
        String tag = "获取用户背包信息";
        long userId = AppConfig3.INSTANCE.getMUserId2();
        // Checked before the request bean is built. When not logged in, the callback is never
        // called.
        if (userId <= 0) return;
        TLDCUserId user = new TLDCUserId(userId);
        DebugLog.info(tag + user.toString());
        RetrofitHelper.INSTANCE.service()
                .getUserPackage(user)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handlePackageResult(callback, tag, obj, result), e -> handlePackageError(callback, tag, obj, e));
    }

    @SuppressLint("CheckResult")
    public static void submitRealNameAuth(TLDCAliSdkRequest request, RequestCallback2 callback) {
        String tag = "阿里云实名认证：";
        // A null request throws here. A non-positive user id skips the call silently.
        if (request.getUserId() <= 0) return;
        // Taken after the id check, so the duration starts only for requests that are actually
        // sent.
        long startTime = System.currentTimeMillis();
        DebugLog.info(tag + "参数请求：" + request.toString());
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
     * The callback is dispatched before the flag is cached, so a callback reading CacheData does
     * not see this result yet. The data must be a TLDCUserStartApp or null, otherwise the cast
     * throws.
     */
    private static void handleStartAppResult(String tag, RequestCallback2 callback, TLDCHttpResult2 result2) throws Exception {
        DebugLog.debug(tag + result2.getCode() + " " + result2.toString());
        BarResultDispatcher.dispatch(result2, callback, tag, null);
        TLDCUserStartApp bean = (TLDCUserStartApp) result2.getData();
        // Only ever sets the flag to true. A false reportLog leaves an earlier value in place.
        if (bean != null && bean.getReportLog()) {
            CacheData.INSTANCE.setReportLogData(true);
        }
    }

    /**
     * Null results are dropped without notifying the callback.
     */
    private static void notifyResultFinal(RequestCallback2 callback, TLDCHttpResult result) throws Exception {
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    @SuppressLint("CheckResult")
    public static void requestQuestion2(TLDCImQuestionRequest request, Object obj, int i, RequestCallback2 callback) {
        String tag = "问答信息";
        DebugLog.debug(tag + request.toString());
        RetrofitHelper.INSTANCE.service()
                .requestQuestion(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleCodedResultAlt(tag, callback, obj, i, result), e -> handleErrorWithCodeAlt2(tag, callback, obj, i, e));
    }

    @SuppressLint("CheckResult")
    public static void initApp(RequestCallback2 callback) {
        String tag = "应用启动初始化";
        // The channel and version are fixed literals sent unchanged with the stored user id. No
        // user-id check is made, so this also runs before login.
        TLDCAppInitRequest request = new TLDCAppInitRequest(AppConfig3.INSTANCE.getMUserId2(), "uio_fjjy_yyb", "4.0.3");
        DebugLog.info(tag + request.toString());
		RetrofitHelper.INSTANCE.service()
                .appInit(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onGenericSuccessDebug(tag, callback, result), e -> onGenericErrorLog(tag, callback, e));
    }


}
