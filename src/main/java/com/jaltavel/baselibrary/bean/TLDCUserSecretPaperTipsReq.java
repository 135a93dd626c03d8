package com.jaltavel.baselibrary.bean;

/**
 * Secret paper tips request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUserSecretPaperTipsReq {
}
