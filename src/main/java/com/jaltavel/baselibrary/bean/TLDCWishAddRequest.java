package com.jaltavel.baselibrary.bean;

/**
 * Wish gift add request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCWishAddRequest {
}
