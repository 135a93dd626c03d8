package com.jaltavel.baselibrary.bean;

/**
 * Request body for leaving a family; also posted on the event bus after the call.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCFamilyExitRequest {
}
