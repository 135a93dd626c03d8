package com.jaltavel.baselibrary.bean;

/**
 * A love story that did not pass review (getLoveStoryNotPassInfo): a title, b content, c why.
 */
public class TLDCLoveNotPassRespond {
    private String a;
    private String b;
    private String c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }
}
