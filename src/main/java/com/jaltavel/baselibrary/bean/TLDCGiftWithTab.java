package com.jaltavel.baselibrary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift list grouped by tab, as the gift panel shows it (server JSON): a the tabs.
 */
public class TLDCGiftWithTab {
    private List<Tab> a = new ArrayList<>();

    public List<Tab> getA() {
        return a;
    }

    /** One tab: a id, b name, c its gifts. */
    public static class Tab {
        private long a;
        private String b = "";
        private List<TLDCGiftItem> c = new ArrayList<>();

        public long getA() {
            return a;
        }

        public String getB() {
            return b;
        }

        public List<TLDCGiftItem> getC() {
            return c;
        }
    }
}
