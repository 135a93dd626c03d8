package com.jaltavel.baselibrary.bean;

/**
 * Request body of the login call.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCLoginRequest {
}
