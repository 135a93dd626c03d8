package com.jaltavel.baselibrary.bean;

/**
 * Picture message state request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPictureStatusReq {
}
