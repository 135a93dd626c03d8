package com.jaltavel.baselibrary.bean;

/**
 * Claims a task reward: user id and task id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCTaskInfoRequest {
    private long a;
    private int b;

    public TLDCTaskInfoRequest(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCTaskInfoRequest"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
