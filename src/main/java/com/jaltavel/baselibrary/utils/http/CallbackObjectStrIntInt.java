package com.jaltavel.baselibrary.utils.http;

/**
 * Answer as (data, message, code, call number).
 */
public interface CallbackObjectStrIntInt {
    void onCallback(Object data, String msg, int code, int codeCall);
}
