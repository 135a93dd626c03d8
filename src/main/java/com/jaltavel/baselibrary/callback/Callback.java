package com.jaltavel.baselibrary.callback;

/**
 * A bare notification without a value.
 */
public interface Callback {
    void callback();
}
