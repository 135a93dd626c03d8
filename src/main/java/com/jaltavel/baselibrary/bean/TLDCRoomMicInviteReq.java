package com.jaltavel.baselibrary.bean;

/**
 * Mic seat invite request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRoomMicInviteReq {
}
