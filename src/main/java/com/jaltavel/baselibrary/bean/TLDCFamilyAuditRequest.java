package com.jaltavel.baselibrary.bean;

/**
 * Request body for auditing a family application.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCFamilyAuditRequest {
}
