package com.jaltavel.baselibrary.bean;

/**
 * System message log request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSystemMessageReq {
}
