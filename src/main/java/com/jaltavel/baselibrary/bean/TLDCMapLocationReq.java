package com.jaltavel.baselibrary.bean;

/**
 * Request body for uploading the location.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCMapLocationReq {
}
