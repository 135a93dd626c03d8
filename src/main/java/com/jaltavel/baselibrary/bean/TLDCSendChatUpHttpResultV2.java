package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Automatic greeting request: a my user id, b the users greeted, c voice greeting id, d text
 * greeting id, e source (0 daily chat-up, 1 quick hello), f batch, g picture greeting id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSendChatUpHttpResultV2 {
    private long a;
    private List<Long> b;
    private String c;
    private String d;
    private int e;
    private boolean f;
    private String g;

    public TLDCSendChatUpHttpResultV2(long a, List<Long> b, String c, String d, int e, boolean f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public String toString() {
        return "TLDCSendChatUpHttpResultV2{a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e
                + ", f=" + f + ", g=" + g + "}";
    }
}
