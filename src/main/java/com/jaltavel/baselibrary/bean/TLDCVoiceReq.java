package com.jaltavel.baselibrary.bean;

/**
 * Voice list request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCVoiceReq {
}
