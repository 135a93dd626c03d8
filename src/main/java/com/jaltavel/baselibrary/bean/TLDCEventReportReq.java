package com.jaltavel.baselibrary.bean;

/**
 * Request body of the event (point) report.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCEventReportReq {
}
