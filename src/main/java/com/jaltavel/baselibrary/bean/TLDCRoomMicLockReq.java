package com.jaltavel.baselibrary.bean;

/**
 * Mic seat lock request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRoomMicLockReq {
}
