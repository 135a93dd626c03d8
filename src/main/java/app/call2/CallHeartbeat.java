/*
 * Keeps a connected call alive by posting a runnable on the main handler that sends a heartbeat
 * request every 5 seconds. Each request's result goes through onHeartbeatSuccess to
 * handleHeartbeatResult. Result codes 0 and 1 refresh the cached coin balance. Code 1 also hangs
 * the call up, shows a message, stops the loop and posts a calling event with action type 6.
 * Request errors are dropped, so a failed heartbeat never ends the call by itself.
 */
package app.call2;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.bean.TLDCIdT;
import com.jaltavel.baselibrary.bean.TLDCVideoCall;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import app.push.VideoFloatWindow;

import app.media.ImStatus;
import app.media.ActivityStack;
import app.media.ToastUtils;
import app.media.DebugLog;
import media.AppConfig;
import app.media.AppUtils;

import app.event.EventDispatcher;

import zyxd.ycm.live.App;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.MFGT;

/**
 * @Description: 通话心跳上报工具
 */
public class CallHeartbeat {

    /**
     * All call state is static and shared. setCallInfo starts the heartbeat of a connected call;
     * after stopHeartbeat every later run of heartbeatTask exits at once.
     */
    private static boolean stopped = false;
    private static int callType = 0;
    private static long userId = 0L;
    private static long callId = 0L;
    private static boolean inCall = false;

    public static void setCallInfo(long callId, int callType) {
        CallHeartbeat.callType = callType;
        // The user id is captured when the call starts, so handleHeartbeatResult can later tell
        // whether the signed-in account changed during the call.
        CallHeartbeat.userId = CacheData.INSTANCE.getMUserId();
        CallHeartbeat.callId = callId;
        stopped = false;
        // Removing any pending run before posting keeps a single chain. Calling setCallInfo twice
        // without it would start two self-rescheduling loops and double the request rate.
        ActivityStack.mainHandler.removeCallbacks(heartbeatTask);
        ActivityStack.mainHandler.post(heartbeatTask);
    }

    /** The call goes on as another type (a switch to voice): the next heartbeats report it. */
    public static void setCallType(int callType) {
        CallHeartbeat.callType = callType;
    }

    // 轮询：每5秒发送一次（可取消）
    private static final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // stopHeartbeat removes queued runs, but a run already being dispatched still arrives
            // here. Returning without postDelayed is what actually ends the chain.
            if (stopped) {
                ActivityStack.mainHandler.removeCallbacks(heartbeatTask);
                return;
            }

            sendHeartbeat();
            DebugLog.logFlow("通话心跳哒哒哒:开始");
            // The next run is scheduled 5000 ms after this one whether or not the previous request
            // has answered, so requests can overlap on a slow network.
            ActivityStack.mainHandler.postDelayed(this, 5000);
        }
    };


    /* *
    *@description 响应心跳返回结果
    */
    private static void handleHeartbeatResult(TLDCHttpResult<TLDCIdT> tlResult) {
        DebugLog.logFlow("视频通话流程_通话心跳");
        if (tlResult == null) {
            return;
        }

        int code = tlResult.getCode();
        DebugLog.logFlow("视频通话流程_通话心跳，code:" + code);
        // Both codes carry the balance in getB. Code 1 still stores it before the hang-up below,
        // so the recharge screen sees the latest value.
        if (code == 0 || code == 1) {
            Object data = tlResult.getData();
            if (data != null) {
                long balance = ((TLDCIdT) data).getB();
                CacheData.INSTANCE.setMUserBalance(balance);
                AppUtils.updateBalance(ActivityStack.getMainActivity(), balance);
            }
        }

        if (code == 1) {
            VideoFloatWindow.close();
            // hangUp must run before stopHeartbeat, which resets callId to 0. In the other order
            // the hang-up would be sent for call "0".
            App.Companion.getCallHandler().hangUp(String.valueOf(callId), AppConfig.level, callType);

            // The navigation and the fixed insufficient-balance toast happen only for msgCode 5
            // (I am the one out of coins) while the call's user is still the signed-in one.
            // Otherwise the server's msg is shown.
            if (tlResult.getMsgCode() == 5 && userId == CacheData.INSTANCE.getMUserId()) {
                FragmentActivity activity = ActivityStack.getMainActivity();
                if (activity != null) {
                    MFGT.INSTANCE.gotoEtcActivity(activity);
                }
                ToastUtils.showMessage("余额不足，请充值后再续缘分");
            } else {
                ToastUtils.showMessage(tlResult.getMsg());
            }

            DebugLog.logFlow("视频通话流程_后台挂断");
            stopHeartbeat();
            DebugLog.logError(">>>>>>>>>>>>异常挂断TEST 心跳");

            TLCFEventCalling ev = new TLCFEventCalling();
            ev.setActionType(6);
            EventDispatcher.getDefault().post(ev);
        }
    }

    /* *
    *@description 请求心跳
    */
    @SuppressLint("CheckResult")
    public static void sendHeartbeat() {
        // A zero id means no call was set or stopHeartbeat has already cleared callId. Any stray
        // run then sends nothing.
        if (userId == 0L || callId == 0L) return;
        ImStatus.heartbeatRunning = true;
        TLDCVideoCall request = new TLDCVideoCall(userId, callId, callType, "");
        DebugLog.logFlow("通话心跳" + request);

        RetrofitHelper.INSTANCE.service()
                .heartbeat1v1(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(CallHeartbeat::onHeartbeatSuccess, CallHeartbeat::onHeartbeatError);
    }


    /* *
    *@description 停止
    */
    public static void stopHeartbeat() {
        stopped = true;
        inCall = false;
        AppConfig.notifyOnMessage = false;

        // Clearing callId makes sendHeartbeat a no-op even if a run slips past the stopped check.
        callId = 0L;
        ActivityStack.mainHandler.removeCallbacks(heartbeatTask);
        DebugLog.logFlow("通话心跳哒哒哒:停止");
    }

    /* *
    *@description 心跳成功
    */
    private static void onHeartbeatSuccess(TLDCHttpResult<TLDCIdT> result) throws Exception {
        handleHeartbeatResult(result);
    }


    /* *
    *@description 心跳异常
    */
    private static void onHeartbeatError(Throwable throwable) throws Exception {}


    /* *
    *@description 设置通话状态标记
    */
    public static void setCallActive(boolean inCallFlag) {
        // This writes the same global flag that stopHeartbeat resets to false when the call ends.
        AppConfig.notifyOnMessage = inCallFlag;
    }
}
