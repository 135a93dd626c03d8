package com.jaltavel.baselibrary.bean;

/**
 * One buffered debug log line: level ("d", "i", "e") and text.
 */
public class TLDCLogBean {
    private String level;
    private String msg;

    public TLDCLogBean(String level, String msg) {
        this.level = level;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "TLDCLogBean{level=" + level
                + ", msg=" + msg + "}";
    }
}
