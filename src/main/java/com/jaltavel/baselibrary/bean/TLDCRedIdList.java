package com.jaltavel.baselibrary.bean;

/**
 * Family red packet id list request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRedIdList {
}
