package com.jaltavel.baselibrary.bean;

/**
 * Cached user detail info.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCPersonaRespond {
}
