package com.jaltavel.baselibrary.bean;

/**
 * Created order: a order id, b order number, c pay info for the pay app (Alipay order
 * string or WeChat pay parameters), d amount, e whether the payment is reported.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCOrderResponds {
    private long a;
    private long b;
    private Object c;
    private float d;
    private boolean e;

    public long getA() {
        return a;
    }

    public long getB() {
        return b;
    }

    public Object getC() {
        return c;
    }

    public float getD() {
        return d;
    }

    public boolean getE() {
        return e;
    }

    @Override
    public String toString() {
        return "TLDCOrderResponds"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + ", e=" + e
                + "}";
    }
}
