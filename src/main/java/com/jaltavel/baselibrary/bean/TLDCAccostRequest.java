package com.jaltavel.baselibrary.bean;

/**
 * Request body of the accost / pat call (interact).
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCAccostRequest {
}
