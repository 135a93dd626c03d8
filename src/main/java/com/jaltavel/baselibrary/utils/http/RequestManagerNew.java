/*
 * Wraps the app's HTTP endpoints as static helpers that start one request, or a pair of them, and
 * route the answer back to the caller. Most methods build a request bean, often stamped with the
 * current user id from AppUtils or AppConfig3, and get an Observable from
 * XRetrofitHelper.INSTANCE.service(). They run it off the main thread and hand the outcome to the
 * caller on the Android main thread. Callers receive results in several forms: XRequestBack
 * through XRequestManagerBack.callback, XRequestBack2 for two combined results, the
 * CallbackObjectStrIntInt and CallbackIntString interfaces, or only a toast. The generic helpers
 * at the end, postData, zipPostData and chainRequest, hold the shared single, zipped and
 * sequential patterns. Some success handlers also write flags into the AppConfig3 singleton; the
 * class keeps no state of its own.
 */
package com.jaltavel.baselibrary.utils.http;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.blankj.utilcode.util.LogUtils;
import com.jaltavel.baselibrary.bean.TLDCActivationReportReq;
import com.jaltavel.baselibrary.bean.TLDCCollectRequest;
import com.jaltavel.baselibrary.bean.TLDCDataLikeRequest;
import com.jaltavel.baselibrary.bean.TLDCEmoteSearchReq;
import com.jaltavel.baselibrary.bean.TLDCEventReportReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyMsgFactoryReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyReq;
import com.jaltavel.baselibrary.bean.TLDCFamilyTaskInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCFamilyTaskRewardRequest;
import com.jaltavel.baselibrary.bean.TLDCForceRecallRequest;
import com.jaltavel.baselibrary.bean.TLDCGetRedRequest;
import com.jaltavel.baselibrary.bean.TLDCGiftRequest;
import com.jaltavel.baselibrary.bean.TLDCGivePropFamilyRequest;
import com.jaltavel.baselibrary.bean.TLDCGivePropRequest;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCHttpResult2;
import com.jaltavel.baselibrary.bean.TLDCImPageInfo;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCMessageYiDunData;
import com.jaltavel.baselibrary.bean.TLDCMicSeatInfo;
import com.jaltavel.baselibrary.bean.TLDCMoreFunctionRequest;
import com.jaltavel.baselibrary.bean.TLDCPictureStatusReq;
import com.jaltavel.baselibrary.bean.TLDCPointUpload;
import com.jaltavel.baselibrary.bean.TLDCQuickTipsRequest;
import com.jaltavel.baselibrary.bean.TLDCRandomNameRequest;
import com.jaltavel.baselibrary.bean.TLDCRecallPinMessageRequest;
import com.jaltavel.baselibrary.bean.TLDCRedDotRequest;
import com.jaltavel.baselibrary.bean.TLDCRedIdList;
import com.jaltavel.baselibrary.bean.TLDCReportBugRequest;
import com.jaltavel.baselibrary.bean.TLDCRoomCreateRsp;
import com.jaltavel.baselibrary.bean.TLDCRoomFinishRep;
import com.jaltavel.baselibrary.bean.TLDCRoomIdReq;
import com.jaltavel.baselibrary.bean.TLDCRoomMicInviteReq;
import com.jaltavel.baselibrary.bean.TLDCRoomMicLockReq;
import com.jaltavel.baselibrary.bean.TLDCRoomMicMuteReq;
import com.jaltavel.baselibrary.bean.TLDCRoomMicReq;
import com.jaltavel.baselibrary.bean.TLDCSendGift;
import com.jaltavel.baselibrary.bean.TLDCSendGiftFamily;
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequestYIDUN;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCSendRedRequest;
import com.jaltavel.baselibrary.bean.TLDCSetFriendRemark;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCTopicId;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserIdReq;
import com.jaltavel.baselibrary.bean.TLDCUserInfoRequest;
import com.jaltavel.baselibrary.bean.TLDCUserSecretPaperReq;
import com.jaltavel.baselibrary.bean.TLDCWishAddRequest;
import com.jaltavel.baselibrary.bean.TLDCWishDeleteRequest;
import com.jaltavel.baselibrary.bean.TLDCWishListRequest;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.utils.http.api.ApiServiceNew;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import app.media.AppConfig3;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ToastUtils;

/**
 * Has no fields and no instance members, so callers use the static methods directly. Methods that
 * return a Disposable let the caller cancel delivery, for example when the owning screen goes
 * away. The void methods drop their subscription, so once started they run until the request
 * finishes or fails, and their callback fires whenever that happens.
 */
public class RequestManagerNew {

    /**
     * Takes no request body and forwards the string result through postData. The caller therefore
     * gets the XRequestManagerBack.callback route with an empty tag, and can dispose the returned
     * handle to stop delivery.
     */
    public static Disposable getTencentConfig(XRequestBack mHttpBack) {
        Observable<TLDCHttpResult<String>> typeObservable = XRetrofitHelper.INSTANCE.service().getTencentConfig();
        return postData(typeObservable, mHttpBack);
    }

    /**
     * 收藏或取消收藏动图表情
     */
    public static Disposable collectGifFace(String url, boolean isCancel, CallbackObjectStrIntInt callback) {
        // One bean carries the current user's id and the image URL for both adding and removing;
        // only the endpoint chosen below differs between the two cases.
        TLDCCollectRequest request = new TLDCCollectRequest(AppUtils.getUserId(), url);
        DebugLog.logFlow("收藏动态表情" + request.toString());
        Observable<? extends TLDCHttpResult2> observable;
        // isCancel picks the endpoint: true sends the request to collectDelete to drop the URL
        // from the collection, false sends it to collectGifFace to add it.
        if (isCancel) {
            observable = XRetrofitHelper.INSTANCE.service().collectDelete(request);
        } else {
            observable = XRetrofitHelper.INSTANCE.service().collectGifFace(request);
        }
        // Subscribes on an io thread and observes on the Android main thread, so both handlers,
        // and therefore callback, run on the main thread and may update views directly.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(baseRspStatusResponse -> {
                                    // A null response is reported as null data, null msg and code
                                    // 0. A network error is reported as null data, null msg and
                                    // code -1. The last
                                    // argument is always 0.
                                    if (baseRspStatusResponse != null) {
                                        callback.onCallback(baseRspStatusResponse.getData(), baseRspStatusResponse.getMsg(), baseRspStatusResponse.getCode(), 0);
                                    } else {
                                        callback.onCallback(null, null, 0, 0);
                                    }

                                }, throwable -> {
                                    callback.onCallback(null, null, -1, 0);

                                }
                        );
    }

    /**
     * 发送未接来电系统消息
     */
    public static Disposable sendMissedCallSysMsg(long userId, String content, CallbackIntString callback) {
        Observable<? extends TLDCHttpResult2> observable;
        // TLDCSetFriendRemark is reused here to carry three values in this order: the sender (the
        // current user), the target userId and the message text.
        observable = XRetrofitHelper.INSTANCE.service().sendMissedCallSysMsg(new TLDCSetFriendRemark(AppUtils.getUserId(),
                userId,
                content)
        );
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(baseRspStatusResponse -> {
                                    // Any non-null response goes to callback with its code and
                                    // message, whether or not the code means success, and the same
                                    // message is then shown as a toast. The data field of the
                                    // response is not used.
                                    if (baseRspStatusResponse != null) {
                                        callback.onCallback(baseRspStatusResponse.getCode(), baseRspStatusResponse.getMsg());
                                        ToastUtils.showMessage(baseRspStatusResponse.getMsg());
                                    }
                                }, throwable -> {
                                    // On a network error callback is not invoked; only the
                                    // throwable's message is shown as a toast, so a caller waiting
                                    // on callback hears nothing in that case.
                                    if (throwable != null) {
                                        ToastUtils.showMessage(throwable.getMessage());
                                    }

                                }
                        );
    }

    /**
     * 亲密度查询
     */
    @SuppressLint("CheckResult")
    public static Disposable getIntimacy(long userId, CallbackObjectStrIntInt callback) {
        Observable<? extends TLDCHttpResult2> getIntimacy;
        // The current user and userId are packed into one TLDCLongLongRequest, current user first,
        // and sent to the intimacy query endpoint.
        TLDCLongLongRequest request = new TLDCLongLongRequest(AppUtils.getUserId(), userId);
        DebugLog.logFlow("获取亲密度" + request.toString());
        getIntimacy = XRetrofitHelper.INSTANCE.service().getIntimacy(request);

        return getIntimacy
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(baseRspStatusResponse -> {
                                    // Responses are mapped the same way as in collectGifFace. The
                                    // error handler is empty, though, so callback is not called at
                                    // all when the request fails.
                                    if (baseRspStatusResponse != null) {
                                        callback.onCallback(baseRspStatusResponse.getData(), baseRspStatusResponse.getMsg(), baseRspStatusResponse.getCode(), 0);
                                    } else {
                                        callback.onCallback(null, null, 0, 0);
                                    }
                                }, throwable -> {

                                }
                        );
    }

    /**
     * 上报错误日志
     */
    @SuppressLint("CheckResult")
    public static void reportBug(String errTitle, String errMsg) {
        // Starts from the raw message and prefixes the logged-in user id only when one is known.
        // With user id 42 and errMsg "boom" the server gets "userId:42,boom"; with an id of 0 or
        // below it gets "boom" unchanged.
        String err = errMsg;
        long userId = AppConfig3.INSTANCE.getMUserId2();
        if (userId > 0) {
            err = "userId:" + userId + "," + errMsg;
        }
        Observable<TLDCHttpResult<Object>> reportBug;
        TLDCReportBugRequest request = new TLDCReportBugRequest(errTitle, err);
        DebugLog.logFlow("添加备注昵称" + request.toString());
        reportBug = XRetrofitHelper.INSTANCE.service().reportBug(request);

        // The subscription is neither returned nor stored, and the outcome is only logged.
        // retryWhen resubscribes to the request, which sends the report again, for as long as
        // RetryWithDelay allows. The error branch runs only once that policy passes the error
        // through.
        reportBug
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DebugLog.logInfo("添加备注昵称" + "--成功结果= " + result.getData());
                }, throwable -> {
                    DebugLog.logInfo("添加备注昵称" + "--异常= " + throwable.getMessage());
                });
    }

    /**
     * Sends the current user and targetId in a TLDCLongLongRequest and routes the answer through
     * XRequestManagerBack.callback: the result with a null throwable on success, a null result
     * with the throwable on failure. No Disposable is returned, so mHttpBack is called whenever
     * the request finishes, even after the caller has moved on.
     */
    @SuppressLint("CheckResult")
    public static void requestVideoShow(long targetId, XRequestBack mHttpBack) {
        Observable<TLDCHttpResult<String>> observable;
        TLDCLongLongRequest videoRequest = new TLDCLongLongRequest(AppUtils.getUserId(), targetId);
        DebugLog.logPrint("视频秀的视频地址：" + videoRequest);
        observable = XRetrofitHelper.INSTANCE.service().videoShow(videoRequest);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    DebugLog.logPrint("视频秀的视频地址,结果：" + result);
                    XRequestManagerBack.callback(result, mHttpBack, "视频秀", null, null);
                }, throwable -> {
                    DebugLog.logPrint("视频秀的视频地址：" + "error");
                    XRequestManagerBack.callback(null, mHttpBack, "视频秀", throwable, null);
                });
    }


    /**
     * 礼物列表接口
     */
    @SuppressLint("CheckResult")
    public static Disposable requestGiftListNew(int type, long targetId, XRequestBack mHttpBack) {
        Observable<? extends TLDCHttpResult<?>> baseRspObservable;

        // Takes the user id from AppConfig3 rather than AppUtils.getUserId(), and sends it
        // together with targetId.
        TLDCGiftRequest request = new TLDCGiftRequest(AppConfig3.INSTANCE.getMUserId2(), targetId);
        baseRspObservable = XRetrofitHelper.INSTANCE.service().giftList(request);
        // type is not sent to the server. It is handed back through the six-argument
        // XRequestManagerBack.callback on both paths. The error path is reached only after
        // RetryWithDelay stops resubscribing.
        return baseRspObservable
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DebugLog.logFlow("获取礼物信息" + "结果：" + result.toString());
                    XRequestManagerBack.callback(result, mHttpBack, "获取礼物信息", null, null, type);
                }, throwable -> {
                    DebugLog.logFlow("获取礼物信息" + "结果：" + throwable.getMessage());
                    XRequestManagerBack.callback(null, mHttpBack, "获取礼物信息", throwable, null, type);
                });
    }

    /**
     * 上报礼物接口
     */
    @SuppressLint("CheckResult")
    public static void reportGift(TLDCSendGift request, TLDCSendGiftFamily requestFamily, Object obj, int type, XRequestBack mHttpBack) {
        // Endpoint choice: a non-null requestFamily always wins over request. In that case type 0
        // selects sendGiftFamily and any other value selects sendGiftLantaRen. Only when
        // requestFamily is null is the single-user bean sent through sendGift.
        ApiServiceNew service = XRetrofitHelper.INSTANCE.service();
        Observable<TLDCHttpResult<Object>> observable;
        if (requestFamily != null) {
            if (type == 0) {
                observable = service.sendGiftFamily(requestFamily);
            } else {
                observable = service.sendGiftLantaRen(requestFamily);
            }
        } else {
            observable = service.sendGift(request);
        }

        // obj and type are passed unchanged to the callback on both paths. Because retryWhen
        // resubscribes to the request Observable, every retry that RetryWithDelay permits issues
        // the send call again.
        observable.compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DebugLog.logFlow("上报礼物状态：成功");
                    DebugLog.logFlow("上报礼物信息--new" + result.toString());
                    XRequestManagerBack.callback(result, mHttpBack, "上报礼物信息--new", null, obj, type);
                }, throwable -> {
                    XRequestManagerBack.callback(null, mHttpBack, "上报礼物信息--new", throwable, obj, type);
                });

    }

    /**
     * 发送心跳
     */
    public static Disposable heartbeat(long roomId) {
        // Sends only the room id and passes null as mHttpBack to postData, so the result or error
        // still goes through XRequestManagerBack.callback, but with no caller callback attached.
        Observable<TLDCHttpResult<Object>> observable = XRetrofitHelper.INSTANCE.service().heartbeat(new TLDCRoomIdReq(roomId));
        return postData(observable, null);
    }

    /**
     * 上麦
     */
    public static Disposable micRoomTak(TLDCRoomMicReq request, XRequestBack mHttpBack) {
        // Forwards the caller's seat request unchanged; the response is typed as seat information,
        // TLDCMicSeatInfo.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> mic = XRetrofitHelper.INSTANCE.service().micRoomTak(request);
        return postData(mic, mHttpBack);
    }

    /**
     * 上麦刷新
     */
    public static Disposable micRoomTakAndRefresh(TLDCRoomMicReq reqMic,
                                                  TLDCRoomIdReq reqRefresh,
                                                  XRequestBack2<TLDCMicSeatInfo, TLDCRoomCreateRsp> mHttpBack) {
        // Builds the seat call and a room sync from two separate beans and hands both to
        // zipPostData. mHttpBack.onSuccess then receives the seat data and the room data together,
        // but only if both responses carry code 0.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> mic = XRetrofitHelper.INSTANCE.service().micRoomTak(reqMic);
        Observable<TLDCHttpResult<TLDCRoomCreateRsp>> room = XRetrofitHelper.INSTANCE.service().roomSync(reqRefresh);
        return zipPostData(mic, room, mHttpBack);
    }

    /**
     * 下麦
     */
    public static Disposable micRoomMicOff(TLDCRoomIdReq roomIdReq, XRequestBack mHttpBack) {
        // Leaves the seat for the room named in roomIdReq and routes the seat result through
        // postData.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> observable = XRetrofitHelper.INSTANCE.service().micRoomMicOff(roomIdReq);
        return postData(observable, mHttpBack);
    }

    /**
     * 下麦刷新
     */
    public static Disposable micRoomMicOffAndRefresh(TLDCRoomIdReq reqMic, XRequestBack2<TLDCMicSeatInfo, TLDCRoomCreateRsp> mHttpBack) {
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> mic = XRetrofitHelper.INSTANCE.service().micRoomMicOff(reqMic);
        // The same TLDCRoomIdReq identifies the room for both the seat release and the follow-up
        // sync, so the caller builds only one bean.
        Observable<TLDCHttpResult<TLDCRoomCreateRsp>> room = XRetrofitHelper.INSTANCE.service().roomSync(reqMic);
        return zipPostData(mic, room, mHttpBack);
    }

    public static Disposable micRoomJump(TLDCRoomMicReq roomMicReq, XRequestBack mHttpBack) {
        // Moves to the seat described in roomMicReq and routes the result through postData.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> observable = XRetrofitHelper.INSTANCE.service().micRoomJump(roomMicReq);
        return postData(observable, mHttpBack);
    }

    public static Disposable micRoomJumpAndRefresh(TLDCRoomMicReq roomMicReq, TLDCRoomIdReq reqRefresh, XRequestBack2<TLDCMicSeatInfo, TLDCRoomCreateRsp> mHttpBack) {
        // Pairs the seat jump with a room sync built from reqRefresh; success again needs code 0
        // from both calls.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> mic = XRetrofitHelper.INSTANCE.service().micRoomJump(roomMicReq);
        Observable<TLDCHttpResult<TLDCRoomCreateRsp>> room = XRetrofitHelper.INSTANCE.service().roomSync(reqRefresh);
        return zipPostData(mic, room, mHttpBack);
    }

    public static Disposable micRoomAcceptInvite(TLDCRoomMicReq roomMicReq, XRequestBack mHttpBack) {
        // Accepts a seat invitation described by roomMicReq and routes the result through
        // postData.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> observable = XRetrofitHelper.INSTANCE.service().micRoomAcceptInvite(roomMicReq);
        return postData(observable, mHttpBack);
    }

    public static Disposable micRoomMicMute(TLDCRoomMicMuteReq roomMicMuteReq, XRequestBack mHttpBack) {
        // Sends the caller's mute bean unchanged; the returned seat info goes through postData.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> observable = XRetrofitHelper.INSTANCE.service().micRoomMicMute(roomMicMuteReq);
        return postData(observable, mHttpBack);
    }

    public static Disposable micRoomInvite(TLDCRoomMicInviteReq roomMicInviteReq, XRequestBack mHttpBack) {
        // Sends an invitation for a seat and routes the result through postData.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> observable = XRetrofitHelper.INSTANCE.service().micRoomInvite(roomMicInviteReq);
        return postData(observable, mHttpBack);
    }

    public static Disposable micRoomMicKickOff(long roomId, int position, XRequestBack mHttpBack) {
        // Builds the kick-off bean from roomId and position itself, while the neighbouring seat
        // methods take a bean the caller has already prepared.
        TLDCRoomMicReq request = new TLDCRoomMicReq(roomId, position);
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> observable = XRetrofitHelper.INSTANCE.service().micRoomMicKickOff(request);
        return postData(observable, mHttpBack);
    }

    public static Disposable micRoomMicLock(TLDCRoomMicLockReq roomMicLockReq, XRequestBack mHttpBack) {
        // Sends the caller's seat lock bean and routes the seat info result through postData.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> observable = XRetrofitHelper.INSTANCE.service().micRoomMicLock(roomMicLockReq);
        return postData(observable, mHttpBack);
    }

    public static Disposable exitRoom(long roomId, XRequestBack mHttpBack) {
        // Wraps roomId in a TLDCRoomIdReq; the response is typed as TLDCRoomFinishRep.
        TLDCRoomIdReq req = new TLDCRoomIdReq(roomId);
        Observable<TLDCHttpResult<TLDCRoomFinishRep>> room = XRetrofitHelper.INSTANCE.service().exitRoom(req);
        return postData(room, mHttpBack);
    }

    public static Disposable offMicAndExitRoom(TLDCRoomIdReq req, XRequestBack2<TLDCMicSeatInfo, TLDCRoomFinishRep> mHttpBack) {
        // Releases the seat and exits the room with one shared bean. Success is reported only if
        // both codes are 0; an error from either call goes to onFail.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> mic = XRetrofitHelper.INSTANCE.service().micRoomMicOff(req);
        Observable<TLDCHttpResult<TLDCRoomFinishRep>> room = XRetrofitHelper.INSTANCE.service().exitRoom(req);
        return zipPostData(mic, room, mHttpBack);
    }

    public static Disposable destroyRoom(long roomId, XRequestBack mHttpBack) {
        // Wraps roomId and asks the server to destroy that room; the string result goes through
        // postData.
        TLDCRoomIdReq req = new TLDCRoomIdReq(roomId);
        Observable<TLDCHttpResult<String>> room = XRetrofitHelper.INSTANCE.service().destroyRoom(req);
        return postData(room, mHttpBack);
    }

    public static Disposable enterRoom(long roomId, XRequestBack mHttpBack) {
        // Wraps roomId for the enter call; the string result goes through postData.
        TLDCRoomIdReq req = new TLDCRoomIdReq(roomId);
        Observable<TLDCHttpResult<String>> observable = XRetrofitHelper.INSTANCE.service().enterRoom(req);
        return postData(observable, mHttpBack);
    }

    public static Disposable roomSync(long roomId, XRequestBack mHttpBack) {
        // Two overloads perform the same sync: this one builds the TLDCRoomIdReq from roomId, and
        // the next one accepts a bean that is already built.
        TLDCRoomIdReq req = new TLDCRoomIdReq(roomId);
        Observable<TLDCHttpResult<TLDCRoomCreateRsp>> observable = XRetrofitHelper.INSTANCE.service().roomSync(req);
        return postData(observable, mHttpBack);
    }

    public static Disposable roomSync(TLDCRoomIdReq req, XRequestBack mHttpBack) {
        Observable<TLDCHttpResult<TLDCRoomCreateRsp>> observable = XRetrofitHelper.INSTANCE.service().roomSync(req);
        return postData(observable, mHttpBack);
    }

    public static Disposable activationReport(TLDCActivationReportReq req, XRequestBack mHttpBack) {
        // Passes the activation report bean straight to postData, with no logging or retry.
        return postData(XRetrofitHelper.INSTANCE.service().activationReport(req), mHttpBack);
    }

    public static Disposable micUnMute(TLDCRoomIdReq req, XRequestBack mHttpBack) {
        // Sends the room id to the unmute endpoint; micMute further down takes the same bean type.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> observable = XRetrofitHelper.INSTANCE.service().micUnMute(req);
        return postData(observable, mHttpBack);
    }

    public static Disposable requestLike(TLDCDataLikeRequest request, XRequestBack mHttpBack) {
        // Builds its own pipeline instead of using postData so that it can log each outcome. The
        // routing to XRequestManagerBack.callback otherwise matches postData, except that the tag
        // is set.
        return XRetrofitHelper.INSTANCE.service().dataLike(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null) {
                        DebugLog.logFlow("点赞成功");
                        XRequestManagerBack.callback(result, mHttpBack, "点赞", null, null);
                    }
                }, throwable -> {
                    if (throwable != null) {
                        DebugLog.logFlow("点赞失败");
                        XRequestManagerBack.callback(null, mHttpBack, "点赞", throwable, null);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void requestServerTime(Object obj, int type, XRequestBack mHttpBack) {
        DebugLog.logFlow("获取服务器时间" + "_");
        // Sends only the AppConfig3 user id, wrapped in TLDCTest. obj and type are not sent and
        // are only passed on to the callback, together with the result or the throwable.
        Observable<? extends TLDCHttpResult<?>> observable = XRetrofitHelper.INSTANCE.service().requestServerTime(new TLDCTest(AppConfig3.INSTANCE.getMUserId2()));
        observable
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DebugLog.logFlow("获取服务器时间" + "结果：" + result.toString());
                    XRequestManagerBack.callback(result, mHttpBack, "获取服务器时间", null, obj, type);
                }, throwable -> {
                    DebugLog.logFlow("获取服务器时间" + "结果：" + throwable.getMessage());
                    XRequestManagerBack.callback(null, mHttpBack, "获取服务器时间", throwable, obj, type);
                });
    }

    /**
     * 上报后端点位
     */
    @SuppressLint("CheckResult")
    public static void uploadPoint(TLDCPointUpload request, int type, XRequestBack mHttpBack) {
        // Older point upload taking a TLDCPointUpload. uploadPoint2 below does the same with a
        // TLDCEventReportReq on another endpoint. Both retry through RetryWithDelay and hand type
        // back to the callback.
        DebugLog.logFlow("上报后端点位--旧" + request.toString());
        Observable<TLDCHttpResult<Object>> observable = XRetrofitHelper.INSTANCE.service().uploadPoint(request);
        observable
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DebugLog.logFlow("上报后端点位--旧" + "上报后端点位：成功= " + result.toString());
                    XRequestManagerBack.callback(result, mHttpBack, "上报后端点位--旧", null, null, type);
                }, throwable -> {
                    DebugLog.logFlow("上报后端点位--旧" + "抛异常= " + throwable.getMessage());
                    XRequestManagerBack.callback(null, mHttpBack, "上报后端点位--旧", throwable, null, type);
                });
    }

    /**
     * 上报后端点位
     */
    @SuppressLint("CheckResult")
    public static void uploadPoint2(TLDCEventReportReq request, int type, XRequestBack mHttpBack) {
        DebugLog.logFlow("上报后端点位--new" + request.toString());
        // Same flow as uploadPoint; only the bean type and the endpoint differ.
        Observable<TLDCHttpResult<Object>> observable = XRetrofitHelper.INSTANCE.service().uploadPoint2(request);
        observable
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DebugLog.logFlow("上报后端点位--new" + "上报后端点位：成功= " + result.toString());
                    XRequestManagerBack.callback(result, mHttpBack, "上报后端点位--new", null, null, type);
                }, throwable -> {
                    DebugLog.logFlow("上报后端点位--new" + "抛异常= " + throwable.getMessage());
                    XRequestManagerBack.callback(null, mHttpBack, "上报后端点位--new", throwable, null, type);
                });
    }

    /**
     * 闪萌动图搜索
     */
    @SuppressLint("CheckResult")
    public static void getemoteSearch(String name, int page, XRequestBack mHttpBack) {
        // The first page uses a smaller page size. page 0, or any negative page, sends 10 items
        // per page; page 3 sends 20.
        int pageSize = 10;
        if (page > 0) {
            pageSize = 20;
        }
        // The current user id, name, page and the chosen pageSize all go into one
        // TLDCEmoteSearchReq.
        TLDCEmoteSearchReq request = new TLDCEmoteSearchReq(AppUtils.getUserId(), name, page, pageSize);
        DebugLog.logFlow("闪萌_" + request.toString());
        Observable<? extends TLDCHttpResult<?>> observable = XRetrofitHelper.INSTANCE.service().getemoteSearch(request);
        observable
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DebugLog.logFlow("闪萌_" + result.toString());
                    // The type passed to the callback is fixed at 0, because this search takes no
                    // type from its caller.
                    XRequestManagerBack.callback(result, mHttpBack, "闪萌_", null, null, 0);
                }, throwable -> {
                    DebugLog.logFlow("发起获取页面请求消息 失败");
                    XRequestManagerBack.callback(null, mHttpBack, "闪萌_", throwable, null, 0);
                });
    }

    /**
     * 动图列表：收藏列表或热门动图
     */
    @SuppressLint("CheckResult")
    public static Disposable getEmoJiGif(XRequestBack mHttpBack, boolean isCollect, int page) {
        // This bean, with an empty name and a fixed page size of 20, is used only by the hot-image
        // branch. The collection branch sends just the user id, so page has no effect there.
        TLDCEmoteSearchReq request = new TLDCEmoteSearchReq(AppUtils.getUserId(), "", page, 20);
        DebugLog.logFlow("动图_" + request);
        Observable<? extends TLDCHttpResult<?>> observable;
        if (isCollect) {
            observable = XRetrofitHelper.INSTANCE.service().collectList(new TLDCUserIdReq(AppUtils.getUserId()));
        } else {
            observable = XRetrofitHelper.INSTANCE.service().getemoteHotImg(request);
        }
        // There is no retryWhen here, unlike getemoteSearch, so a failed request goes straight to
        // the error branch.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    DebugLog.logFlow("动图_" + result.toString());
                    XRequestManagerBack.callback(result, mHttpBack, "动图_", null, null, 0);
                }, throwable -> {
                    DebugLog.logFlow("动图_ 失败");
                    XRequestManagerBack.callback(null, mHttpBack, "动图_", throwable, null, 0);
                });
    }

    /**
     * 获取话题
     */
    @SuppressLint("CheckResult")
    public static void getTopic(int id, XRequestBack mHttpBack) {
        // Wraps the numeric id in TLDCTopicId and routes the answer through
        // XRequestManagerBack.callback, with retries from RetryWithDelay.
        TLDCTopicId request = new TLDCTopicId(id);
        DebugLog.logFlow("获取话题" + request.toString());
        Observable<? extends TLDCHttpResult<?>> observable = XRetrofitHelper.INSTANCE.service().getTopic(request);
        observable
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    XRequestManagerBack.callback(result, mHttpBack, "获取话题", null, null);
                }, throwable -> {
                    XRequestManagerBack.callback(null, mHttpBack, "获取话题", throwable, null);
                });
    }

    /**
     * 获取聊天页基本信息
     */
    @SuppressLint("CheckResult")
    public static void getChatPageBaseInfo(TLDCQuickTipsRequest baseInfoRequest, Object obj, int type, XRequestBack mHttpBack) {
        DebugLog.logFlow("用户基本信息" + baseInfoRequest.toString());
        // The response is typed as TLDCImPageInfo. Besides being handed to mHttpBack, one of its
        // fields is stored as an app-wide flag below.
        Observable<TLDCHttpResult<TLDCImPageInfo>> observable = XRetrofitHelper.INSTANCE.service().getImpageinfo(baseInfoRequest);
        observable
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DebugLog.logFlow("发起获取页面请求消息 成功");
                    LogUtils.e("用户基本信息xx：" + result.toString());
                    // mHttpBack runs before the flag below is stored. Code in the callback that
                    // reads the value set by setCheckCheatSwitch therefore still sees the previous
                    // value.
                    XRequestManagerBack.callback(result, mHttpBack, "用户基本信息", null, obj, type);
                    // Only code 0 together with non-null data updates the flag; an error code or
                    // empty data leaves the stored value unchanged.
                    if (result.getCode() == 0 && result.getData() != null) {
                        DebugLog.logInfo("用户基本信息xx2：" + result.getData().getV1());
                        AppConfig3.INSTANCE.setCheckCheatSwitch(result.getData().getV1());
                    }
                }, throwable -> {
                    DebugLog.logFlow("发起获取页面请求消息 失败");
                    XRequestManagerBack.callback(null, mHttpBack, "用户基本信息", throwable, obj, type);
                });

    }

    /**
     * 上报易盾信息
     */
    @SuppressLint("CheckResult")
    public static void sendImMessageV2ByYiDun(TLDCSendImMessageRequestYIDUN sendImMessageRequest, boolean isFamily, Callback back) {
        DebugLog.logFlow("上报易盾信息_" + sendImMessageRequest.toString());
        Observable<TLDCHttpResult<TLDCMessageYiDunData>> observable;
        // isFamily picks the family endpoint or the one-to-one endpoint; both take the same
        // request bean and return TLDCMessageYiDunData.
        if (isFamily) {
            // ioToMain is composed inside each branch, so both observables already carry it before
            // retryWhen is added below.
            observable = XRetrofitHelper.INSTANCE.service().sendImMessageV2ByYiDunFamily(sendImMessageRequest).compose(SchedulerUtils.INSTANCE.ioToMain());
        } else {
            observable = XRetrofitHelper.INSTANCE.service().sendImMessageV2ByYiDun(sendImMessageRequest).compose(SchedulerUtils.INSTANCE.ioToMain());
        }
        observable
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DebugLog.logFlow("上报易盾信息_" + "成功:" + result);
                    DebugLog.logPrint("易盾获取耗时 上报服务器返回成功：" + result);
                    // back fires only for code 0 with non-null data, and it fires before
                    // setYdTokenSwitch stores the returned value, so back still sees the old
                    // switch. back may be null.
                    if (result != null && result.getCode() == 0 && result.getData() != null) {
                        if (back != null) {
                            back.callback();
                        }
                        AppConfig3.INSTANCE.setYdTokenSwitch(result.getData().getA());
                    }
                }, throwable -> {
                    // A failure is only logged: back is not called and the switch keeps its
                    // earlier value.
                    DebugLog.logFlow("上报易盾信息_" + "_失败" + throwable.getMessage());
                });
    }

    /**
     * 随机获取昵称
     */
    @SuppressLint("CheckResult")
    public static void getRandomNickName(XRequestBack mHttpBack) {
        // The stored sex and user id from AppConfig3 are both sent in the request.
        int sex = AppConfig3.INSTANCE.getMSex2();
        TLDCRandomNameRequest request = new TLDCRandomNameRequest(AppConfig3.INSTANCE.getMUserId2(), sex);
        DebugLog.logFlow("随机获取昵称" + request.toString());
        XRetrofitHelper.INSTANCE.service().randomNickName(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())

                .subscribe(result -> {
                    DebugLog.logFlow("随机获取昵称" + "--成功结果= " + result.getData());
                    XRequestManagerBack.callback(result, mHttpBack, "随机获取昵称", null, null);
                }, throwable -> {
                    DebugLog.logInfo("随机获取昵称" + "--异常= " + throwable.getMessage());
                    XRequestManagerBack.callback(null, mHttpBack, "随机获取昵称", throwable, null);
                });
    }

    /**
     * Passes the caller's bean straight through and maps the outcome onto the four-argument
     * callback, whose last argument is always 0 here.
     */
    public static Disposable giveProp(TLDCGivePropRequest request, CallbackObjectStrIntInt callback) {
        return XRetrofitHelper.INSTANCE.service().giveProp(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // A null response is reported as code 0 with no data or message.
                            // Network errors reach callback with code -1.
                            if (result != null) {
                                callback.onCallback(result.getData(), result.getMsg(), result.getCode(), 0);
                            } else {
                                callback.onCallback(null, null, 0, 0);
                            }

                        }, e -> {
                            callback.onCallback(null, null, -1, 0);

                        }
                );
    }

    public static Disposable givePropFamily(TLDCGivePropFamilyRequest request, int playType, CallbackObjectStrIntInt callback) {
        Observable<? extends TLDCHttpResult2> observable;
        // playType 0 selects the family endpoint; any other value selects the chat-room endpoint.
        // Both endpoints receive the same bean.
        if (playType == 0) {
            observable = XRetrofitHelper.INSTANCE.service().givePropFamily(request);
        } else {
            observable = XRetrofitHelper.INSTANCE.service().givePropChatRoom(request);
        }
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // Same rules as giveProp: a null response is reported as code 0, and
                            // network errors reach callback with code -1.
                            if (result != null) {
                                callback.onCallback(result.getData(), result.getMsg(), result.getCode(), 0);
                            } else {
                                callback.onCallback(null, null, 0, 0);
                            }

                        }, e -> {
                            callback.onCallback(null, null, -1, 0);
                        }
                );
    }

    public static Disposable familyUserInfo(long familyId, long targetId, int type, XRequestBack mHttpBack) {
        // The constructor order is current user, familyId, type, then targetId, so swapping the
        // two long ids would send them to the wrong fields.
        TLDCUserInfoRequest request = new TLDCUserInfoRequest(AppUtils.getUserId(), familyId, type, targetId);
        DebugLog.logFlow("打卡想你" + request);
        Observable<? extends TLDCHttpResult<?>> observable = XRetrofitHelper.INSTANCE.service().familyUserInfo(request);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // A null result produces no callback. The error path passes 0 instead
                            // of null as the obj argument.
                            if (result != null) {
                                XRequestManagerBack.callback(result, mHttpBack, "打卡想你", null, null, 0);
                            }
                        },
                        throwable -> {
                            XRequestManagerBack.callback(null, mHttpBack, "打卡想你", throwable, 0, 0);
                        }
                );
    }

    @SuppressLint("CheckResult")
    public static void requestGiftListWithTab(int type, long targetId, XRequestBack mHttpBack) {
        // Same flow as requestGiftListNew but against the tabbed family gift endpoint. It returns
        // nothing, so the request cannot be cancelled.
        TLDCGiftRequest request = new TLDCGiftRequest(AppConfig3.INSTANCE.getMUserId2(), targetId);
        Observable<? extends TLDCHttpResult<?>> baseRspObservable;
        baseRspObservable = XRetrofitHelper.INSTANCE.service().requestFamilyGiftListWithTab(request);
        baseRspObservable
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    DebugLog.logFlow("获取礼物信息" + "结果：" + result.toString());
                    XRequestManagerBack.callback(result, mHttpBack, "获取礼物信息", null, null, type);
                }, throwable -> {
                    DebugLog.logFlow("获取礼物信息" + "结果：" + throwable.getMessage());
                    XRequestManagerBack.callback(null, mHttpBack, "获取礼物信息", throwable, null, type);
                });
    }


    public static Disposable intimacySign(long userId, CallbackIntString callback) {
        Observable<? extends TLDCHttpResult2> intimacySign;
        // The current user and userId go into one TLDCLongLongRequest for the sign-in call.
        TLDCLongLongRequest request = new TLDCLongLongRequest(AppUtils.getUserId(), userId);
        DebugLog.logFlow("打卡想你" + request.toString());
        intimacySign = XRetrofitHelper.INSTANCE.service().intimacySign(request);

        return intimacySign.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(baseRspStatusResponse -> {
                                    if (baseRspStatusResponse != null) {
                                        // Only code 0 reaches callback, always as code 0 with the
                                        // server message, along with a fixed success toast. Any
                                        // other code only shows the server message, callback is
                                        // not called, and network errors are ignored.
                                        if (baseRspStatusResponse.getCode() == 0) {
                                            callback.onCallback(0, baseRspStatusResponse.getMsg());
                                            ToastUtils.showMessage("打卡成功");
                                        } else {
                                            ToastUtils.showMessage(baseRspStatusResponse.getMsg());
                                        }
                                    }
                                }, throwable -> {

                                }
                        );
    }

    public static Disposable familySign(TLDCUserIdReq userId, XRequestBack mHttpBack) {
        // Sends the caller's TLDCUserIdReq and routes non-null results and non-null errors through
        // XRequestManagerBack.callback with a fixed tag.
        Observable<? extends TLDCHttpResult<?>> familySign = XRetrofitHelper.INSTANCE.service().familySign(userId);
        return familySign
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                DebugLog.logFlow("家族签到");
                                XRequestManagerBack.callback(result, mHttpBack, "家族签到", null, null);
                            }
                        },
                        throwable -> {
                            if (throwable != null) {
                                DebugLog.logFlow("家族签到 失败");
                                XRequestManagerBack.callback(null, mHttpBack, "家族签到", throwable, null);
                            }
                        });
    }

    public static Disposable familyUpdateRole(HashMap<String, Object> request, CallbackObjectStrIntInt callback) {
        // The request is a free-form map sent as it is; the caller decides its keys and values.
        Observable<? extends TLDCHttpResult2> observable = XRetrofitHelper.INSTANCE.service().familyUpdateRole(request);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // callback may be null here, unlike most methods in this class. The
                            // server message is shown as a toast for every non-null response,
                            // success or not.
                            if (result != null) {
                                if (callback != null) {
                                    callback.onCallback(result.getData(), result.getMsg(), result.getCode(), 0);
                                }
                                ToastUtils.showMessage(result.getMsg());
                            }
                        },
                        throwable -> {
                            // On error, callback, if present, gets code -1, and the throwable's
                            // message is shown as a toast.
                            if (callback != null) {
                                callback.onCallback(null, null, -1, 0);
                            }
                            if (throwable != null) {
                                ToastUtils.showMessage(throwable.getMessage());
                            }
                        }
                );
    }

    public static Disposable familyHistoryRedList(TLDCFamilyReq request, XRequestBack mHttpBack) {
        // Routes non-null results and non-null errors through XRequestManagerBack.callback with a
        // fixed tag; nothing is retried.
        Observable<? extends TLDCHttpResult<?>> observable = XRetrofitHelper.INSTANCE.service().familyHistoryRedList(request);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                XRequestManagerBack.callback(result, mHttpBack, "家族历史红包", null, null);
                            }
                        },
                        throwable -> {
                            if (throwable != null) {
                                XRequestManagerBack.callback(null, mHttpBack, "家族历史红包", throwable, null);
                            }
                        }
                );
    }

    /**
     * 消息撤回接口
     */
    public static Disposable familyMessageForceRecall(TLDCForceRecallRequest request, XRequestBack mHttpBack) {
        // mHttpBack is used without a null check, so callers must pass one. Code 0 maps to
        // onSuccess with null data; any other code maps to onFail with the server's message and
        // code. A null response triggers neither.
        Observable<? extends TLDCHttpResult2> observable = XRetrofitHelper.INSTANCE.service().forceRecall(request);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    mHttpBack.onSuccess(null, result.getMsg(), result.getCode(), 0);
                                } else {
                                    mHttpBack.onFail(result.getMsg(), result.getCode(), 0);
                                }
                            }
                        }, e -> {
                            // A network error becomes onFail with a fixed message and code -1, the
                            // same as in familyPinedMessageForceRecall.
                            mHttpBack.onFail("操作失败", -1, 0);
                        }
                );
    }

    /**
     * 置顶消息撤回接口
     */
    public static Disposable familyPinedMessageForceRecall(TLDCRecallPinMessageRequest request, XRequestBack mHttpBack) {
        // Same mapping as familyMessageForceRecall, sent to the pinned-message recall endpoint;
        // mHttpBack must be non-null here too.
        Observable<? extends TLDCHttpResult2> observable = XRetrofitHelper.INSTANCE.service().recallPinMessage(request);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    mHttpBack.onSuccess(null, result.getMsg(), result.getCode(), 0);
                                } else {
                                    mHttpBack.onFail(result.getMsg(), result.getCode(), 0);
                                }
                            }
                        }, e -> {
                            mHttpBack.onFail("操作失败", -1, 0);
                        }
                );
    }

    public static Disposable getFamilyOnlineUser(long familyId, XRequestBack mHttpBack) {
        // Uses a raw Map instead of a bean. The request holds two boxed Long values under the keys
        // familyId and userId.
        Map map = new HashMap();
        map.put("familyId", familyId);
        map.put("userId", AppConfig3.INSTANCE.getMUserId2());
        DebugLog.logFlow("获取家族在线人数" + map);
        Observable<? extends TLDCHttpResult<?>> observable = XRetrofitHelper.INSTANCE.service().getFamilyOnlineUser(map);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                XRequestManagerBack.callback(result, mHttpBack, "获取家族在线人数", null, null, 0);
                            }
                        },
                        throwable -> {
                            XRequestManagerBack.callback(null, mHttpBack, "获取家族在线人数", throwable, 0, 0);
                        }
                );
    }

    /**
     * 家族信息
     */
    public static Disposable familyImPageInfo(long targetId, XRequestBack mHttpBack) {
        // The current user and targetId are sent in a TLDCLongLongRequest. A null result gives no
        // callback, and errors pass 0 as obj.
        TLDCLongLongRequest request = new TLDCLongLongRequest(AppUtils.getUserId(), targetId);
        DebugLog.logFlow("获取家族信息" + request);
        Observable<? extends TLDCHttpResult<?>> observable = XRetrofitHelper.INSTANCE.service().familyImPageInfo(request);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                XRequestManagerBack.callback(result, mHttpBack, "获取家族信息", null, null, 0);
                            }
                        },
                        throwable -> {
                            XRequestManagerBack.callback(null, mHttpBack, "获取家族信息", throwable, 0, 0);
                        }
                );
    }

    /**
     * 家族配置信息
     */
    public static Disposable familyImPageConfig(long familyId, XRequestBack mHttpBack) {
        // TLDCGiftRequest is reused to carry the current user id and familyId.
        TLDCGiftRequest request = new TLDCGiftRequest(AppUtils.getUserId(), familyId);
        DebugLog.logFlow("获取家族配置信息" + request);
        Observable<? extends TLDCHttpResult<?>> observable = XRetrofitHelper.INSTANCE.service().familyImPageConfig(request);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                XRequestManagerBack.callback(result, mHttpBack, "获取家族配置信息", null, null, 0);
                            }
                        },
                        throwable -> {
                            XRequestManagerBack.callback(null, mHttpBack, "获取家族配置信息", throwable, 0, 0);
                        }
                );
    }

    public static Disposable getFamilyRedListInfo(TLDCRedIdList request, XRequestBack mHttpBack) {
        // The success branch has no null check, and the same log line is written both before and
        // after the call.
        Observable<? extends TLDCHttpResult<?>> observable = XRetrofitHelper.INSTANCE.service().getFamilyRedListInfo(request);
        DebugLog.logFlow("获取红包列表信息");

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            DebugLog.logFlow("获取红包列表信息");
                            XRequestManagerBack.callback(result, mHttpBack, "获取红包列表信息", null, null);
                        },
                        throwable -> {
                            DebugLog.logFlow("获取红包列表信息 失败");
                            XRequestManagerBack.callback(null, mHttpBack, "获取红包列表信息", throwable, null);
                        });
    }

    public static Disposable cleanUserPackageRedDot(long userId, long packageId, Long tabId, CallbackObjectStrIntInt callback) {
        Observable<? extends TLDCHttpResult2> observable;
        // tabId is a boxed Long, so it can be null, unlike userId and packageId.
        TLDCRedDotRequest request = new TLDCRedDotRequest(userId, packageId, tabId);
        observable = XRetrofitHelper.INSTANCE.service().cleanUserPackageRedDot(request);

        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(baseRspStatusResponse -> {
                                    if (baseRspStatusResponse != null) {
                                        // Non-null responses map to data, message and code; a
                                        // network error is ignored, so callback is not called.
                                        callback.onCallback(baseRspStatusResponse.getData(), baseRspStatusResponse.getMsg(), baseRspStatusResponse.getCode(), 0);
                                    } else {
                                        callback.onCallback(null, null, 0, 0);
                                    }
                                }, throwable -> {

                                }
                        );
    }

    public static Disposable getFamilyTaskReward(long familyId, int type, XRequestBack mHttpBack) {
        Observable<TLDCHttpResult<Object>> observable;
        // familyId is sent as its decimal string, so 1001 becomes "1001", and type travels inside
        // the request. The callback is given no type.
        TLDCFamilyTaskRewardRequest request = new TLDCFamilyTaskRewardRequest(AppConfig3.INSTANCE.getMUserId2(), String.valueOf(familyId), type);
        DebugLog.logFlow("挑战任务领取");
        observable = XRetrofitHelper.INSTANCE.service().getFamilyTaskReward(request);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            DebugLog.logFlow("挑战任务领取成功");
                            XRequestManagerBack.callback(result, mHttpBack, "挑战任务领取", null, null);
                        },
                        throwable -> {
                            DebugLog.logFlow("发起获取页面请求消息 失败");
                            XRequestManagerBack.callback(null, mHttpBack, "挑战任务领取", throwable, null);
                        });
    }

    public static Disposable wishGiftGet(CallbackObjectStrIntInt callback) {
        // No request body is sent. Responses map as in wishGiftAdd, but a network error is dropped
        // without calling callback.
        return XRetrofitHelper.INSTANCE.service().wishGiftGet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                callback.onCallback(result.getData(), result.getMsg(), result.getCode(), 0);
                            } else {
                                callback.onCallback(null, null, 0, 0);
                            }

                        }, e -> {

                        }
                );
    }

    public static Disposable wishGiftAdd(TLDCWishAddRequest request, CallbackObjectStrIntInt callback) {
        return XRetrofitHelper.INSTANCE.service().wishGiftAdd(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // A null response is reported as code 0. Network errors reach
                            // callback with code -1.
                            if (result != null) {
                                callback.onCallback(result.getData(), result.getMsg(), result.getCode(), 0);
                            } else {
                                callback.onCallback(null, null, 0, 0);
                            }

                        }, e -> {
                            callback.onCallback(null, null, -1, 0);

                        }
                );
    }

    public static Disposable wishGiftDelete(String wishId, CallbackObjectStrIntInt callback) {
        // wishId is wrapped in a TLDCWishDeleteRequest, and nothing else is sent.
        return XRetrofitHelper.INSTANCE.service().wishGiftDelete(new TLDCWishDeleteRequest(wishId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // A null response is reported as code 0. Network errors reach
                            // callback with code -1.
                            if (result != null) {
                                callback.onCallback(result.getData(), result.getMsg(), result.getCode(), 0);
                            } else {
                                callback.onCallback(null, null, 0, 0);
                            }

                        }, e -> {
                            callback.onCallback(null, null, -1, 0);
                        }
                );
    }

    public static Disposable wishListGet(TLDCWishListRequest request, CallbackObjectStrIntInt callback) {
        // Responses map as in wishGiftAdd, but a network error is dropped without calling
        // callback.
        return XRetrofitHelper.INSTANCE.service().wishListGet(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                callback.onCallback(result.getData(), result.getMsg(), result.getCode(), 0);
                            } else {
                                callback.onCallback(null, null, 0, 0);
                            }

                        }, e -> {

                        }
                );
    }

    public static Disposable getPictureMsgStatus(TLDCPictureStatusReq request, XRequestBack mHttpBack) {
        // Passes the picture status bean straight to postData.
        return postData(XRetrofitHelper.INSTANCE.service().getPictureMsgStatus(request), mHttpBack);
    }

    public static Disposable trackEventAndToServer(HashMap<String, Object> params) {
        // Fire-and-forget: both handlers are empty, so neither success nor failure is visible, and
        // the returned Disposable only allows the send to be cancelled.
        return XRetrofitHelper.INSTANCE.service().trackEvent(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(baseRspStatusResponse -> {
                                }
                                , throwable -> {
                                }
                        );
    }


    public static Disposable getOneUserSecretPaper(TLDCUserSecretPaperReq data, XRequestBack mHttpBack) {
        // Passes the caller's bean straight to postData.
        return postData(XRetrofitHelper.INSTANCE.service().getOneUserSecretPaper(data), mHttpBack);
    }

    public static Disposable sendFamilyInvite(TLDCSendInviteRequest data, XRequestBack mHttpBack) {
        // Routes results like postData, but on an error it also shows the throwable's message as a
        // toast after the callback.
        Observable<TLDCHttpResult<Object>> observable = XRetrofitHelper.INSTANCE.service().sendFamilyInvite(data);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                XRequestManagerBack.callback(result, mHttpBack, "", null, null);
                            }
                        },
                        throwable -> {
                            if (throwable != null) {
                                XRequestManagerBack.callback(null, mHttpBack, "", throwable, null);
                                ToastUtils.showMessage(throwable.getMessage());
                            }
                        }
                );
    }

    public static Disposable familyGroupSetting(TLDCUserIdReq userId, XRequestBack mHttpBack) {
        // Same routing as sendFamilyInvite: non-null results go to the callback, and errors go to
        // the callback followed by a toast.
        Observable<? extends TLDCHttpResult<?>> observable = XRetrofitHelper.INSTANCE.service().familyGroupSetting(userId);
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                XRequestManagerBack.callback(result, mHttpBack, "", null, null);
                            }
                        },
                        throwable -> {
                            if (throwable != null) {
                                XRequestManagerBack.callback(null, mHttpBack, "", throwable, null);
                                ToastUtils.showMessage(throwable.getMessage());
                            }
                        });
    }

    public static Disposable personalityTestInvite(TLDCUserCoReportReq request, XRequestBack mHttpBack) {
        // Passes the invite bean to postData; the response is typed as a string.
        Observable<TLDCHttpResult<String>> observable = XRetrofitHelper.INSTANCE.service().personalityTestInvite(request);
        return postData(observable, mHttpBack);
    }

    public static Disposable onMoreFunction(TLDCMoreFunctionRequest request, XRequestBack mHttpBack) {
        // This method and onRoomMoreFunction below send the same request type to two endpoints,
        // this one to moreFunctionConfig and the other to roomMoreFunctionConfig.
        Observable<TLDCHttpResult<Object>> observable = XRetrofitHelper.INSTANCE.service().moreFunctionConfig(request);
        return postData(observable, mHttpBack);
    }

    public static Disposable onRoomMoreFunction(TLDCMoreFunctionRequest request, XRequestBack mHttpBack) {
        // Room variant of onMoreFunction; the routing through postData is identical.
        Observable<TLDCHttpResult<Object>> observable = XRetrofitHelper.INSTANCE.service().roomMoreFunctionConfig(request);
        return postData(observable, mHttpBack);
    }


    public static Disposable micMute(TLDCRoomIdReq userId, XRequestBack mHttpBack) {
        // The argument is a TLDCRoomIdReq, the same bean type that micUnMute takes.
        Observable<TLDCHttpResult<TLDCMicSeatInfo>> observable = XRetrofitHelper.INSTANCE.service().micMute(userId);
        return postData(observable, mHttpBack);
    }

    @SuppressLint("CheckResult")
    public static Disposable getFamilyTask(long familyId, int type, XRequestBack mHttpBack) {
        Observable<? extends TLDCHttpResult<?>> observable;
        // Only the user id and familyId, as a string, are sent. type is not part of the request
        // and is only passed to the callback.
        TLDCFamilyTaskInfoRequest request = new TLDCFamilyTaskInfoRequest(AppConfig3.INSTANCE.getMUserId2(), String.valueOf(familyId));
        DebugLog.logFlow("家族任务列表");
        observable = XRetrofitHelper.INSTANCE.service().getFamilyTaskInfo(request);

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            DebugLog.logFlow("获取家族任务列表成功");
                            XRequestManagerBack.callback(result, mHttpBack, "家族任务列表", null, null, type);
                        },
                        throwable -> {
                            DebugLog.logFlow("发起获取页面请求消息 失败");
                            XRequestManagerBack.callback(null, mHttpBack, "家族任务列表", throwable, null, type);
                        });
    }

    public static Disposable familyGetRed(TLDCGetRedRequest userAddRedRequest, XRequestBack mHttpBack) {
        DebugLog.logFlow("打开红包" + userAddRedRequest);
        // The caller's bean is logged and sent. A null result gives no callback, and errors pass 0
        // as obj with type 0.
        Observable<? extends TLDCHttpResult<?>> observable = XRetrofitHelper.INSTANCE.service().familyGetRed(userAddRedRequest);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                XRequestManagerBack.callback(result, mHttpBack, "打开红包", null, null, 0);
                            }
                        }, e -> {
                            XRequestManagerBack.callback(null, mHttpBack, "打开红包", e, 0, 0);
                        }
                );
    }

    public static Disposable familySendRed(TLDCSendRedRequest sendRedRequest, XRequestBack mHttpBack) {
        DebugLog.logFlow("发送红包" + sendRedRequest);
        // Same routing as familyGetRed, sent to the send endpoint.
        Observable<? extends TLDCHttpResult<?>> observable = XRetrofitHelper.INSTANCE.service().familySendRed(sendRedRequest);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                XRequestManagerBack.callback(result, mHttpBack, "发送红包", null, null, 0);
                            }
                        }, e -> {
                            XRequestManagerBack.callback(null, mHttpBack, "发送红包", e, 0, 0);
                        }
                );
    }

    public static Disposable familyJoin(TLDCFamilyReq userAddRedRequest) {
        // Passes null as mHttpBack, so the join result goes through postData with no caller
        // callback attached.
        Observable<TLDCHttpResult<Object>> observable = XRetrofitHelper.INSTANCE.service().familyJoin(userAddRedRequest);
        return postData(observable, null);
    }

    public static Disposable familyMsgFactory(String txt) {
        // Sends the text with the current user id and only shows toasts: the server message on any
        // non-null response, and the throwable's message on failure.
        TLDCFamilyMsgFactoryReq write = new TLDCFamilyMsgFactoryReq(AppConfig3.INSTANCE.getMUserId2(), txt);
        Observable<? extends TLDCHttpResult2> observable = XRetrofitHelper.INSTANCE.service().familyMsgFactory(write);

        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                ToastUtils.showMessage(result.getMsg());
                            }
                        }, e -> {
                            if (e != null) {
                                ToastUtils.showMessage(e.getMessage());
                            }
                        }
                );
    }

    /**
     * 先执行 source，成功后用其数据发起下一个请求，两者结果一起回调
     */
    public static <T, R> Disposable chainRequest(Observable<TLDCHttpResult<T>> source, Function<T, Observable<TLDCHttpResult<R>>> nextRequestProvider, XRequestBack2<T, R> callback) {

        // The first request is subscribed on an io thread. flatMap builds the second request from
        // the first request's data, so the second call starts only after the first has answered.
        return source.subscribeOn(Schedulers.io())
                .flatMap(result -> {
                    // A null result or a non-zero code becomes an error carrying the server
                    // message, or a fixed fallback when the result is null. That error skips the
                    // second request and reaches callback.onFail.
                    if (result != null && result.getCode() == 0) {
                        T data = result.getData();
                        // The first request's data is kept in the Pair so the final handler can
                        // return both payloads. The provider's Observable is subscribed on the io
                        // thread that delivered the first result, unless it sets its own
                        // scheduler.
                        return nextRequestProvider.apply(data)
                                .map(tldcHttpResult -> new Pair<T, TLDCHttpResult<R>>(data, tldcHttpResult));
                    } else {
                        return Observable.<Pair<T, TLDCHttpResult<R>>>error(new Throwable(result != null ? result.getMsg() : "请求失败"));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zipResult -> {
                    T firstData = zipResult.first;
                    TLDCHttpResult<R> secondResult = zipResult.second;
                    // Example: the first call returns code 0 with data D, and the second returns
                    // code 3 with message m. callback.onFail then gets a Throwable with message m,
                    // and D is not delivered.
                    if (secondResult == null || secondResult.getCode() != 0) {
                        callback.onFail(new Throwable(secondResult == null ? "请求失败" : secondResult.getMsg()));
                    } else {
                        callback.onSuccess(firstData, secondResult.getData());
                    }
                }, error -> {
                    // Errors from either call, an exception thrown by the provider, and the error
                    // built above all end up here.
                    callback.onFail(error);
                });
    }

    /**
     * Shared single-request path. Both outcomes go to XRequestManagerBack.callback with an empty
     * tag and null obj: a success passes the result and a null throwable, a failure passes a null
     * result and the throwable.
     */
    public static <T> Disposable postData(Observable<TLDCHttpResult<T>> observable, XRequestBack mHttpBack) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (result != null) {
                                XRequestManagerBack.callback(result, mHttpBack, "", null, null);
                            }
                        }, e -> {
                            if (e != null) {
                                XRequestManagerBack.callback(null, mHttpBack, "", e, null);
                            }
                        }
                );
    }

    /**
     * 同时发起两个请求，两者都成功才回调成功
     */
    public static <A, B> Disposable zipPostData(Observable<TLDCHttpResult<A>> observable1, Observable<TLDCHttpResult<B>> observable2, XRequestBack2<A, B> mHttpBack) {
        // zip emits only once it has the first item from both sources, so a source that completes
        // empty produces no callback at all. An error from either source cancels the other and
        // goes to onFail. subscribeOn after zip subscribes both sources on the io scheduler.
        return Observable.zip(observable1, observable2, (first, second) -> {
                    return new Pair<TLDCHttpResult<A>, TLDCHttpResult<B>>(first, second);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // Success needs code 0 from both responses. Example: the seat call
                            // returns code 0 and the sync call returns code 5. onFail then gets a
                            // Throwable with a fixed message, and neither server message nor any
                            // data is passed on.
                            if (result.first != null && result.first.getCode() == 0 && result.second != null && result.second.getCode() == 0) {
                                mHttpBack.onSuccess(result.first.getData(), result.second.getData());
                            } else {
                                mHttpBack.onFail(new Throwable("结果为空"));
                            }
                        }, e -> {
                            mHttpBack.onFail(e);
                        }
                );
    }
}
