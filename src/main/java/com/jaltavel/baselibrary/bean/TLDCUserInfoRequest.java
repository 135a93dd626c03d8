package com.jaltavel.baselibrary.bean;

/**
 * User info request: user id, family id, type and target user id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUserInfoRequest {
    private long userId;
    private long familyId;
    private long type;
    private long targetId;

    public TLDCUserInfoRequest(long userId, long familyId, long type, long targetId) {
        this.userId = userId;
        this.familyId = familyId;
        this.type = type;
        this.targetId = targetId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "TLDCUserInfoRequest"
                + "{userId=" + userId
                + ", familyId=" + familyId
                + ", type=" + type
                + ", targetId=" + targetId
                + "}";
    }
}
