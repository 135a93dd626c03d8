package com.jaltavel.baselibrary.bean;

/** Asks for the client log of a day (yyyyMMdd) to be uploaded. */
public class TLDCLogReportEvent {
    public final String day;

    public TLDCLogReportEvent(String day) {
        this.day = day;
    }
}
