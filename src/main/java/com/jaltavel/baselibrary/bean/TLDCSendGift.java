package com.jaltavel.baselibrary.bean;

/**
 * Gift sending request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSendGift {
}
