package com.jaltavel.baselibrary.bean;

/**
 * Mic seat state returned by the voice room mic calls.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCMicSeatInfo {
}
