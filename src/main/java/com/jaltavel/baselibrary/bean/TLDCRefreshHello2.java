package com.jaltavel.baselibrary.bean;

/**
 * Face verification upload answer.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRefreshHello2 {
}
