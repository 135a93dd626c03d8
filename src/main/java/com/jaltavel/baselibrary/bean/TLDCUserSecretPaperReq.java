package com.jaltavel.baselibrary.bean;

/**
 * Secret paper request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUserSecretPaperReq {
}
