package com.jaltavel.baselibrary.bean;

/**
 * Request body for setting the contact method.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCChangeContactData {
}
