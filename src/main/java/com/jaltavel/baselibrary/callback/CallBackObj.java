package com.jaltavel.baselibrary.callback;

/**
 * Hands back one result of any type (it may be null).
 */
public interface CallBackObj {
    void onBack(Object obj);
}
