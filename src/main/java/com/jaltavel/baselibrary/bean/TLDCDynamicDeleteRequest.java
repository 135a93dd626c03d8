package com.jaltavel.baselibrary.bean;

/**
 * Request body for deleting a dynamic.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCDynamicDeleteRequest {
}
