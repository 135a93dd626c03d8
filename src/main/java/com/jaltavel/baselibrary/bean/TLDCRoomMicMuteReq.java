package com.jaltavel.baselibrary.bean;

/**
 * Mic seat mute request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRoomMicMuteReq {
}
