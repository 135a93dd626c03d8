package com.jaltavel.baselibrary.callback;

/**
 * Hands back an int result (by convention 1 for success or granted, 0 otherwise, unless the
 * caller documents other codes).
 */
public interface CallbackInt {
    void onBack(int result);
}
