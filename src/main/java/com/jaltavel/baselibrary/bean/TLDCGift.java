package com.jaltavel.baselibrary.bean;

/**
 * A gift of the gift panel.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCGift {
}
