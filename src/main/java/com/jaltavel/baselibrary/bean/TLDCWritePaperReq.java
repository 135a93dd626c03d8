package com.jaltavel.baselibrary.bean;

/**
 * Secret paper write request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCWritePaperReq {
}
