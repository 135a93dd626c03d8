package com.jaltavel.baselibrary.utils.http;

/**
 * Answer as (text, first int, second int), e.g. (message, code, call number) or ("", width, height).
 */
public interface CallbackStringIntInt {
    void onCallback(String msg, int first, int second);
}
