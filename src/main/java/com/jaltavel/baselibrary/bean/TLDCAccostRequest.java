package com.jaltavel.baselibrary.bean;

/**
 * Request body of the accost / pat call (interact): a my user id, b the other user, c price.
 */
public class TLDCAccostRequest {
    private long a;
    private long b;
    private int c;

    public TLDCAccostRequest(long a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
