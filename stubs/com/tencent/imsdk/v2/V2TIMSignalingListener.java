// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// signalling events (invite, accept, reject, cancel, timeout) addressed to the logged-in user of
// a client. Each method is empty until overridden.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMSignalingListener {

    public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
    }

    public void onInviteeAccepted(String inviteID, String invitee, String data) {
    }

    public void onInviteeRejected(String inviteID, String invitee, String data) {
    }

    public void onInvitationCancelled(String inviteID, String inviter, String data) {
    }

    public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
    }
}
