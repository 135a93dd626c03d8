package com.jaltavel.baselibrary.bean;

/**
 * Identifies a topic.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCTopicId {
    private int a;

    public TLDCTopicId(int a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "TLDCTopicId"
                + "{a=" + a
                + "}";
    }
}
