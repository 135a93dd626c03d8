package com.jaltavel.baselibrary.bean;

/**
 * The home top tabs, cached as JSON by DataCache.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCHomeTabObjectList {
}
