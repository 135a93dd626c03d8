package com.jaltavel.baselibrary.bean;

/**
 * Request body for force-recalling a family message.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCForceRecallRequest {
}
