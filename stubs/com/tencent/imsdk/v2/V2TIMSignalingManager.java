// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// signalling through the hub. An invitation with a timeout (seconds) stays open until every
// invitee has answered, the inviter cancels, or the time runs out (onInvitationTimeout to the
// inviter and the invitees still open). One with timeout 0 is only delivered, never kept, so it
// can't be answered. Events go to the signalling listeners of the addressed users' clients.
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMSignalingManager {
    private final V2TIMManager client;
    final List<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMSignalingManager(V2TIMManager client) {
        this.client = client;
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        listeners.remove(listener);
    }

    /** Returns the new invitation's id, or null when it could not be sent. */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                         int timeout, V2TIMCallback callback) {
        return IMHub.invite(client, null, Collections.singletonList(invitee), data, timeout, callback);
    }

    public String inviteInGroup(String groupID, List<String> inviteeList, String data, boolean onlineUserOnly,
                                int timeout, V2TIMCallback callback) {
        return IMHub.invite(client, groupID, inviteeList, data, timeout, callback);
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        IMHub.answer(client, inviteID, data, true, callback);
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        IMHub.answer(client, inviteID, data, false, callback);
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        IMHub.cancel(client, inviteID, data, callback);
    }
}
