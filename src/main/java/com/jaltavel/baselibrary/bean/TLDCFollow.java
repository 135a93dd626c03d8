package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Request body of the follow call: a = me, b = the users to follow, c = where from.
 */
public class TLDCFollow {
    private long a;
    private List<Long> b;
    private String c;

    public TLDCFollow(long a, List<Long> b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
