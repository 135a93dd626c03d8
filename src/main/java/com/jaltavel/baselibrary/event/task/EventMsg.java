package com.jaltavel.baselibrary.event.task;

/** A message of the EventTask bus: its type and data, or its kind (msgType) and action. */
public class EventMsg {
    private final int type;
    private final Object data;
    private int msgType;
    private int action;

    public EventMsg(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public EventMsg(int type, int msgType, int action) {
        this(type, null);
        this.msgType = msgType;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getAction() {
        return action;
    }
}
