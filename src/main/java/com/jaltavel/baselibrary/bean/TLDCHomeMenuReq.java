package com.jaltavel.baselibrary.bean;

/**
 * Request body of the home banner call.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCHomeMenuReq {
}
