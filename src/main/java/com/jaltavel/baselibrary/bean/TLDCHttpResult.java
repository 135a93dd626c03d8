package com.jaltavel.baselibrary.bean;

/**
 * The server's answer: code (0 = success), msg, msgCode and the typed data.
 */
public class TLDCHttpResult<T> {
    private int code;
    private String msg;
    private int msgCode;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TLDCHttpResult{code=" + code
                + ", msg=" + msg
                + ", msgCode=" + msgCode
                + ", data=" + data + "}";
    }
}
