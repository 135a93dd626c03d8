/*
 * Holds the banner lists the server returns, one field per place, plus h, a single chat-list
 * banner. There are no setters, so a parser fills the fields directly, and a null list means none
 * was sent.
 */
package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * All banner lists, one per place (see BannerInitData for which list goes where).
 */
public class TLDCBannerList {
    private List<TLDCBannerBean> a;
    private List<TLDCBannerBean> b;
    /**
     * h is a single TLDCChatRedBadBanner rather than a list, unlike every other field.
     */
    private TLDCChatRedBadBanner h;
    private List<TLDCBannerBean> c;
    private List<TLDCBannerBean> d;
    private List<TLDCBannerBean> e;
    private List<TLDCBannerBean> f;
    private List<TLDCBannerBean> g;
    private List<TLDCBannerBean> i;
    private List<TLDCBannerBean> j;
    private List<TLDCBannerBean> k;
    private List<TLDCBannerBean> l;
    private List<TLDCBannerBean> n;
    private List<TLDCBannerBean> o;
    private List<TLDCBannerBean> p;
    /**
     * taskBanner and homeBanner follow the same rule as the letter fields: null when absent.
     */
    private List<TLDCBannerBean> taskBanner;
    private List<TLDCBannerBean> homeBanner;

    /**
     * Returns the stored list itself, not a copy, so a change made by one caller shows to every
     * other reader.
     */
    public List<TLDCBannerBean> getA() {
        return a;
    }

    /** The chat list's banners. */
    public List<TLDCBannerBean> getB() {
        return b;
    }

    /** The chat list's own banner; when set it is shown instead of b. */
    public TLDCChatRedBadBanner getH() {
        return h;
    }

    public List<TLDCBannerBean> getC() {
        return c;
    }

    public List<TLDCBannerBean> getD() {
        return d;
    }

    public List<TLDCBannerBean> getE() {
        return e;
    }

    public List<TLDCBannerBean> getF() {
        return f;
    }

    public List<TLDCBannerBean> getG() {
        return g;
    }

    public List<TLDCBannerBean> getI() {
        return i;
    }

    public List<TLDCBannerBean> getJ() {
        return j;
    }

    public List<TLDCBannerBean> getK() {
        return k;
    }

    public List<TLDCBannerBean> getL() {
        return l;
    }

    public List<TLDCBannerBean> getN() {
        return n;
    }

    public List<TLDCBannerBean> getO() {
        return o;
    }

    public List<TLDCBannerBean> getP() {
        return p;
    }

    public List<TLDCBannerBean> getTaskBanner() {
        return taskBanner;
    }

    public List<TLDCBannerBean> getHomeBanner() {
        return homeBanner;
    }

    @Override
    public String toString() {
        // The text lists a, c to p, taskBanner and homeBanner; b and h do not appear in it. A null
        // list prints as "null".
        return "TLDCBannerList{a=" + a
                + ", c=" + c
                + ", d=" + d
                + ", e=" + e
                + ", f=" + f
                + ", g=" + g
                + ", i=" + i
                + ", j=" + j
                + ", k=" + k
                + ", l=" + l
                + ", n=" + n
                + ", o=" + o
                + ", p=" + p
                + ", taskBanner=" + taskBanner
                + ", homeBanner=" + homeBanner + "}";
    }
}
