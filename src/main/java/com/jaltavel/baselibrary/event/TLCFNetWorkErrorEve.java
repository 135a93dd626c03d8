package com.jaltavel.baselibrary.event;

/**
 * Posted when a network request failed: the error code and the message to show.
 */
public class TLCFNetWorkErrorEve {
    private final int code;
    private final String errorMsg;

    public TLCFNetWorkErrorEve(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
