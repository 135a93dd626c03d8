package com.jaltavel.baselibrary.bean;

/**
 * Wish list request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCWishListRequest {
}
