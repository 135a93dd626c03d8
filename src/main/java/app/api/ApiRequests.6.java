package app.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import app.media.ActivityStack;
import app.media.AppConfig3;
import app.media.AppPrefs;
import app.media.BooleanStore;
import app.media.DebugLog;
import com.jaltavel.baselibrary.bean.TLDCBannerRequest;
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCFollow;
import com.jaltavel.baselibrary.bean.TLDCH5menuResult;
import com.jaltavel.baselibrary.bean.TLDCHelloCfgReq;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCModifyUserInfo;
import com.jaltavel.baselibrary.bean.TLDCMyDressEditRequest;
import com.jaltavel.baselibrary.bean.TLDCMyInfo;
import com.jaltavel.baselibrary.bean.TLDCNoticeAuthRequest;
import com.jaltavel.baselibrary.bean.TLDCRespondOnlineUserList;
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo;
import com.jaltavel.baselibrary.bean.TLDCTopicReq;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.bean.TLDCUserInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import dialog.LoadingDialogManager;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

public class ApiRequests {

    // Cleared when the request guarded by a timeout runnable finishes
    private static boolean likeBusy;

    /**
     * Clears the busy flag and cancels the pending timeout runnable before showing the toast and
     * dispatching. This way the timeout cannot fire for a request that has already answered, and
     * the callback sees the flag already cleared.
     */
    private static void onBusyRequestResult(Runnable runnable, String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        likeBusy = false;
        ActivityStack.mainHandler.removeCallbacks(runnable);
        AppUtil.showToast(tldcHttpResult.getMsg());
        DebugLog.logFlow(tag + "返回结果：" + tldcHttpResult.toString());
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    /**
     * Forwards extra and index so the callback can tell which of several parallel requests
     * answered.
     */
    private static void onIndexedResult(String tag, ApiCallback apiCallback, Object extra, int index, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logFlow(tag + "结果：" + tldcHttpResult.toString());
        ResultDispatcher.dispatchIndexed(tldcHttpResult, apiCallback, tag, null, extra, index);
    }

    /**
     * The returned subscription is discarded, so this request cannot be cancelled by the caller.
     * Errors pass through RetryWithDelay before they reach the error handler. The same applies to
     * the other void methods that use retryWhen.
     */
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
     * Returns null without sending anything when the user id is 0 or below, so callers must
     * null-check the returned subscription. In that case the callback is never invoked. There is
     * no retryWhen here, so a failure goes straight to the error handler.
     */
    public static d9.b_2 requestSwitchConfig(Object extra, ApiCallback apiCallback) {
        TLDCUserId userId = new TLDCUserId(AppConfig3.INSTANCE.getUserId());
        if (userId.getA() <= 0L) {
            return null;
        }
        DebugLog.logFlow("功能入口开关配置" + userId.toString());
        return RetrofitHelper.INSTANCE.service().switchConfig(userId)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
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
     * Takes the same cleanup path as the success handler, so a failed request also releases the
     * busy flag and drops its timeout. Unlike the success path, it shows no toast.
     */
    private static void onBusyRequestError(Runnable runnable, ApiCallback apiCallback, String tag, Throwable throwable) throws Exception {
        likeBusy = false;
        ActivityStack.mainHandler.removeCallbacks(runnable);
        ResultDispatcher.dispatch(null, apiCallback, tag, throwable, null);
    }

    private static void handleGeneric(String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + tldcHttpResult.toString());
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    /**
     * A null throwable does nothing, with no dispatch and no toast. The callback is notified
     * before the toast is shown.
     */
    private static void notifyError(ApiCallback apiCallback, String tag, Throwable throwable) throws Exception {
        if (throwable != null) {
            ResultDispatcher.dispatch(null, apiCallback, tag, throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * Passes null as the throwable, so the callback gets neither a result nor an error. Use
     * onIndexedError when the throwable must reach the callback.
     */
    private static void onIndexedFailure(String tag, ApiCallback apiCallback, Object extra, int index, Throwable throwable) throws Exception {
        DebugLog.logFlow(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchIndexed(null, apiCallback, tag, null, extra, index);
    }

    /**
     * A nonzero code shows an error toast, but the result is still dispatched, so the callback
     * must check the code itself.
     */
    private static void onTopicListResult(String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + tldcHttpResult.toString());
        if (tldcHttpResult.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(tldcHttpResult.getCode(), com.blankj.utilcode.util.a_2.b(),
                    tldcHttpResult.getMsg());
        }
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    /**
     * There is no user id guard here, so the request is sent even when the id is 0 or below. extra
     * and index are handed back to the callback unchanged.
     */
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
        // A user id of 0 or below returns before any request is made, and the callback is never
        // invoked.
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

    /**
     * Returns the subscription created by subscribeGeneric, so the caller can dispose it.
     */
    public static d9.b_2 getUserAuthInfo2(ApiCallback apiCallback) {
        TLDCH5menuResult h5menu = new TLDCH5menuResult(AppConfig3.INSTANCE.getUserId());
        return subscribeGeneric(RetrofitHelper.INSTANCE.service().getUserAuthInfo(h5menu), apiCallback);
    }

    private static void logAndDispatchResult(String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + tldcHttpResult.toString());
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    /**
     * Always reports 0 to the callback, whatever code the result carries.
     */
    private static void toastAndCallback(CallbackInt callbackInt, TLDCHttpResult2 tldcHttpResult) throws Exception {
        AppUtil.showToast(tldcHttpResult.getMsg());
        callbackInt.onBack(0);
    }

    /**
     * A null result is tolerated here and is still dispatched. The data is cast to
     * TLDCRespondOnlineUserList, so this handler only fits the online user list response.
     */
    private static void onOnlineUserListResult(String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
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
     * The same user id guard applies and returns null. The index is passed through unchanged so
     * the caller can match the response to the slot that asked for it.
     */
    @SuppressLint("CheckResult")
    public static d9.b_2 requestHelloContentCfg(int index, int type, ApiCallback apiCallback) {
        AppConfig3 config = AppConfig3.INSTANCE;
        if (config.getUserId() <= 0L) {
            return null;
        }
        TLDCHelloCfgReq cfgReq = new TLDCHelloCfgReq(config.getUserId(), type);
        DebugLog.logFlow("自定义招呼列表(审核过的)请求_new_参数请求：" + cfgReq);
        return RetrofitHelper.INSTANCE.service().myHelloContentCfg(cfgReq)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        tldcHttpResult -> onHelloContentCfgResult("自定义招呼列表(审核过的)请求_new_", apiCallback, index, tldcHttpResult),
                        throwable -> onHelloContentCfgError("自定义招呼列表(审核过的)请求_new_", apiCallback, index, throwable));
    }

    @SuppressLint("CheckResult")
    public static void requestTask(ApiCallback apiCallback) {
        TLDCUserId userId = new TLDCUserId(AppConfig3.INSTANCE.getUserId());
        if (userId.getA() <= 0L) {
            return;
        }
        DebugLog.logInfo("获取任务信息请求:" + userId.toString());
        RetrofitHelper.INSTANCE.service().requestTask(userId)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        tldcHttpResult -> onTaskResult("获取任务信息", apiCallback, tldcHttpResult),
                        throwable -> onTaskError(apiCallback, "获取任务信息", throwable));
    }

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
     * Logs the elapsed time in milliseconds since startTime. For example, a startTime taken 350 ms
     * before the response logs 350. extra is forwarded to the callback.
     */
    private static void onTimedResult(long startTime, ApiCallback apiCallback, String tag, Object extra, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logInfo("请求耗时0：" + (System.currentTimeMillis() - startTime));
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, extra);
    }

    /**
     * Hides the loading dialog first on this path and in onUpdateChatError, so the dialog does not
     * stay up whichever way the request ends. A nonzero code also shows an error toast against the
     * main activity before dispatch.
     */
    private static void onUpdateChatResult(String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        LoadingDialogManager.getInstance().hideLoading();
        DebugLog.logTag(tag,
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

    /**
     * Returns null for a user id of 0 or below. pageNo is sent exactly as given.
     */
    @SuppressLint("CheckResult")
    public static d9.b_2 requestTopicList(int pageNo, ApiCallback apiCallback) {
        AppConfig3 config = AppConfig3.INSTANCE;
        if (config.getUserId() <= 0L) {
            return null;
        }
        TLDCTopicReq topicReq = new TLDCTopicReq(config.getUserId(), pageNo);
        DebugLog.logFlow("话题广场列表：参数请求：" + topicReq.toString());
        return RetrofitHelper.INSTANCE.service().topicList(topicReq)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(
                        tldcHttpResult -> onTopicListResult("话题广场列表：", apiCallback, tldcHttpResult),
                        throwable -> onTopicListError(apiCallback, "话题广场列表：", throwable));
    }

    /**
     * backgroundRequest runs on a new plain thread, not the main thread, so anything it calls must
     * not touch views directly.
     */
    @SuppressLint("CheckResult")
    public static void startBackgroundRequest(ApiCallback apiCallback) {
        new Thread(() -> backgroundRequest(apiCallback)).start();
    }

    private static void handleLoggedResult(String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logFlow(tag + "返回结果：" + tldcHttpResult.toString());
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    private static void onDataResult(String tag, ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logInfo(tag + "--成功结果= " + tldcHttpResult.getData());
        ResultDispatcher.dispatch(tldcHttpResult, apiCallback, tag, null, null);
    }

    /**
     * Saves the first login time, the review user flag and the teen mode setting before
     * dispatching, so the callback reads the updated values. They are written only when the code
     * is 0 and data is present. Any other result leaves them as they were.
     */
    private static void onUserInfoResult(String tag, ApiCallback apiCallback, Object extra, int index, TLDCHttpResult tldcHttpResult) throws Exception {
        DebugLog.logFlow(tag + "结果：" + tldcHttpResult.toString());
        if (tldcHttpResult.getCode() == 0) {
            TLDCUserInfo data = (TLDCUserInfo) tldcHttpResult.getData();
            if (data != null) {
                AppPrefs prefs = AppPrefs.INSTANCE;
                prefs.putValue("key_first_login_time", data.getM1());
                prefs.putFlag("key_is_review_user", data.isReviewUser());
                BooleanStore.INSTANCE.setTeenModel(data.getTeenModel());
            }
        }
        ResultDispatcher.dispatchIndexed(tldcHttpResult, apiCallback, tag, null, extra, index);
    }

    private static void onUpdateChatError(String tag, ApiCallback apiCallback, Throwable throwable) throws Exception {
        LoadingDialogManager.getInstance().hideLoading();
        DebugLog.logTag(tag, "异常结果：" + throwable.getMessage());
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
        DebugLog.logTag("上报上线通知按住录语音客户端发送--计费：",
                "请求参数：" + follow);
        RetrofitHelper.INSTANCE.service().updateChatV2(follow)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        tldcHttpResult -> onUpdateChatResult("上报上线通知按住录语音客户端发送--计费：", apiCallback, tldcHttpResult),
                        throwable -> onUpdateChatError("上报上线通知按住录语音客户端发送--计费：", apiCallback, throwable));
    }

    /**
     * A null result is dropped silently and the callback is never invoked. Results are dispatched
     * with an empty tag.
     */
    private static void onSilentResult(ApiCallback apiCallback, TLDCHttpResult tldcHttpResult) throws Exception {
        if (tldcHttpResult != null) {
            ResultDispatcher.dispatch(tldcHttpResult, apiCallback, "", null, null);
        }
    }

    private static void onDataError(String tag, ApiCallback apiCallback, Throwable throwable) throws Exception {
        DebugLog.logInfo(tag + "--异常= " + throwable.getMessage());
        ResultDispatcher.dispatch(null, apiCallback, tag, throwable, null);
    }

    /**
     * Unlike onIndexedFailure, this passes the throwable through to the callback.
     */
    private static void onIndexedError(String tag, ApiCallback apiCallback, Object extra, int index, Throwable throwable) throws Exception {
        DebugLog.logFlow(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchIndexed(null, apiCallback, tag, throwable, extra, index);
    }

    /**
     * Only success reaches apiCallback. The error handler is not given the callback, so a failed
     * request never notifies the caller.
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
     * Only the state argument is filled in. Every other field of the request is left null.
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
     * Sends id and code as given, with no check on the stored user id.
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
}
