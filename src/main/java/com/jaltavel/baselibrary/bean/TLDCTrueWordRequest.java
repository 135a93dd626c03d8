package com.jaltavel.baselibrary.bean;

/**
 * Truth question request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCTrueWordRequest {
}
