package com.jaltavel.baselibrary.bean;

/**
 * Request body of the guard list call.
 * Server JSON (Gson); nothing in the build builds one, so it holds no field yet.
 */
public class TLDCGuardRequest {
}
