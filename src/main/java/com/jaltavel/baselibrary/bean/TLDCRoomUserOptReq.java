package com.jaltavel.baselibrary.bean;

/**
 * Room user operation (admin, mute, kick, black list) request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRoomUserOptReq {
    private long targetUserId;

    public long getTargetUserId() {
        return targetUserId;
    }
}
