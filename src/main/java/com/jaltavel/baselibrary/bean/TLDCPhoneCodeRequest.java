package com.jaltavel.baselibrary.bean;

/**
 * Phone verification code request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPhoneCodeRequest {
}
