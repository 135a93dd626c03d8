package com.jaltavel.baselibrary.bean;

/**
 * A user id, the other user's id and a text (remark name, or missed-call message).
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSetFriendRemark {
    private long userId;
    private long toUserId;
    private String content;

    public TLDCSetFriendRemark(long userId, long toUserId, String content) {
        this.userId = userId;
        this.toUserId = toUserId;
        this.content = content;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "TLDCSetFriendRemark"
                + "{userId=" + userId
                + ", toUserId=" + toUserId
                + ", content=" + content
                + "}";
    }
}
