package com.jaltavel.baselibrary.bean;

/**
 * URL prefix request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUrlRequest {
}
