package com.jaltavel.baselibrary.bean;

/**
 * Push switch request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPushButtonRequest {
}
