package com.jaltavel.baselibrary.bean;

/** A room's new announcement: a room id, b the text. Request body sent as JSON (Gson). */
public class TLDCAnnouncementReq {
    private final long a;
    private final String b;

    public TLDCAnnouncementReq(long a, String b) {
        this.a = a;
        this.b = b;
    }
}
