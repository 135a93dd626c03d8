package com.jaltavel.baselibrary.bean;

/**
 * Video cover update request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRequestVideoUpdate {
}
