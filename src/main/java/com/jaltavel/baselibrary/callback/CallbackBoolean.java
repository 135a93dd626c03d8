package com.jaltavel.baselibrary.callback;

/**
 * Hands back a yes/no answer.
 */
public interface CallbackBoolean {
    void onBack(boolean result);
}
