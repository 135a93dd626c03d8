package com.jaltavel.baselibrary.bean;

/**
 * Voice operation request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCVoiceOptReq {
}
