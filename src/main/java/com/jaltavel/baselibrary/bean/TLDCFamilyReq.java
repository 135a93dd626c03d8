package com.jaltavel.baselibrary.bean;

/**
 * Request body of the family red packet history and join calls.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCFamilyReq {
}
