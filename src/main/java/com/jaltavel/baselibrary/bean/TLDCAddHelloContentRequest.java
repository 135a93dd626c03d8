package com.jaltavel.baselibrary.bean;

/**
 * Request body for saving a custom greeting.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCAddHelloContentRequest {
}
