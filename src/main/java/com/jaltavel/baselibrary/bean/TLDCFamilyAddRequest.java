package com.jaltavel.baselibrary.bean;

/**
 * Request body for joining a family group.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCFamilyAddRequest {
}
