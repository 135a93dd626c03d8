package com.jaltavel.baselibrary.bean;

/**
 * Video cover upload request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUploadVideoCoverRequest {
}
