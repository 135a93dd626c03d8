package com.jaltavel.baselibrary.bean;

/**
 * Request body for creating a family.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCFamilyCreateRequest {
}
