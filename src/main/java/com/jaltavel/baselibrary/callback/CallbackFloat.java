package com.jaltavel.baselibrary.callback;

/**
 * Hands back a float result (a progress in percent, for one).
 */
public interface CallbackFloat {
    void onBack(float result);
}
