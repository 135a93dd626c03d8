package com.jaltavel.baselibrary.bean;

/**
 * Plain server answer without data: code and message.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRefreshHello {
    private int code;
    private String msg;

    public TLDCRefreshHello(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "TLDCRefreshHello"
                + "{code=" + code
                + ", msg=" + msg
                + "}";
    }
}
