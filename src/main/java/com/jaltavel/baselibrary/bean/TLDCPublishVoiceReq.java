package com.jaltavel.baselibrary.bean;

/**
 * Voice sign publish request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPublishVoiceReq {
}
