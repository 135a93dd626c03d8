package com.jaltavel.baselibrary.bean;

/** An IM push (DYNAMIC_LIKE_PUSH): username liked my post (content), tagUserId is theirs. */
public class TLDCDynamicLikePush {
    public String content;
    public String username;
    public long tagUserId;
}
