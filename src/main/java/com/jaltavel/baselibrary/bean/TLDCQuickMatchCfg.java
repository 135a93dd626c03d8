package com.jaltavel.baselibrary.bean;

/** The quick-match settings (getQuickMatchCfg). Server response data, parsed from JSON by Gson. */
public class TLDCQuickMatchCfg {
}
