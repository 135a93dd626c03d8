package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A voice room as entering or syncing it gives it: a room id, b name, c announcement, d the mic seats, e the
 * audience count, f followed by me, g the owner.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRoomCreateRsp {
    private long a;
    private String b;
    private String c;
    private List<TLDCMicSeatInfo> d;
    private int e;
    private boolean f;
    private long g;

    public long getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public List<TLDCMicSeatInfo> getD() {
        return d;
    }

    public int getE() {
        return e;
    }

    public boolean getF() {
        return f;
    }

    public long getG() {
        return g;
    }
}
