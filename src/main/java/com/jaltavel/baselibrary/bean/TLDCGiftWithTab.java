package com.jaltavel.baselibrary.bean;

/**
 * The gift list grouped by tab, as the gift panel shows it.
 * Server JSON (Gson); the callers only pass it through and read no field.
 */
public class TLDCGiftWithTab {
}
