/*
 * Sits between the native ConversationManager and one upper-layer ConversationListener, and guards
 * conversation queries on SDK initialisation. init() installs a single internal listener with the
 * native manager. That listener reads mConversationListener at each event and drops the event
 * while the field is null, so setConversationListener may run before or after init(). Queries fail
 * through the callback with code 6013 when BaseManager reports the SDK is not initialised;
 * otherwise they pass straight to the native calls.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import app.media.DebugLog;

public class IMConversationManagerTwo {

    private static final String TAG = "ConversationManager";

    /**
     * Holds a single upper-layer target. Each setConversationListener call replaces the previous
     * target rather than adding to it.
     */
    private ConversationListener mConversationListener;
    /**
     * The object registered with the native manager. It is created once, so calling init() again
     * registers the same instance again.
     */
    private ConversationListener mInternalConversationListener;

    public static IMConversationManagerTwo getInstance() {
        return IMConversationManagerTwo.ConversationManagerHolder.conversationManager;
    }

    private static class ConversationManagerHolder {
        private static final IMConversationManagerTwo conversationManager =
                new IMConversationManagerTwo();
    }

    /**
     * Passing null silences events without removing the internal listener from the native manager.
     */
    public void setConversationListener(ConversationListener conversationListener) {
        mConversationListener = conversationListener;
    }

    /**
     * Events flow only after this runs. Until then, no listener is registered with the native
     * ConversationManager.
     */
    public void init() {
        DebugLog.logFlow("获取会话消息成功 init");
        initInternalConversationListener();
    }

    private void initInternalConversationListener() {
        if (mInternalConversationListener == null) {
            mInternalConversationListener = new ConversationListener() {
                @Override
                public void onUnreadMessageCountChanged(UnreadMessageCountResult result) {
                    // The field is checked at every event, so events that arrive while no upper
                    // listener is set are dropped, not queued.
                    if (mConversationListener != null) {
                        mConversationListener.onUnreadMessageCountChanged(result);
                    }
                }

                @Override
                public void onNewConversation(List<Conversation> conversationList) {
                    if (mConversationListener != null) {
                        mConversationListener.onNewConversation(conversationList);
                    }
                }

                @Override
                public void onConversationChanged(List<Conversation> conversationList) {
                    if (mConversationListener != null) {
                        mConversationListener.onConversationChanged(conversationList);
                    }
                }

                @Override
                public void onSyncServerStart() {
                    if (mConversationListener != null) {
                        mConversationListener.onSyncServerStart();
                    }
                }

                @Override
                public void onSyncServerFailed() {
                    if (mConversationListener != null) {
                        mConversationListener.onSyncServerFailed();
                    }
                }

                @Override
                public void onSyncServerFinish() {
                    if (mConversationListener != null) {
                        mConversationListener.onSyncServerFinish();
                    }
                }
            };
        }
        ConversationManager.getInstance().nativeSetConversationListener(mInternalConversationListener);
    }

    /**
     * Queries V2TIMManager directly. It logs nextSeq, isFinished and each conversation's show name
     * under the tag "imsdk", and logs the code and description on error.
     */
    public void getConversationV2(long nextSeq, int count, IMCallback<ConversationResult> callback){
        V2TIMManager.getConversationManager().getConversationList(nextSeq,count, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                Log.i("imsdk", "success nextSeq:" + v2TIMConversationResult.getNextSeq() + ", isFinish:" + v2TIMConversationResult.isFinished());

                for (V2TIMConversation v2TIMConversation : v2TIMConversationResult.getConversationList()) {
                    Log.i("imsdk", "success showName:" + v2TIMConversation.getShowName());
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("imsdk", "failure, code:" + code + ", desc:" + desc);
            }
        });
    }

    public void getConversationList(long nextSeq, int count, IMCallback<ConversationResult> callback) {

        // The failure is reported synchronously through the callback. If callback is null, nothing
        // is reported and the native call is skipped.
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null) {
                callback.fail(6013, "sdk not init");
            }
            return;
        }
        // nextSeq and count are passed to the native list call unchanged.
        ConversationManager.getInstance().nativeGetConversationList(nextSeq, count, callback);
    }

    public void getConversation(String conversationID, IMCallback<Conversation> callback) {

        if (!BaseManager.getInstance().isInited()) {
            if (callback != null) {
                callback.fail(6013, "sdk not init");
            }
            return;
        }
        // The key is built only after the init check passes, so an uninitialised SDK never reaches
        // getConversationKey from here.
        ConversationKey key = getConversationKey(conversationID);
        ConversationManager.getInstance().nativeGetConversationInfo(key, callback);
    }

    /**
     * A non-empty ID gives a key of type 2 that carries the ID. For example, "abc" gives type 2
     * and ID "abc", while "" or null gives a key on which neither setter was called. The method is
     * protected, so a subclass can override how IDs map to keys.
     */
    protected ConversationKey getConversationKey(String conversationID) {
        ConversationKey key = new ConversationKey();
        if (!TextUtils.isEmpty(conversationID)) {
            key.setConversationType(2);
            key.setConversationID(conversationID);
        }
        return key;
    }


}
