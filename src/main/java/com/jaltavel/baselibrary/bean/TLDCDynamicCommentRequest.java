package com.jaltavel.baselibrary.bean;

/**
 * A comment: a user id, b the post's id, c the comment answered (null: the post), d the text.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCDynamicCommentRequest {
    private long a;
    private String b;
    private String c;
    private String d;

    public TLDCDynamicCommentRequest(long a, String b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "TLDCDynamicCommentRequest{a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + "}";
    }
}
