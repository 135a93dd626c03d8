package app.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import callback.ListCallback;
import app.chat.ImLog;
import com.jaltavel.baselibrary.bean.TLDCCancelFollow;
import com.jaltavel.baselibrary.bean.TLDCFindPicOrVideo;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCHelloData;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCLiveAct;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveNotPassRequest;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCMyPropBean;
import com.jaltavel.baselibrary.bean.TLDCMyPropBeanInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCRechargeData;
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest;
import com.jaltavel.baselibrary.bean.TLDCSendChatUpUser2;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import dialog.LoadingDialogManager;
import java.util.List;
import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ToastUtils;
import media.UserSession;
import app.push.VipCenterManager;

import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static request helpers. Each public method builds a request body, logs it under a Chinese tag,
 * subscribes, and hands the result or error to a private handler. Most handlers then forward it
 * through CallbackDispatcher.
 */
public class ApiRequests {

    // 评论请求是否进行中
    private static boolean isCommenting;

    //获取H5链接
    public static d9.b_2 loadH5Url(final Activity activity, long toUserId,
                                   final RequestCallback2 callback) {
        // A non-positive target id sends nothing and returns null. Callers that keep the returned
        // subscription must allow for null.
        if (toUserId <= 0L) {
            return null;
        }
        String tag = "获取H5链接";
        TLDCUserId id = new TLDCUserId(toUserId);

        DebugLog.logInfoWithTag(tag, "--请求参数--" + id);
        // No retryWhen here, unlike most methods below, so the first network error goes straight
        // to showAlertDialog. The subscription is returned so the caller can dispose it.
        return RetrofitHelper.INSTANCE.service().getHtmlUrl(id)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(homeList -> handleActivityResult(
                        tag, activity, callback, homeList),
                        throwable -> showAlertDialog(activity, callback, tag, throwable));
    }

    private static void onDeliverSuccess(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo(tag + "请求结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onSuccess(RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        // A null result calls nothing on the callback, so the caller is left without a success or
        // failure call.
        if (result != null) {
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }
    }

    private static void handleReqFindPassResult4Request(String tag, RequestCallback2 callback, Object extra, int index,
                                                         TLDCHttpResult result) throws Exception{
        ImLog.log("上报礼物状态：成功");
        DebugLog.logFlow(tag + result.toString());
        // A non-zero code shows the server message as a toast. The dialog is only tried when the
        // code is 0 and getK() is non-empty.
        if (result.getCode() != 0) {
            ToastUtils.showMessage(result.getMsg());
        } else if (result.getData() != null && !TextUtils.isEmpty(((TLDCGold)result.getData()).getK())){
            DebugLog.logInfo(tag + "取消在线对他隐身弹框");
            new VipCenterManager().showCancelHideDialog(ActivityStack.getMainActivity(), ((TLDCGold)result.getData()).getK());
        }

        // Dispatched whatever the code was, so the callback also sees failed results after the
        // toast.
        CallbackDispatcher.dispatchIndexed(result, callback, tag, null, extra, index);
    }

    private static void dispatchError(RequestCallback2 callback, Throwable error) throws Exception{
        // A null error is ignored entirely: no callback and no toast. The same holds for the other
        // error helpers that check for null.
        if (error != null) {
        CallbackDispatcher.dispatch(null, callback, "", error, null);
        AppUtil.showToast(error.getMessage());
    }
    }

    private static void handleErrorWithCallbackWithObj(RequestCallback2 callback, String tag, Throwable error) throws Exception{
        if (error != null) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
        AppUtil.showToast(error.getMessage());
    }
    }

    @SuppressLint("CheckResult")
    public static void sendBatchAccostMessages(final Object handlerName, TLDCSendChatUpUser2 user2, final RequestCallback2 callback) {
        String tag = "男号缘分搭讪-发送消息（批量）";
        DebugLog.logFlow(tag + user2.toString());
        // With retryWhen(RetryWithDelay), the error consumer only runs once the retry policy stops
        // resubscribing. A transient failure may therefore resend the batch.
        RetrofitHelper.INSTANCE.service().quickAccostToUserByMan(user2)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(homeList -> handleHelloResult(callback, tag, handlerName, homeList),
                        throwable -> dismissLoadingOnError(callback, tag, handlerName, throwable));

    }

    /**
     * The subscription is discarded, hence the lint suppression. This request cannot be cancelled
     * once started, and the same applies to every void method below.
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
                .subscribe(TLDCHttpResult -> deliverResult(callback, tag,
                        data, TLDCHttpResult),
                        throwable -> logFault(callback, tag, data,
                                throwable));
    }

    private static void handleErrorWithCallback(RequestCallback2 callback, Throwable err) throws Exception{
        if (err != null) {
        CallbackDispatcher.dispatch(null, callback, "", err, null);
        AppUtil.showToast(err.getMessage());
    }
    }

    private static void dispatchSuccessWithCallback(String name, RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        // Dismissed before any check so the loading dialog closes on success, failure and a null
        // result alike.
        LoadingDialogManager.getInstance().dismiss();
        DebugLog.logFlow(name + "_" + result);
        // Success needs code 0, a non-null callback and, at 148, non-null data. A code-0 result
        // with null data calls neither onSuccess nor onFail.
        if (result != null && result.getCode() == 0 && callback != null) {
            Object ret = result.getData();
            String str = result.getMsg();
            int code = result.getCode();
            DebugLog.logFlow(name + "_" + ret + "_" + str + "_" + code);
            if (ret != null) {
                callback.onSuccess(ret, str, code, 0);
            }
        } else {
            // A null result or a null callback reports nothing.
            if (result != null && callback != null) {

                callback.onFail(result.getMsg(), result.getCode(), 0);
            }
        }
    }

    private static void handleReqHelloResult(RequestCallback2 callback, String tag, Object extra, int index, TLDCHttpResult result)
            throws Exception{
        // 处理请求结果
        if (result != null) {
        if (result.getCode() != 0) {

            // Non-zero codes go to dealError with the main activity rather than a plain toast.
            SettingUtil.INSTANCE.dealError(result.getCode(), ActivityStack.getMainActivity(), result.getMsg());

        } else {

            if (result.getData() != null){
                if (!TextUtils.isEmpty(((TLDCHelloData)result.getData()).getA())){
                    new VipCenterManager().showCancelHideDialog(ActivityStack.getMainActivity(), ((TLDCHelloData)result.getData()).getA());
                }
            }

        }

    }

        // Runs for success, failure and null results, carrying the caller's extra and index
        // through unchanged.
        CallbackDispatcher.dispatchIndexed(result, callback, tag, null, extra, index);
    }

    private static void logToastSuccess(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo(tag + "--成功结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    @SuppressLint("CheckResult")
    public static void loadDailyAccostUsers(int showDialog, Object extra, RequestCallback2 callback) {
        // showDialog is part of the tag so the log lines of the two modes can be told apart.
        String tag = "男号获取每日缘分列表--是不是弹框--" + showDialog;
        TLDCQuickAccostRequest request = new TLDCQuickAccostRequest(AppUtils.getCurrentUserId(), showDialog);
        DebugLog.logFlow(tag + request.toString());
        RetrofitHelper.INSTANCE.service().getQuickAccostUserManV2(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> dismissLoadingOnSuccess(callback, tag, extra, result),
                        throwable -> dismissLoadingOnErrorAlt(callback, tag, extra, throwable));
    }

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
                .subscribe(TLDCHttpResult -> onActivityResult(activity, callback, tag, TLDCHttpResult),
                        throwable -> handleActivityError(activity, callback, tag, throwable));

    }

    @SuppressLint("CheckResult")
    //爱情入口
    public static void loadLoveStoryEntry( final RequestCallback2 callback) {

        String tag = "爱情入口数据";
        TLDCLoveStoryEnterInfoRequest request = new TLDCLoveStoryEnterInfoRequest(
                AppUtils.getCurrentUserId(), 1, 2);
        // No request is sent and the callback is never called when getA() is not positive.
        if (request.getA() <= 0L) {
            return;
        }
        DebugLog.logFlow(tag + "--成功结果= " + request);
        DebugLog.logFlow(tag + request.toString());
        RetrofitHelper.INSTANCE.service().getLoveStoryEnterInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(TLDCHttpResult -> logSuccessResult3(tag, callback, TLDCHttpResult),
                        throwable -> logErrorMessage2(tag, callback, throwable));
    }

    // 评论超时
    private static void onCommentTimeout() {
        // Without this reset, a comment whose reply never arrives would keep isCommenting set.
        isCommenting = false;
        ToastUtils.showMessage("评论超时");
    }

    private static void dispatchIfPresent(RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void handleLiveActResult(String tag, RequestCallback2 callback, Object extra, int index,
                                            TLDCHttpResult result) throws Exception{
        DebugLog.logPrint(tag + "成功:" + result);
        // Null results fall through both branches and are only dispatched.
        if (result != null && result.getCode() != 0) {
            // Codes 9 and 10 go to dealError. Other non-zero codes toast only when the message is
            // non-empty, so an empty message fails silently apart from the dispatch.
            if (result.getCode() != 9 && result.getCode() != 10) {
                if (!TextUtils.isEmpty(result.getMsg())) {
                    ToastUtils.showMessage(result.getMsg());
                }
            } else {
                DebugLog.logPrint(tag + "成功:error");
                SettingUtil.INSTANCE.dealError(result.getCode(), com.blankj.utilcode.util.a_2.b(), result.getMsg());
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
        // Dispatched for every outcome, including a null result.
        CallbackDispatcher.dispatchIndexed(result, callback, tag, null, extra, index);
    }

    private static void logToastError(String str, RequestCallback2 callback,
                                    Throwable throwable) throws Exception {
    DebugLog.logInfo(str + "--异常= " + throwable.getMessage());
    CallbackDispatcher.dispatch(null, callback, str, throwable, null);
}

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
                .subscribe(TLDCHttpResult -> dispatchResult(callback, tag,
                        data, TLDCHttpResult),
                        throwable -> dispatchErrorWithObject(callback, tag, data,
                                throwable));
    }

    /**
     * Returns the subscription so the caller can dispose the background wait. There is no retry
     * here, so the first error reaches callbackFailure.
     */
    public static d9.b_2 waitQuickMatchInBackground(TLDCLongLongRequest request, CallbackInt callbackInt) {
        return RetrofitHelper.INSTANCE.service().backgroundWaitQuickMatch(request)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(result -> callbackOnSuccess(callbackInt, result),
                        throwable -> callbackFailure(callbackInt, throwable));
    }

    @SuppressLint("CheckResult")
    public static void loadLoveStoryNotPassInfo(long storyId, RequestCallback2 callback) {
        String tag = "获取未通过投稿信息_";
        TLDCLoveNotPassRequest request = new TLDCLoveNotPassRequest(UserSession.instance.getUserId(), storyId);
        DebugLog.logFlow(tag + request);
        RetrofitHelper.INSTANCE.service().getLoveStoryNotPassInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logResultAlt(tag, callback, result),
                        throwable -> logErrorDetail(tag, callback, throwable));
    }

    private static void handleCommentResult(String tag, Runnable runnable, RequestCallback2 callback,
                                            TLDCHttpResult result) throws Exception{
        // result is dereferenced with no null check, so it must be non-null here.
        DebugLog.logFlow(tag + "返回结果：" + result.toString());
        // Clears the flag and removes the pending runnable from the main handler, so the timeout
        // path cannot run after a reply has arrived. Both happen before the code check, so
        // failures reset the flag too.
        isCommenting = false;
        ActivityStack.mainHandler.removeCallbacks(runnable);
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ActivityStack.getMainActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void dispatchErrorWithToast(RequestCallback2 callback, Throwable error) throws Exception{
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    private static void onTvWallInfo(RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo("获取电视墙展示信息:" + result.getCode() + " " + result.toString());
        // Delivers to onSuccess whatever the code is. result and callback must both be non-null.
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    private static void dealErrorWithCallbackWithObj(String tag, RequestCallback2 callback, Object obj, int index,
                                                     Throwable err) throws Exception{
        // 处理错误结果回调
        DebugLog.logFlow(tag + "_失败");
        CallbackDispatcher.dispatchIndexed(null, callback, tag, err, obj, index);
    }

    private static void dispatchNonNullResult(RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void logSuccessData(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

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

    public static d9.b_2 loadPerfectInfoBar(RequestCallback2 callback) {
        String tag = "获取完善资料";
        TLDCUserId id = new TLDCUserId(UserSession.instance.getUserId());
        // Same guard as loadH5Url: with a non-positive id, null is returned and nothing is sent.
        if (id.getA() <= 0L) {
            return null;
        }
        return RetrofitHelper.INSTANCE.service().getPerfectInfoBar(id)
                .subscribeOn(y9.a_2.b())
                .observeOn(c9.a_2.a())
                .subscribe(result -> onGenericSuccess(tag, callback, result),
                        throwable -> onGenericError(tag, callback, throwable));
    }

    private static void handleCommentError(Runnable runnable, RequestCallback2 callback, String tag,
                                           Throwable error) throws Exception{
        // Same order as the result handler: reset the flag and cancel the timeout runnable before
        // dispatching, so a late timeout cannot follow an error.
        isCommenting = false;
        ActivityStack.mainHandler.removeCallbacks(runnable);
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void dispatchWithDelivery(RequestCallback2 callback, TLDCHttpResult2 result) throws Exception {
        if (result != null) {
            // TLDCHttpResult2 goes through BarResultDispatcher, not CallbackDispatcher. A null
            // result is dropped without a callback.
            BarResultDispatcher.dispatch(result, callback, "", null);
        }
    }

    private static void handleReqNotFound(String tag, RequestCallback2 callback, Object extra, int index,
                                 TLDCHttpResult result) throws Exception{
        DebugLog.logPrint("点击亲密度图标5");
        DebugLog.logFlow(tag + "结果：" + result.toString());
        CallbackDispatcher.dispatchIndexed(result, callback, tag, null, extra, index);
    }

    private static void toastAndDispatchError(RequestCallback2 callback, Throwable error) throws Exception{
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    private static void logErrorWithCallback(String str, RequestCallback2 callback,
                                           Throwable th) throws Exception {
    DebugLog.logInfo(str + "--异常= " + th.getMessage());
    CallbackDispatcher.dispatch(null, callback, str, th, null);
}

    @SuppressLint("CheckResult")
    public static void requestServerTime(Object extra, int index, RequestCallback2 callback) {
        String tag = "获取服务器时间";
        DebugLog.logFlow(tag + "_");
        RetrofitHelper.INSTANCE.service().requestServerTime(new TLDCTest(UserSession.instance.getUserId()))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onPagedSuccess(tag, callback, extra, index, result),
                        throwable -> onPagedError(tag, callback, extra, index, throwable));
    }

    private static void logSuccessResult(String tag, RequestCallback2 callback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo(tag + "--成功结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void dispatchBarError(RequestCallback2 callback, Throwable error) throws Exception{
        if (error != null) {
            BarResultDispatcher.dispatch(null, callback, "", error);
        }
    }

    private static void deliverPropList(String tag, ListCallback listCallback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        // A null data object and a null list both end in onFail with the same "暂无数据" message. An
        // empty list is still passed to onListLoaded.
        TLDCMyPropBean data = (TLDCMyPropBean) result.getData();
        if (data != null) {
            List<TLDCMyPropBeanInfo> propList = data.getA();
            if (propList != null) {
                listCallback.onListLoaded(propList);
            } else {
                listCallback.onFail("暂无数据");
            }
        } else {
            listCallback.onFail("暂无数据");
        }
    }

    private static void handleIntimacyError(String tag, RequestCallback2 callback, Object extra, int index,
                                            Throwable error) throws Exception{
        DebugLog.logPrint("点击亲密度图标6");
        // error.getMessage() is read without a null check, so error must be non-null.
        DebugLog.logFlow(tag + "结果：" + error.getMessage());
        CallbackDispatcher.dispatchIndexed(null, callback, tag, error, extra, index);
    }

    private static void onHuaweiAuthResult(RequestCallback2 callback, String tag, Object extra,
                                           TLDCHttpResult result) throws Exception{
        DebugLog.logFlow("h华为授权失败:" + result.toString());
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void deliverList(String tag, ListCallback listCallback, TLDCHttpResult result) throws Exception{
        DebugLog.logInfo(tag + "--成功结果= " + result.getData());
        // Unchecked cast of the data to List. Null data reaches onListLoaded as null rather than
        // as onFail.
        listCallback.onListLoaded((List) result.getData());
    }

    @SuppressLint("CheckResult")
    //获取首页标签
    public static void loadHomeTabs(final long userId,final Object data,  final RequestCallback2 callback) {
        final String tag = "获取首页标签";
        TLDCUserId findReq = new TLDCUserId(userId);
        RetrofitHelper.INSTANCE.service().getHomeTableList(findReq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(TLDCHttpResult -> dispatchResultTagged(callback, tag, data, TLDCHttpResult),
                        throwable -> dispatchErrorTagged(callback, tag, data, throwable));
    }

    @SuppressLint("CheckResult")
    //取消关注
    public static void cancelFollow2(final Activity activity,
                                     TLDCCancelFollow cancelReq,
                                     final int from,
                                     final RequestCallback2 callback) {
        final String tag = "取消关注";
        // from travels with both the result and the error handler, so the caller can tell which
        // entry point triggered the unfollow.
        RetrofitHelper.INSTANCE.service().cancelFollow(cancelReq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(TLDCHttpResult -> handleReqToastResult(activity, callback, tag, from, TLDCHttpResult),
                        throwable -> dispatchErrorWithCode(callback, tag, from,
                                throwable));
    }
}
