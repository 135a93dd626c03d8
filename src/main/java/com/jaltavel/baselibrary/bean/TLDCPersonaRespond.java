package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A user's profile (getPersonaHome / getPersonaInfo): a nickname, b sex (0 female), c age,
 * d city, e occupation, l avatar, m video call price, n voice call price, p photos, q3 recent
 * posts (of q posts in all), r love declaration, s tags, x avatar under review, y cache version,
 * z liked by me, base the detailed info, ic/im the voice introduction's id and file; ban 1 = banned, logout 2 = closed account.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCPersonaRespond {
    private String a;
    private int b;
    private int c;
    private String d;
    private String e;
    private String l;
    private int m;
    private int n;
    private List<String> p;
    private int q;
    private List<TLDCPersonaDynamicSimpleRespond> q3;
    private String r;
    private List<String> s;
    private String x;
    private int y;
    private boolean z;
    private int sta;
    private int ban;
    private int logout;
    private String voiceUrl;
    private int voiceTime;
    private int callGiveGold;
    private boolean mixedFlow;
    private TLDCGuardInfo guardInfo;
    private int guardDays;
    private int guardSurplusDays;
    private int rechargeGold;
    private TLDCEditUserBaseInfo base;
    private String ic;
    private String im;
    /**
     * Calls: o the user's call switches "voice#video" ("0" = off), v5 1 = takes special-price video
     * calls (type 5) at v6, payUserId who of the two pays, j1/k1 I / the user passed the real-person
     * check, u1 my own real-person state (1, 2 = not passed), f1 the call type that is free,
     * quickMatchPrice the quick-match call price.
     */
    private String o;
    private int v5;
    private int v6;
    private long payUserId;
    private boolean j1;
    private boolean k1;
    private int u1;
    private int f1;
    private int quickMatchPrice;

    public String getA() { return a; }
    public int getB() { return b; }
    public int getC() { return c; }
    public String getD() { return d; }
    public String getE() { return e; }
    public String getL() { return l; }
    public int getM() { return m; }
    public int getN() { return n; }
    public List<String> getP() { return p; }
    public int getQ() { return q; }
    public List<TLDCPersonaDynamicSimpleRespond> getQ3() { return q3; }
    public String getR() { return r; }
    public List<String> getS() { return s; }
    public String getX() { return x; }
    public int getY() { return y; }
    public boolean getZ() { return z; }
    public void setZ(boolean z) { this.z = z; }
    public int getSta() { return sta; }
    public int getBan() { return ban; }
    public int getLogout() { return logout; }
    public String getVoiceUrl() { return voiceUrl; }
    public int getVoiceTime() { return voiceTime; }
    public int getCallGiveGold() { return callGiveGold; }
    public boolean getMixedFlow() { return mixedFlow; }
    public TLDCGuardInfo getGuardInfo() { return guardInfo; }
    public int getGuardDays() { return guardDays; }
    public int getGuardSurplusDays() { return guardSurplusDays; }
    public int getRechargeGold() { return rechargeGold; }
    public TLDCEditUserBaseInfo getBase() { return base; }
    public String getIc() { return ic; }
    public String getIm() { return im; }
    public String getO() { return o; }
    public int getV5() { return v5; }
    public int getV6() { return v6; }
    public long getPayUserId() { return payUserId; }
    public boolean getJ1() { return j1; }
    public boolean getK1() { return k1; }
    public int getU1() { return u1; }
    public int getF1() { return f1; }
    public int getQuickMatchPrice() { return quickMatchPrice; }
}
