package com.jaltavel.baselibrary.bean;

/**
 * Result of an accost / pat (interact): a reward amount, b reward text, e notice shown in a
 * dialog, f the server time of the accost. Server response data, parsed from JSON by Gson.
 */
public class TLDCPaiResult {
    private int a;
    private String b;
    private String e;
    private long f;

    public int getA() { return a; }
    public String getB() { return b; }
    public String getE() { return e; }
    public long getF() { return f; }
}
