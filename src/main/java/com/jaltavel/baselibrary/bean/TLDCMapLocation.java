package com.jaltavel.baselibrary.bean;

/** A located position; the callers only pass it through. */
public class TLDCMapLocation {
}
