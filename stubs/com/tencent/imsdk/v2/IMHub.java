// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// the in-process hub that stands in for the IM server. It keeps who is logged in on which client,
// the users seen and their profiles (nickname, face url: the app's backend sets them, as the IM server's admin side), each user's one-to-one conversations (messages and unread count, keyed
// "c2c_" + peer id; a group's messages "group_" + group id for each member) and the open signalling invitations, and delivers events to the listeners of
// the addressed users' clients. Every answer and event is posted to the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.message.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class IMHub {
    /** Error codes of this stand-in. */
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Object LOCK = new Object();
    private static final Map<String, V2TIMManager> online = new HashMap<>();
    private static final Set<String> knownUsers = new LinkedHashSet<>();
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final Map<String, Invitation> invitations = new HashMap<>();
    private static final Map<String, Map<String, byte[]>> customInfo = new HashMap<>();
    /** Each user's remarks on other users ("owner:friend" -> remark). */
    private static final Map<String, String> friendRemarks = new HashMap<>();
    /** Each user's profile as the app's backend set it (id -> {nickname, face url}). */
    private static final Map<String, String[]> profiles = new HashMap<>();
    private static final Map<String, Set<String>> groups = new HashMap<>();

    private static final class Conversation {
        final List<Message> messages = new ArrayList<>();
        int unread;
        boolean pinned;
    }

    private static final class Invitation {
        final String id;
        final String inviter;
        final String groupID;
        final List<String> invitees;
        final Set<String> open;
        Runnable timeout;

        Invitation(String id, String inviter, String groupID, List<String> invitees) {
            this.id = id;
            this.inviter = inviter;
            this.groupID = groupID;
            this.invitees = invitees;
            this.open = new LinkedHashSet<>(invitees);
        }
    }

    private IMHub() {
    }

    // ---- shared helpers ----

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    static void ok(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static void error(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    /** Stand-in only: forgets every login, user, message and invitation (for tests). */
    public static void reset() {
        synchronized (LOCK) {
            for (V2TIMManager client : online.values()) {
                client.loginUser = null;
            }
            online.clear();
            knownUsers.clear();
            customInfo.clear();
            friendRemarks.clear();
            profiles.clear();
            groups.clear();
            conversations.clear();
            for (Invitation invitation : invitations.values()) {
                if (invitation.timeout != null) {
                    MAIN.removeCallbacks(invitation.timeout);
                }
            }
            invitations.clear();
        }
    }

    // ---- login ----

    /** The user logged in on the app's client, or null. */
    public static String currentUser() {
        return V2TIMManager.getInstance().loginUser;
    }

    public static boolean isKnownUser(String userID) {
        synchronized (LOCK) {
            return knownUsers.contains(userID);
        }
    }

    /** A user logged in on another client is logged out there (one login per user). */
    static void login(V2TIMManager client, String userID) {
        synchronized (LOCK) {
            if (client.loginUser != null) {
                online.remove(client.loginUser);
            }
            V2TIMManager previous = online.put(userID, client);
            if (previous != null && previous != client) {
                previous.loginUser = null;
            }
            client.loginUser = userID;
            knownUsers.add(userID);
        }
    }

    static void logout(V2TIMManager client) {
        synchronized (LOCK) {
            if (client.loginUser != null) {
                online.remove(client.loginUser);
                client.loginUser = null;
            }
        }
    }

    static List<V2TIMUserFullInfo> profiles(List<String> userIDs) {
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (LOCK) {
            for (String id : userIDs) {
                if (knownUsers.contains(id)) {
                    String[] profile = profile(id);
                    result.add(new V2TIMUserFullInfo(id, profile[0], profile[1]));
                }
            }
        }
        return result;
    }

    /**
     * The IM server's admin side (the app's backend sets these): a custom profile field of userID,
     * such as "Talk", "Video", "VipTime", "SvipTime".
     */
    public static void setCustomInfo(String userID, String key, String value) {
        synchronized (LOCK) {
            customInfo.computeIfAbsent(userID, id -> new java.util.LinkedHashMap<>()).put(key, value.getBytes());
        }
    }

    /** A copy of userID's custom profile fields, in the order they were set. */
    public static HashMap<String, byte[]> customInfo(String userID) {
        synchronized (LOCK) {
            Map<String, byte[]> fields = customInfo.get(userID);
            return fields == null ? new java.util.LinkedHashMap<>() : new java.util.LinkedHashMap<>(fields);
        }
    }

    /** The IM server's admin side (the app's backend sets it): owner's remark on friend ("" clears it). */
    public static void setFriendRemark(String owner, String friend, String remark) {
        synchronized (LOCK) {
            friendRemarks.put(owner + ":" + friend, remark);
        }
    }

    /** The IM server's admin side (the app's backend sets it at registration and on a profile change): userID's nickname and face url. */
    public static void setProfile(String userID, String nickname, String faceUrl) {
        synchronized (LOCK) {
            profiles.put(userID, new String[]{nickname, faceUrl});
        }
    }

    /** userID's {nickname, face url}, each "" when none was set. */
    public static String[] profile(String userID) {
        synchronized (LOCK) {
            return profiles.getOrDefault(userID, new String[]{"", ""}).clone();
        }
    }

    /** owner's remark on friend, "" when none. */
    public static String friendRemark(String owner, String friend) {
        synchronized (LOCK) {
            return friendRemarks.getOrDefault(owner + ":" + friend, "");
        }
    }

    /**
     * The IM server's admin side (the app's backend sends on sender's behalf, e.g. a greeting): a one-to-one
     * message of element, stored for both users and delivered to both users' clients online.
     */
    public static void sendOnBehalf(String sender, String receiver, com.tencent.imsdk.message.MessageBaseElement element) {
        Message sent = new Message(newId(), sender, System.currentTimeMillis() / 1000, java.util.Collections.singletonList(element));
        sent.setReceiver(receiver);
        List<V2TIMManager> targets = new ArrayList<>();
        boolean outNew;
        boolean inNew;
        synchronized (LOCK) {
            Conversation outbox = conversation(sender, "c2c_" + receiver);
            outNew = outbox.messages.isEmpty();
            outbox.messages.add(sent);
            Conversation inbox = conversation(receiver, "c2c_" + sender);
            inNew = inbox.messages.isEmpty();
            inbox.messages.add(sent);
            inbox.unread++;
            for (String user : new String[]{receiver, sender}) {
                if (online.get(user) != null) {
                    targets.add(online.get(user));
                }
            }
        }
        changed(sender, "c2c_" + receiver, outNew);
        changed(receiver, "c2c_" + sender, inNew);
        for (V2TIMManager target : targets) {
            for (V2TIMAdvancedMsgListener listener : target.messageManager.listeners) {
                post(() -> listener.onRecvNewMessage(new V2TIMMessage(sent)));
            }
        }
    }

    // ---- conversations and messages ----

    private static Conversation conversation(String owner, String conversationID) {
        Map<String, Conversation> byId = conversations.get(owner);
        if (byId == null) {
            byId = new HashMap<>();
            conversations.put(owner, byId);
        }
        Conversation conversation = byId.get(conversationID);
        if (conversation == null) {
            conversation = new Conversation();
            byId.put(conversationID, conversation);
        }
        return conversation;
    }

    /** The ids of owner's conversations that hold messages, newest message first. */
    public static List<String> conversationIds(String owner) {
        List<String> ids = new ArrayList<>();
        synchronized (LOCK) {
            Map<String, Conversation> byId = conversations.get(owner);
            if (byId == null) {
                return ids;
            }
            List<Map.Entry<String, Conversation>> entries = new ArrayList<>(byId.entrySet());
            entries.removeIf(e -> e.getValue().messages.isEmpty());
            entries.sort((x, y) -> Long.compare(last(y.getValue()), last(x.getValue())));
            for (Map.Entry<String, Conversation> e : entries) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    /** The last message of owner's conversation, or null. */
    public static Message lastMessage(String owner, String conversationID) {
        synchronized (LOCK) {
            Map<String, Conversation> byId = conversations.get(owner);
            Conversation conversation = byId == null ? null : byId.get(conversationID);
            if (conversation == null || conversation.messages.isEmpty()) {
                return null;
            }
            return conversation.messages.get(conversation.messages.size() - 1);
        }
    }

    /** Deletes the message msgID from owner's one-to-one conversation with peer (the peer keeps its copy). */
    static void deleteMessage(String owner, String peer, String msgID) {
        synchronized (LOCK) {
            Map<String, Conversation> byId = conversations.get(owner);
            Conversation conversation = byId == null ? null : byId.get("c2c_" + peer);
            if (conversation != null) {
                conversation.messages.removeIf(m -> m.getMsgID().equals(msgID));
            }
        }
    }

    /** A copy of the messages of owner's one-to-one conversation with peer, oldest first. */
    /** Stand-in only: userID joins the group groupID, as the app's server has the IM server do for a family's members. */
    public static void joinGroup(String groupID, String userID) {
        synchronized (LOCK) {
            groups.computeIfAbsent(groupID, k -> new LinkedHashSet<>()).add(userID);
        }
    }

    /** The messages of owner's conversation conversationID ("c2c_" + peer id, or "group_" + group id). */
    static List<Message> history(String owner, String conversationID) {
        synchronized (LOCK) {
            Map<String, Conversation> byId = conversations.get(owner);
            Conversation conversation = byId == null ? null : byId.get(conversationID);
            return conversation == null ? new ArrayList<>() : new ArrayList<>(conversation.messages);
        }
    }

    private static long last(Conversation conversation) {
        return conversation.messages.get(conversation.messages.size() - 1).getTimestamp();
    }

    public static int unreadCount(String owner, String conversationID) {
        synchronized (LOCK) {
            Map<String, Conversation> byId = conversations.get(owner);
            Conversation conversation = byId == null ? null : byId.get(conversationID);
            return conversation == null ? 0 : conversation.unread;
        }
    }

    public static void markC2CRead(String owner, String peer) {
        markRead(owner, "c2c_" + peer);
    }

    /** Marks owner's conversation conversationID ("c2c_" + peer id, or "group_" + group id) read. */
    public static void markRead(String owner, String conversationID) {
        synchronized (LOCK) {
            Map<String, Conversation> byId = conversations.get(owner);
            Conversation conversation = byId == null ? null : byId.get(conversationID);
            if (conversation == null) {
                return;
            }
            read(conversation);
        }
        changed(owner, conversationID, false);
    }

    private static void read(Conversation conversation) {
        conversation.unread = 0;
        for (Message message : conversation.messages) {
            message.setSelfRead(true);
        }
    }

    public static boolean isPinned(String owner, String conversationID) {
        synchronized (LOCK) {
            Map<String, Conversation> byId = conversations.get(owner);
            Conversation conversation = byId == null ? null : byId.get(conversationID);
            return conversation != null && conversation.pinned;
        }
    }

    /** False when owner has no such conversation. */
    public static boolean setPinned(String owner, String conversationID, boolean pinned) {
        synchronized (LOCK) {
            Map<String, Conversation> byId = conversations.get(owner);
            Conversation conversation = byId == null ? null : byId.get(conversationID);
            if (conversation == null || conversation.messages.isEmpty()) {
                return false;
            }
            conversation.pinned = pinned;
        }
        changed(owner, conversationID, false);
        return true;
    }

    public static void deleteConversation(String owner, String conversationID) {
        synchronized (LOCK) {
            Map<String, Conversation> byId = conversations.get(owner);
            if (byId != null) {
                byId.remove(conversationID);
            }
        }
    }

    private static long totalUnread(String owner) {
        synchronized (LOCK) {
            long total = 0;
            Map<String, Conversation> byId = conversations.get(owner);
            if (byId != null) {
                for (Conversation conversation : byId.values()) {
                    total += conversation.unread;
                }
            }
            return total;
        }
    }

    /** Tells the app's client (when owner is logged in there) that a conversation is new or changed. */
    private static void changed(String owner, String conversationID, boolean isNew) {
        if (owner.equals(currentUser())) {
            long total = totalUnread(owner);
            post(() -> com.tencent.imsdk.conversation.ConversationManager.getInstance()
                    .notifyChanged(owner, conversationID, isNew, total));
        }
    }

    public static void clearC2CUnread(String owner) {
        synchronized (LOCK) {
            Map<String, Conversation> byId = conversations.get(owner);
            if (byId == null) {
                return;
            }
            for (Map.Entry<String, Conversation> entry : byId.entrySet()) {
                if (entry.getKey().startsWith("c2c_")) {
                    read(entry.getValue());
                }
            }
        }
    }

    /** The IM server's admin side (the app's backend pushes through it): a custom message from one user to another, online only. */
    public static void push(String from, String to, String data) {
        V2TIMManager sender = V2TIMManager.createClient();
        sender.loginUser = from;
        send(sender, sender.messages().createCustomMessage(data.getBytes(java.nio.charset.StandardCharsets.UTF_8)), to, null, true, null, null);
    }

    static String send(V2TIMManager client, V2TIMMessage message, String receiver, String groupID, boolean onlineUserOnly,
                       V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String sender = client.loginUser;
        if (sender == null) {
            if (callback != null) {
                post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            }
            return null;
        }
        boolean toGroup = TextUtils.isEmpty(receiver) && !TextUtils.isEmpty(groupID);
        if (message == null || (TextUtils.isEmpty(receiver) && !toGroup)) {
            if (callback != null) {
                post(() -> callback.onError(ERR_INVALID_PARAMETERS, "a receiver or a group is required"));
            }
            return null;
        }
        Message sent = new Message(message.message.getMsgID(), sender, System.currentTimeMillis() / 1000,
                message.message.getMessageBaseElements());
        sent.setCloudCustomString(message.message.getCloudCustomString());
        sent.setReceiver(receiver);
        sent.setGroupID(toGroup ? groupID : null);
        if (offlinePushInfo != null) {
            sent.setOfflinePushInfo(new com.tencent.imsdk.message.MessageOfflinePushInfo(offlinePushInfo.title, offlinePushInfo.desc));
        }
        message.message = sent;
        if (toGroup) {
            return sendToGroup(sender, message, sent, callback);
        }
        V2TIMManager target;
        boolean outNew = false;
        boolean inNew = false;
        synchronized (LOCK) {
            if (!onlineUserOnly) {
                Conversation outbox = conversation(sender, "c2c_" + receiver);
                outNew = outbox.messages.isEmpty();
                outbox.messages.add(sent);
                Conversation inbox = conversation(receiver, "c2c_" + sent.getSender());
                inNew = inbox.messages.isEmpty();
                inbox.messages.add(sent);
                inbox.unread++;
            }
            target = online.get(receiver);
        }
        if (!onlineUserOnly) {
            changed(sender, "c2c_" + receiver, outNew);
            changed(receiver, "c2c_" + sender, inNew);
        }
        if (target != null) {
            for (V2TIMAdvancedMsgListener listener : target.messageManager.listeners) {
                post(() -> listener.onRecvNewMessage(new V2TIMMessage(sent)));
            }
        }
        if (callback != null) {
            post(() -> callback.onSuccess(message));
        }
        return sent.getMsgID();
    }

    /**
     * Stores a group message for each member (unread for all but the sender), tells the app's client of the
     * conversation like a one-to-one one, and delivers the message to the others online.
     */
    private static String sendToGroup(String sender, V2TIMMessage message, Message sent, V2TIMSendCallback<V2TIMMessage> callback) {
        List<V2TIMManager> targets = new ArrayList<>();
        Map<String, Boolean> told = new java.util.LinkedHashMap<>();
        synchronized (LOCK) {
            Set<String> members = groups.get(sent.getGroupID());
            if (members == null || !members.contains(sender)) {
                if (callback != null) {
                    post(() -> callback.onError(ERR_NOT_GROUP_MEMBER, "not a member of the group"));
                }
                return null;
            }
            for (String member : members) {
                Conversation conversation = conversation(member, "group_" + sent.getGroupID());
                told.put(member, conversation.messages.isEmpty());
                conversation.messages.add(sent);
                if (!member.equals(sender)) {
                    conversation.unread++;
                    V2TIMManager target = online.get(member);
                    if (target != null) {
                        targets.add(target);
                    }
                }
            }
        }
        told.forEach((member, isNew) -> changed(member, "group_" + sent.getGroupID(), isNew));
        for (V2TIMManager target : targets) {
            for (V2TIMAdvancedMsgListener listener : target.messageManager.listeners) {
                post(() -> listener.onRecvNewMessage(new V2TIMMessage(sent)));
            }
        }
        if (callback != null) {
            post(() -> callback.onSuccess(message));
        }
        return sent.getMsgID();
    }

    // ---- signalling ----

    private interface SignalingEvent {
        void deliver(V2TIMSignalingListener listener);
    }

    /** Must be called holding LOCK. */
    private static void signal(String userID, SignalingEvent event) {
        V2TIMManager target = online.get(userID);
        if (target == null) {
            return;
        }
        for (V2TIMSignalingListener listener : target.signalingManager.listeners) {
            post(() -> event.deliver(listener));
        }
    }

    static String invite(V2TIMManager client, String groupID, List<String> invitees, String data, int timeoutSeconds,
                         V2TIMCallback callback) {
        String inviter = client.loginUser;
        if (inviter == null) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (invitees == null || invitees.isEmpty() || invitees.contains(null) || invitees.contains("")) {
            error(callback, ERR_INVALID_PARAMETERS, "no invitee");
            return null;
        }
        Invitation invitation = new Invitation(newId(), inviter, groupID == null ? "" : groupID, new ArrayList<>(invitees));
        synchronized (LOCK) {
            for (String invitee : invitation.invitees) {
                signal(invitee, l -> l.onReceiveNewInvitation(invitation.id, inviter, invitation.groupID,
                        new ArrayList<>(invitation.invitees), data));
            }
            if (timeoutSeconds > 0) {
                invitations.put(invitation.id, invitation);
                invitation.timeout = () -> timeOut(invitation.id);
                MAIN.postDelayed(invitation.timeout, timeoutSeconds * 1000L);
            }
        }
        ok(callback);
        return invitation.id;
    }

    private static void timeOut(String inviteID) {
        synchronized (LOCK) {
            Invitation invitation = invitations.remove(inviteID);
            if (invitation == null) {
                return;
            }
            List<String> open = new ArrayList<>(invitation.open);
            signal(invitation.inviter, l -> l.onInvitationTimeout(inviteID, new ArrayList<>(open)));
            for (String invitee : open) {
                signal(invitee, l -> l.onInvitationTimeout(inviteID, new ArrayList<>(open)));
            }
        }
    }

    /** accept (accepted true) or reject by one of the open invitees. */
    static void answer(V2TIMManager client, String inviteID, String data, boolean accepted, V2TIMCallback callback) {
        String invitee = client.loginUser;
        if (invitee == null) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (LOCK) {
            Invitation invitation = invitations.get(inviteID);
            if (invitation == null || !invitation.open.remove(invitee)) {
                error(callback, ERR_INVALID_PARAMETERS, "no open invitation " + inviteID + " for " + invitee);
                return;
            }
            if (invitation.open.isEmpty()) {
                invitations.remove(inviteID);
                MAIN.removeCallbacks(invitation.timeout);
            }
            List<String> told = new ArrayList<>();
            told.add(invitation.inviter);
            told.addAll(invitation.invitees);
            told.remove(invitee);
            for (String userID : told) {
                signal(userID, accepted
                        ? l -> l.onInviteeAccepted(inviteID, invitee, data)
                        : l -> l.onInviteeRejected(inviteID, invitee, data));
            }
        }
        ok(callback);
    }

    /** Only the inviter cancels; the invitees still open are told. */
    static void cancel(V2TIMManager client, String inviteID, String data, V2TIMCallback callback) {
        String inviter = client.loginUser;
        if (inviter == null) {
            error(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (LOCK) {
            Invitation invitation = invitations.get(inviteID);
            if (invitation == null || !inviter.equals(invitation.inviter)) {
                error(callback, ERR_INVALID_PARAMETERS, "no open invitation " + inviteID + " from " + inviter);
                return;
            }
            invitations.remove(inviteID);
            MAIN.removeCallbacks(invitation.timeout);
            for (String invitee : invitation.open) {
                signal(invitee, l -> l.onInvitationCancelled(inviteID, inviter, data));
            }
        }
        ok(callback);
    }
}
