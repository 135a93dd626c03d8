package com.jaltavel.baselibrary.bean;

/**
 * Profile progress request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPersonaInfoProgressRequest {
}
