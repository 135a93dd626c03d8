package com.jaltavel.baselibrary.bean;

/**
 * Request body for liking a voice.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCLikeReq {
}
