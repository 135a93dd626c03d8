package com.jaltavel.baselibrary.bean;

/**
 * Profile completion data.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPerfect {
}
