package com.jaltavel.baselibrary.bean;

/**
 * A reply to a comment: a replier's id, b reply id, c text, d nickname, e time, g avatar, h user type (sex), j written by me, k the nickname it answers ("" for the comment itself).
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCDynamicDetailCommentSecondInfo {
    private long a;
    private String b;
    private String c;
    private String d;
    private String e;
    private String g;
    private int h;
    private boolean j;
    private String k;

    public long getUserId() {
        return a;
    }

    public String getCommentId() {
        return b;
    }

    public String getContent() {
        return c;
    }

    public String getNickname() {
        return d;
    }

    public String getTime() {
        return e;
    }

    public String getAvatar() {
        return g;
    }

    public int getUserType() {
        return h;
    }

    public boolean isSelfComment() {
        return j;
    }

    public String getReplyToName() {
        return k;
    }

}
