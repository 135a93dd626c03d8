package com.jaltavel.baselibrary.bean;

/**
 * IM message check request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSendImMessageRequestYIDUN {
}
