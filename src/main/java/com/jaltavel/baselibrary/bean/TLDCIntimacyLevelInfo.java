package com.jaltavel.baselibrary.bean;

/**
 * One intimacy level entry, cached by DataCache.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCIntimacyLevelInfo {
}
