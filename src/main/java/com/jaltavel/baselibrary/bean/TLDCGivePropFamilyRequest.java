package com.jaltavel.baselibrary.bean;

/**
 * Request body for giving a prop in a family or chat room.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCGivePropFamilyRequest {
}
