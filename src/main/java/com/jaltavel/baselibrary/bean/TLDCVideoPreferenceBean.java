package com.jaltavel.baselibrary.bean;

/**
 * One discounted video item.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCVideoPreferenceBean {
}
