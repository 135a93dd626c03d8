package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * One round of the accost aide's greetings; c names the users greeted.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCQuickAccostUserResult {
    private List<Object> c;

    public List<Object> getC() {
        return c;
    }

    @Override
    public String toString() {
        return "TLDCQuickAccostUserResult"
                + "{c=" + c
                + "}";
    }
}
