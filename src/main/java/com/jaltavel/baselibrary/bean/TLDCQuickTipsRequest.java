package com.jaltavel.baselibrary.bean;

/**
 * Chat page base info request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCQuickTipsRequest {
}
