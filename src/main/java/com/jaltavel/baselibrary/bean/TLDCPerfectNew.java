package com.jaltavel.baselibrary.bean;

/**
 * Base profile info upload.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPerfectNew {
}
