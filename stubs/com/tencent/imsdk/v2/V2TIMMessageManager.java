// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// messages through the hub. A sent message is stored in both users' one-to-one conversations
// (unread for the receiver) and delivered to the receiver's message listeners; with
// onlineUserOnly it is not stored and reaches the receiver only when logged in. A group message is stored
// for each member of the group and delivered to the others.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final V2TIMManager client;
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager client) {
        this.client = client;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return create(new CustomElement(data));
    }

    public V2TIMMessage createTextMessage(String text) {
        return create(new TextElement(text));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return create(new ImageElement(imagePath));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return create(new SoundElement(soundPath, duration));
    }

    /** A new message of the user logged in on this client, made now (a message never sent keeps both). */
    private V2TIMMessage create(MessageBaseElement element) {
        List<MessageBaseElement> elements = Collections.singletonList(element);
        return new V2TIMMessage(new Message(IMHub.newId(), client.loginUser, System.currentTimeMillis() / 1000, elements));
    }

    /** Marks the one-to-one conversation with userID read. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        if (client.loginUser == null) {
            IMHub.error(callback, IMHub.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMHub.markC2CRead(client.loginUser, userID);
        IMHub.ok(callback);
    }

    /** Deletes one-to-one messages from the logged-in user's storage. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        if (client.loginUser == null) {
            IMHub.error(callback, IMHub.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        for (V2TIMMessage message : messages) {
            IMHub.deleteMessage(client.loginUser, message.getUserID(), message.getMsgID());
        }
        IMHub.ok(callback);
    }

    /** Up to count messages of the one-to-one conversation with userID, newest first, older than lastMsg. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (client.loginUser == null) {
            IMHub.post(() -> callback.onError(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        history("c2c_" + userID, count, lastMsg, callback);
    }

    /** Up to count messages of the group groupID, newest first, older than lastMsg. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (client.loginUser == null) {
            IMHub.post(() -> callback.onError(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        history("group_" + groupID, count, lastMsg, callback);
    }

    private void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<Message> stored = IMHub.history(client.loginUser, conversationID);
        List<V2TIMMessage> result = new ArrayList<>();
        boolean older = lastMsg == null;
        for (int i = stored.size() - 1; i >= 0 && result.size() < count; i--) {
            if (older) {
                result.add(new V2TIMMessage(stored.get(i)));
            } else {
                older = stored.get(i).getMsgID().equals(lastMsg.getMsgID());
            }
        }
        IMHub.post(() -> callback.onSuccess(result));
    }

    /**
     * To the user receiver, or with no receiver into the group groupID (its sender must be a member). Returns
     * the message id, or null when it could not be sent.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        return IMHub.send(client, message, receiver, groupID, onlineUserOnly, offlinePushInfo, callback);
    }
}
