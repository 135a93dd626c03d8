package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A comment on a post: a commenter's id, b comment id, c text, d nickname, e time, g avatar, h user type (sex), i its replies, j written by me.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCDynamicDetailCommentInfo {
    private long a;
    private String b;
    private String c;
    private String d;
    private String e;
    private String g;
    private int h;
    private List<TLDCDynamicDetailCommentSecondInfo> i;
    private boolean j;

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

    public List<TLDCDynamicDetailCommentSecondInfo> getSecondComments() {
        return i;
    }

    public boolean isSelfComment() {
        return j;
    }

}
