package com.jaltavel.baselibrary.bean;

/**
 * The server's answer: code (0 = success), msg, msgCode, the typed data, and tipsMsg (a hint to show).
 */
public class TLDCHttpResult<T> {
    private int code;
    private String msg;
    private int msgCode;
    private T data;
    private String tipsMsg;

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

    public String getTipsMsg() {
        return tipsMsg;
    }

    @Override
    public String toString() {
        return "TLDCHttpResult{code=" + code
                + ", msg=" + msg
                + ", msgCode=" + msgCode
                + ", data=" + data + "}";
    }
}
