package com.jaltavel.baselibrary.bean;

/**
 * Family pinned message recall request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRecallPinMessageRequest {
}
