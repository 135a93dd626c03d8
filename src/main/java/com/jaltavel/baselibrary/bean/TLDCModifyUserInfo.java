package com.jaltavel.baselibrary.bean;

import java.util.LinkedHashMap;

/**
 * Request body for editing the user info: a the user id, and the edited field under its own JSON
 * name (b nickname, c avatar, n home town...).
 */
public class TLDCModifyUserInfo extends LinkedHashMap<String, Object> {
    public TLDCModifyUserInfo(long userId, String key, Object value) {
        put("a", userId);
        put(key, value);
    }
}
