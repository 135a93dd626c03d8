package com.jaltavel.baselibrary.event.task;

/** A message of the EventTask bus: its type and data. */
public class EventMsg {
    private final int type;
    private final Object data;

    public EventMsg(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
