/*
 * Relays conversation events from the native layer to any number of V2TIMConversationListener
 * objects, and wraps conversation queries in null-safe callbacks. Events arrive through
 * IMConversationManagerTwo, which holds a single ConversationListener. This class installs its own
 * relay there when the singleton is first built, and the relay loops over the listener list for
 * each event. Queries also go through IMConversationManagerTwo, where an IMCallback adapter turns
 * success/fail into onSuccess/onError on the caller's callback. The listener list is the shared
 * state: the set, add and remove methods change it, and every event handler reads it.
 */
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import app.media.DebugLog;

import zyxd.ycm.live.utils.NetUtil;

/**
 * Process-wide singleton that fans each conversation event out to every registered
 * V2TIMConversationListener, in registration order. Building the instance wires it to
 * IMConversationManagerTwo and registers it in ServiceRegistry as the ConversationService.
 */
public class IMConversationManagerImplTwo implements ConversationService {

    /**
     * Every event goes to these listeners in the order they were added. One listener can appear
     * more than once if it was added through setConversationListener.
     */
    private final List<V2TIMConversationListener> mV2TIMConversationListenerList = new ArrayList<>();
    /**
     * The relay installed on IMConversationManagerTwo. It is created once and then reused.
     */
    private ConversationListener mConversationListener;

    /**
     * Builds the relay lazily, then hands it to IMConversationManagerTwo, replacing any listener
     * that manager held. Only the constructor calls this method.
     */
    private void initListener() {
        if (mConversationListener == null) {
            DebugLog.logFlow("获取列表消息：initListener2");
            mConversationListener = new ConversationListener() {
                @Override
                public void onUnreadMessageCountChanged(UnreadMessageCountResult result) {
                    // Listeners get only the number from result.getTotalUnreadCount(), not the
                    // result object.
                    for (V2TIMConversationListener listener : mV2TIMConversationListenerList) {
                        listener.onTotalUnreadMessageCountChanged(result.getTotalUnreadCount());
                    }
                }

                @Override
                public void onNewConversation(List<Conversation> conversationList) {
                    DebugLog.logFlow("获取列表消息：onNewConversation" + conversationList.size());
                    for (V2TIMConversationListener listener : mV2TIMConversationListenerList) {
                        listener.onNewConversation(conversationList);
                    }
                    // NetUtil.update(true) runs once per event, after every listener has been
                    // told. It runs only for new or changed conversations, not for sync or
                    // unread-count events.
                    NetUtil.update(true);
                }

                @Override
                public void onConversationChanged(List<Conversation> conversationList) {
                    DebugLog.logFlow("获取列表消息：onConversationChanged");
                    for (V2TIMConversationListener listener : mV2TIMConversationListenerList) {
                        listener.onConversationChanged(conversationList);
                    }
                    NetUtil.update(true);
                }

                @Override
                public void onSyncServerStart() {
                    DebugLog.logFlow("获取列表消息：onSyncServerStart");
                    for (V2TIMConversationListener listener : mV2TIMConversationListenerList) {
                        listener.onSyncServerStart();
                    }
                }

                @Override
                public void onSyncServerFailed() {
                    DebugLog.logFlow("获取列表消息：onSyncServerFailed");
                    for (V2TIMConversationListener listener : mV2TIMConversationListenerList) {
                        listener.onSyncServerFailed();
                    }
                }

                @Override
                public void onSyncServerFinish() {
                    DebugLog.logFlow("获取列表消息：onSyncServerFinish");

                    for (V2TIMConversationListener listener : mV2TIMConversationListenerList) {
                        listener.onSyncServerFinish();
                    }
                }
            };
        }

        // This runs even when the relay already existed, so IMConversationManagerTwo ends up
        // pointing at this relay.
        IMConversationManagerTwo.getInstance().setConversationListener(mConversationListener);
    }

    /**
     * The holder class delays construction until getInstance is first called. JVM class
     * initialisation builds the instance once, even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final IMConversationManagerImplTwo INSTANCE =
                new IMConversationManagerImplTwo();
    }

    public static IMConversationManagerImplTwo getInstance() {
        return IMConversationManagerImplTwo.InstanceHolder.INSTANCE;
    }

    /**
     * Adds without checking for duplicates, unlike addConversationListener. Setting listener A
     * twice gives [A, A], and A receives each event twice. One removeConversationListener(A) call
     * then leaves [A].
     */
    public void setConversationListener(V2TIMConversationListener conversationListener) {
        if (conversationListener != null) {
            mV2TIMConversationListenerList.add(conversationListener);
        }
    }

    @Override
    public void addConversationListener(V2TIMConversationListener conversationListener) {
        // Null and already-present listeners are ignored, so repeated adds keep a single entry.
        if (conversationListener != null && !mV2TIMConversationListenerList.contains(conversationListener)) {
            mV2TIMConversationListenerList.add(conversationListener);
        }
    }

    @Override
    public void removeConversationListener(V2TIMConversationListener conversationListener) {
        // List.remove(Object) deletes only the first entry that matches by equals.
        if (conversationListener != null && mV2TIMConversationListenerList.contains(conversationListener)) {
            mV2TIMConversationListenerList.remove(conversationListener);
        }
    }


    private IMConversationManagerImplTwo() {
        DebugLog.logFlow("获取列表消息：initListener");
        // The relay is wired before the instance is registered in ServiceRegistry. Anything that
        // looks up the service therefore gets an object whose relay is already installed.
        initListener();
        ServiceRegistry.INSTANCE.register(ConversationService.class, this);
    }

    //获取列表消息
    public void getConversationList(long nextSeq,int count, final V2TIMValueCallback<ConversationResult> callback){
        // Because of the null checks, a null callback makes the request fire-and-forget rather
        // than failing when the result arrives.
        V2TIMValueCallback v2callback = new V2TIMValueCallback<ConversationResult>(){
            @Override
            public void onError(int code, String desc) {
                if(callback!=null){
                    callback.onError(code,desc);
                }
            }

            @Override
            public void onSuccess(ConversationResult conversationResult) {
                if(callback!=null){
                    callback.onSuccess(conversationResult);
                }
            }
        };

        // If the SDK is not initialised, IMConversationManagerTwo calls fail(6013, "sdk not init")
        // before returning. The caller's onError then runs synchronously, inside this call.
        IMConversationManagerTwo.getInstance().getConversationList(nextSeq,count,new IMCallback<ConversationResult>(v2callback) {
            @Override
            public void success(ConversationResult data) {
                v2callback.onSuccess(data);
            }

            @Override
            public void fail(int errCode, String errMsg) {
                v2callback.onError(errCode, errMsg);
            }
        });

        // Runs right after the request is issued, whatever the outcome, including the
        // not-initialised failure path.
        BaseManager.getInstance().checkTUIComponent(2L);
    }

    @Override
    public void getConversation(String conversationID,final V2TIMValueCallback<Conversation> callback){
        // Wrapped the same null-safe way as getConversationList, but with no checkTUIComponent
        // call afterwards.
        V2TIMValueCallback v2callback = new V2TIMValueCallback<Conversation>(){
            @Override
            public void onError(int code, String desc) {
                if(callback!=null){
                    callback.onError(code,desc);
                }
            }

            @Override
            public void onSuccess(Conversation conversation) {
                if(callback!=null){
                    callback.onSuccess(conversation);
                }
            }
        };

        // IMConversationManagerTwo turns conversationID into a ConversationKey. A null or empty ID
        // still sends a key, one on which no setter was called.
        IMConversationManagerTwo.getInstance().getConversation(conversationID,new IMCallback<Conversation>(v2callback) {
            @Override
            public void success(Conversation data) {
                v2callback.onSuccess(data);
            }

            @Override
            public void fail(int errCode, String errMsg) {
                v2callback.onError(errCode, errMsg);
            }
        });

    }

}
