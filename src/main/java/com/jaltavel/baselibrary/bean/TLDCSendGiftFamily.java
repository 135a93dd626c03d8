package com.jaltavel.baselibrary.bean;

/**
 * Family gift sending request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSendGiftFamily {
}
