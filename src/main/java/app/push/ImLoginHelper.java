/*
 * Drives IM sign-in and post-login setup through status callbacks. loginIm registers a status
 * callback: status 0 fetches a signature, stores it in CacheData and calls loginIm again, and
 * status 1 calls connectIm. connectIm registers a login callback: 1 runs the setup chain, while
 * 6206 or 70001 fetch a fresh signature and call connectIm again. State is static: the heartbeat
 * subscription and the new-message listener.
 */
package app.push;

import com.tencent.imsdk.conversation.ConversationAppHelper;
import com.tencent.imsdk.conversation.IMConversationManagerTwo;
import com.tencent.imsdk.conversation.NotifyManager;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jaltavel.baselibrary.bean.TLDCImSig;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.call2.CallManager;
import app.chat.message.ChatMessageSync;
import app.chat.message.ChatTaskManager;
import app.chat.message.CustomMessageHelper;
import app.im.ImStatusCallbacks;
import app.im.session.ImSessionSetup;
import app.media.AppContextHolder;
import app.task.BackgroundExecutors;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;
import push.OfflinePushAgent;

import zyxd.ycm.live.data.CacheData;

/**
 * IM登录管理器
 */
public class ImLoginHelper {        // IM登录 会话 push
    /**
     * Subscription of the running heartbeat ticker; it is kept so the next successful login can
     * dispose it before starting a new one.
     */
    private static Disposable heartbeatTicks;

    /** A new message while logged in: its custom push is handled (CustomMessageHelper), and it goes to NotifyManager with its conversation's unread count. */
    private static final V2TIMAdvancedMsgListener NOTICES = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            CustomMessageHelper.INSTANCE.handleCustomMessage(msg);
            Message message = msg.getMessage();
            // Looks up the sender's one-to-one conversation by the "c2c_" prefix plus the sender
            // id. If the lookup fails, the notification still goes out with an unread count of 0.
            V2TIMManager.getConversationManager().getConversation("c2c_" + message.getSenderUserID(),
                    new V2TIMValueCallback<V2TIMConversation>() {
                        @Override
                        public void onSuccess(V2TIMConversation conversation) {
                            NotifyManager.parser(message, conversation.getUnreadCount());
                        }

                        @Override
                        public void onError(int code, String desc) {
                            NotifyManager.parser(message, 0);
                        }
                    });
        }
    };

    /**
     * Status values other than 0 and 1 are ignored.
     */
    private static void handleImStatus(int status) {
        if (status == 0) {
            fetchSigAndLogin();
        } else if (status == 1) {
            connectIm();
        }
    }

    /**
     * On status 1 it resets chat tasks and syncs messages before the conversation, signaling,
     * session, SDK client, push token and cleanup steps, then starts the heartbeat. Codes other
     * than 1, 6206 and 70001 do nothing.
     */
    private static void onImLoginStatus(int status) {
        if (status == 1) {
            ChatTaskManager.INSTANCE.reset();
            ChatMessageSync.INSTANCE.syncMessages();
            initConversationManager();
            CallManager.initSignaling();
            ImSessionSetup.setupSession();
            SdkInitializer.INSTANCE.getSdkClient(AppContextHolder.INSTANCE.get());
            OfflinePushAgent.getInstance().uploadOfflinePushToken();
            ConversationAppHelper.clearInvalidMessage();
            startHeartbeat();
            // The same static listener object is added on each successful login.
            V2TIMManager.getMessageManager().addAdvancedMsgListener(NOTICES);
        } else if (status == 6206 || status == 70001) {
            fetchSigAndConnect();
        }
    }

    public static void loginIm() {
        ImStatusCallbacks.registerStatusCallback(AppContextHolder.INSTANCE.get(),
                statusCode -> handleImStatus(statusCode));
    }

    /**
     * Ticks the IM heartbeat once a second from the IM login on (a tick does nothing once no user
     * is signed in); a new login starts it afresh.
     */
    private static void startHeartbeat() {
        if (heartbeatTicks != null) {
            heartbeatTicks.dispose();
        }
        ImHeartbeatManager heartbeat = new ImHeartbeatManager();
        // The interval's tick index is narrowed to int for the heartbeat handler.
        heartbeatTicks = BackgroundExecutors.INSTANCE.interval(1, 1, TimeUnit.SECONDS,
                tick -> heartbeat.onHeartbeatTick(tick.intValue()), new BackgroundExecutors.ErrorHandler());
    }

    private static void initConversationManager() {
        IMConversationManagerTwo.getInstance().init();
    }

    /**
     * Only success is handled here; on failure just the base ApiCallback handling runs. The result
     * is cast to TLDCImSig, and its getA() value becomes the stored signature.
     */
    private static void fetchSigAndConnect() {
        ApiRequests.getImSign(CacheData.INSTANCE.getMUserId(), null,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object result, String msg, int code, int arg3) {
                        super.onSuccess(result, msg, code, arg3);
                        TLDCImSig sig = (TLDCImSig) result;
                        CacheData.INSTANCE.setMSig(sig.getA());
                        ImLoginHelper.connectIm();
                    }
                });
    }

    /**
     * Reached after a status-1 status callback and after a signature refresh.
     */
    public static void connectIm() {
        ImStatusCallbacks.registerLoginCallback(statusCode -> onImLoginStatus(statusCode));
    }

    /**
     * Works like fetchSigAndConnect but restarts from loginIm, so the status callback is
     * registered again with the new signature.
     */
    private static void fetchSigAndLogin() {
        ApiRequests.getImSign(CacheData.INSTANCE.getMUserId(), null, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int arg3) {
                super.onFail(msg, code, arg3);
            }

            @Override
            public void onSuccess(Object result, String str, int code, int arg3) {
                super.onSuccess(result, str, code, arg3);
                TLDCImSig sig = (TLDCImSig) result;
                CacheData.INSTANCE.setMSig(sig.getA());
                ImLoginHelper.loginIm();
            }
        });
    }
}
