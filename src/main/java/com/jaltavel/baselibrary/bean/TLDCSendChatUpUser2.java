package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Batch accost request: a the sender's user id, b the ids of the users greeted.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSendChatUpUser2 {
    private long a;
    private List<Long> b;

    public TLDCSendChatUpUser2(long a, List<Long> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCSendChatUpUser2"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
