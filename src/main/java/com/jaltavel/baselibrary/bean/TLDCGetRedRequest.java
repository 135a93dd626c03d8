package com.jaltavel.baselibrary.bean;

/**
 * Request body for opening a family red packet.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCGetRedRequest {
}
