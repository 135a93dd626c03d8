package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * My video covers (getmyVideoCoverList): a the list, each with a its id, b its video url, c its
 * state (0 under review, 1 passed, 2 in use). Server response data, parsed from JSON by Gson.
 */
public class TLDCMyVideoCoverList {
    private List<Cover> a;

    public List<Cover> getA() { return a; }

    public static class Cover {
        private long a;
        private String b;
        private int c;

        public long getA() { return a; }
        public String getB() { return b; }
        public int getC() { return c; }
    }
}
