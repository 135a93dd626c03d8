package com.jaltavel.baselibrary.bean;

/**
 * Request body of the user medal list.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCMediaListRequest {
}
