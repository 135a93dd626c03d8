/*
 * Holds the server's call fee result: a is the level and b the income, each read back through its
 * own getter.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Call fee result: a = level, b = income.
 */
public class TLDCCallFeeResult {
    private long a;
    private long b;

    public long getA() {
        return a;
    }

    public long getB() {
        return b;
    }

    @Override
    public String toString() {
        return "TLDCCallFeeResult{a=" + a
                + ", b=" + b + "}";
    }
}
