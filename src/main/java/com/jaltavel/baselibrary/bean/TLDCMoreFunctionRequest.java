package com.jaltavel.baselibrary.bean;

/**
 * Request body of the more-function config calls.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCMoreFunctionRequest {
}
