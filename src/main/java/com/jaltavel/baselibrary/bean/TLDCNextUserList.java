package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * The next users to show on profile pages (getNextUserList): a their ids.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCNextUserList {
    private List<Long> a;

    public List<Long> getA() { return a; }
}
