package com.jaltavel.baselibrary.bean;

/**
 * Chat page base info; v1 = cheat check switch; q = I blacklisted the peer; i1 = I follow the peer
 * (0 no); t1 = I hide from the peer (1 yes); vipA / svipA = I am VIP / SVIP; tName = the peer's
 * name; reportH5 = the report page's url.
 */
public class TLDCImPageInfo {
    private boolean v1;
    /** The version of the chat tag settings. */
    private int tagVersion;
    private boolean q;
    private int i1;
    private int t1;
    private boolean vipA;
    private boolean svipA;
    private String tName;
    private String reportH5;
    /** My guard of the peer, and my coins for a guard offer. */
    private TLDCGuardInfo guardInfo;
    private Long guardConfig;
    /** Handed on to the exchange-picture viewer. */
    private int z;
    /** The peer as a user-info row shows it: k age, l city, job, height (cm), topics; n1 real person, o1 phone, p1 real name verified. */
    private int k;
    private String l;
    private String job;
    private int height;
    private java.util.List<String> topicList;
    private boolean n1;
    private boolean o1;
    private boolean p1;
    private MediaCover dynamicOrImageOrVideoCover;

    /** The peer's media: a posts, b photos, c video covers. */
    public static class MediaCover {
        public java.util.List<Post> a;
        public java.util.List<String> b;
        public java.util.List<String> c;
    }

    /** A post: type 3 a video (thumb its cover), else mediaArr its picture. */
    public static class Post {
        public int type;
        public String thumb;
        public String mediaArr;
    }

    public int getK() { return k; }
    public String getL() { return l; }
    public String getJob() { return job; }
    public int getHeight() { return height; }
    public java.util.List<String> getTopicList() { return topicList; }
    public boolean getN1() { return n1; }
    public boolean getO1() { return o1; }
    public boolean getP1() { return p1; }
    public MediaCover getDynamicOrImageOrVideoCover() { return dynamicOrImageOrVideoCover; }

    public int getZ() {
        return z;
    }

    public TLDCGuardInfo getGuardInfo() {
        return guardInfo;
    }

    public Long getGuardConfig() {
        return guardConfig;
    }

    public boolean getQ() {
        return q;
    }

    public void setQ(boolean q) {
        this.q = q;
    }

    public int getI1() {
        return i1;
    }

    public void setI1(int i1) {
        this.i1 = i1;
    }

    public int getT1() {
        return t1;
    }

    public void setT1(int t1) {
        this.t1 = t1;
    }

    public boolean getVipA() {
        return vipA;
    }

    public boolean isSvipA() {
        return svipA;
    }

    public String getTName() {
        return tName;
    }

    public String getReportH5() {
        return reportH5;
    }

    public int getTagVersion() {
        return tagVersion;
    }

    public boolean getV1() {
        return v1;
    }

    @Override
    public String toString() {
        return "TLDCImPageInfo{v1=" + v1 + "}";
    }
}
