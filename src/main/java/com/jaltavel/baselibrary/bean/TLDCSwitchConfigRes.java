package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Feature switches of the home page (switchConfig): a today's fate entry (men), b newcomer gift shown, c auth-visible state,
 * d floating window, e real-person dialog, f phone check, g real-name check, h launch banners,
 * i dynamic energy tag / sound, j love story entry, k quick hello, l online notify,
 * m next-unread hint on chat, o topic entry, p unreplied filter, weChatPayGone WeChat pay hidden,
 * pageEntry entry page, showFamily family shown, loveStoryPicNumLess / loveStoryTextLengthLess
 * least pictures / text of a love story, myPageConfigs menu of the mine page.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCSwitchConfigRes {
    private boolean a;
    private boolean b;
    private AuthVisible c;
    private boolean d;
    private boolean e;
    private boolean f;
    private boolean g;
    private List<TLDCBannerBean> h;
    private boolean i;
    private boolean j;
    private boolean k;
    private boolean l;
    private boolean m;
    private boolean o;
    private boolean p;
    private boolean weChatPayGone;
    private int pageEntry;
    private boolean showFamily;
    private int loveStoryPicNumLess;
    private int loveStoryTextLengthLess;
    private List<TLDCConfigPage> myPageConfigs;

    public boolean getB() {
        return b;
    }

    public AuthVisible getC() {
        return c;
    }

    public boolean getD() {
        return d;
    }

    public boolean getE() {
        return e;
    }

    public boolean getF() {
        return f;
    }

    public boolean getG() {
        return g;
    }

    public List<TLDCBannerBean> getH() {
        return h;
    }

    public boolean getI() {
        return i;
    }

    public boolean getJ() {
        return j;
    }

    public boolean getK() {
        return k;
    }

    public boolean getA() {
        return a;
    }

    public boolean getL() {
        return l;
    }

    public boolean getM() {
        return m;
    }

    public boolean getO() {
        return o;
    }

    public boolean getP() {
        return p;
    }

    public boolean weChatPayGone() {
        return weChatPayGone;
    }

    public int getPageEntry() {
        return pageEntry;
    }

    public boolean showFamily() {
        return showFamily;
    }

    public int getLoveStoryPicNumLess() {
        return loveStoryPicNumLess;
    }

    public int getLoveStoryTextLengthLess() {
        return loveStoryTextLengthLess;
    }

    public List<TLDCConfigPage> getMyPageConfigs() {
        return myPageConfigs;
    }

    @Override
    public String toString() {
        return "TLDCSwitchConfigRes"
                + "{b=" + b
                + ", c=" + c
                + ", d=" + d
                + ", e=" + e
                + ", f=" + f
                + ", g=" + g
                + ", h=" + h
                + ", i=" + i
                + ", j=" + j
                + ", k=" + k
                + ", l=" + l
                + ", m=" + m
                + ", o=" + o
                + ", p=" + p
                + ", weChatPayGone=" + weChatPayGone
                + ", pageEntry=" + pageEntry
                + ", showFamily=" + showFamily
                + ", loveStoryPicNumLess=" + loveStoryPicNumLess
                + ", loveStoryTextLengthLess=" + loveStoryTextLengthLess
                + ", myPageConfigs=" + myPageConfigs
                + "}";
    }

    /**
     * The auth-visible state: a (2 = show the reward step dialog).
     */
    public static class AuthVisible {
        private int a;

        public int getA() {
            return a;
        }

        @Override
        public String toString() {
            return "AuthVisible{a=" + a + "}";
        }
    }
}
