package com.jaltavel.baselibrary.bean;

/**
 * Request body for giving a prop.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCGivePropRequest {
}
