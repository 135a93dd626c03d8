package com.jaltavel.baselibrary.bean;

/**
 * The own profile's details that only its owner sees (getEditDetailInfo): a the WeChat id.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCEditUserDetailInfo {
    private String a;

    public String getA() { return a; }
}
