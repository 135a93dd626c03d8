package com.jaltavel.baselibrary.bean;

/**
 * The server's answer of the status-style calls: code (0 = success), msg and the typed data.
 */
public class TLDCHttpResult2<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TLDCHttpResult2{code=" + code
                + ", msg=" + msg
                + ", data=" + data + "}";
    }
}
