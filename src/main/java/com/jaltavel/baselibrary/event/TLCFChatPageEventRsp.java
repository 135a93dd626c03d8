package com.jaltavel.baselibrary.event;

/**
 * EventBus event for the chat page, received by web pages that host chat features.
 */
public class TLCFChatPageEventRsp {
    private String msg;
    private int code;
    private Object data;
    private int flag;

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
}
