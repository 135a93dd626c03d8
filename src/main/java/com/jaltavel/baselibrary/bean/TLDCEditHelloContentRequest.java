package com.jaltavel.baselibrary.bean;

/**
 * Request body for editing a custom greeting.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCEditHelloContentRequest {
}
