package com.jaltavel.baselibrary.bean;

/**
 * Family red packet request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSendRedRequest {
}
