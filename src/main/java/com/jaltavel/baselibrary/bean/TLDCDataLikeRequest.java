package com.jaltavel.baselibrary.bean;

/**
 * Request body of the like call.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCDataLikeRequest {
}
