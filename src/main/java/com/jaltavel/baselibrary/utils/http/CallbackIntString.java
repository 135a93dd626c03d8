package com.jaltavel.baselibrary.utils.http;

/**
 * Answer as (code, message).
 */
public interface CallbackIntString {
    void onCallback(int code, String msg);
}
