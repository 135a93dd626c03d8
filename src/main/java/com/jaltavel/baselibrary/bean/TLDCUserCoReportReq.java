package com.jaltavel.baselibrary.bean;

/**
 * User report request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUserCoReportReq {
}
