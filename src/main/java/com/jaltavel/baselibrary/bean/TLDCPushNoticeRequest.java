package com.jaltavel.baselibrary.bean;

/**
 * Push notice request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPushNoticeRequest {
}
