package com.jaltavel.baselibrary.bean;

/**
 * Family/live invite request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSendInviteRequest {
}
