package com.jaltavel.baselibrary.callback;

/**
 * Hands back a string result.
 */
public interface CallbackString {
    void onBack(String result);
}
