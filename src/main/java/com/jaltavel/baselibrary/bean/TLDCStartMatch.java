package com.jaltavel.baselibrary.bean;

/** A quick match started (startQuickMatch). Server response data, parsed from JSON by Gson. */
public class TLDCStartMatch {
}
