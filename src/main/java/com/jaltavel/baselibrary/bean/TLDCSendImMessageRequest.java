package com.jaltavel.baselibrary.bean;

/**
 * IM message report request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSendImMessageRequest {
}
