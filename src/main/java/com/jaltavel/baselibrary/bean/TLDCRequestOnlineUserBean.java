package com.jaltavel.baselibrary.bean;

/**
 * Online user list request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRequestOnlineUserBean {
}
