package com.jaltavel.baselibrary.eventbus;

/**
 * Posted when a permission request ends: result is 1 when it was granted (or not asked).
 */
public class TLCFEventPermission {
    private final int type;
    private int result;

    public TLCFEventPermission(int type) {
        this.type = type;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
