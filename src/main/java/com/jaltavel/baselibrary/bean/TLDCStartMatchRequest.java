package com.jaltavel.baselibrary.bean;

/**
 * Match start request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCStartMatchRequest {
}
