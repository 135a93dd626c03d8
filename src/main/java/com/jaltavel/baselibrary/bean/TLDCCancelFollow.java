package com.jaltavel.baselibrary.bean;

/**
 * Request body of the unfollow call: a = me, b = the user to unfollow.
 */
public class TLDCCancelFollow {
    private long a;
    private long b;

    public TLDCCancelFollow(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
