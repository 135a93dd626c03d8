package com.jaltavel.baselibrary.bean;

/**
 * Face verification upload answer: a the reward (coins, 0 = none), b its text.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRefreshHello2 {
    private int a;
    private String b;

    public int getA() { return a; }
    public String getB() { return b; }
}
