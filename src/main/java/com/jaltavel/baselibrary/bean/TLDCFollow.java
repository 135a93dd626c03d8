package com.jaltavel.baselibrary.bean;

/**
 * Request body of the follow and update-chat calls.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCFollow {
}
