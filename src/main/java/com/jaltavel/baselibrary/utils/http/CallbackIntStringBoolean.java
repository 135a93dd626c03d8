package com.jaltavel.baselibrary.utils.http;

/**
 * Answer as (number, text, flag): a post's comment count, like count and whether I like it.
 */
public interface CallbackIntStringBoolean {
    void onCallback(int count, String text, boolean flag);
}
