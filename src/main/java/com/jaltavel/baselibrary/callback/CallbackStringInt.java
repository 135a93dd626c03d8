package com.jaltavel.baselibrary.callback;

/**
 * Hands back a text with a code (the comment input: the text and 1 send, or "" and 2 like).
 */
public interface CallbackStringInt {
    void onBack(String text, int code);
}
