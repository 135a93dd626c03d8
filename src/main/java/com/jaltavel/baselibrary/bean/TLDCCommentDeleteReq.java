package com.jaltavel.baselibrary.bean;

/**
 * Deleting a comment: a user id, b the comment's id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCCommentDeleteReq {
    private long a;
    private String b;

    public TLDCCommentDeleteReq(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCCommentDeleteReq{a=" + a + ", b=" + b + "}";
    }
}
