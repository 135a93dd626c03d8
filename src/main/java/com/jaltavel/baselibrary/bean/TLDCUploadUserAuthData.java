package com.jaltavel.baselibrary.bean;

/**
 * Face verification upload.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUploadUserAuthData {
}
