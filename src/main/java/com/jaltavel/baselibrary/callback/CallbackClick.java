package com.jaltavel.baselibrary.callback;

/** A tap on a media page: once, or twice in a row. */
public interface CallbackClick {
    void onSingleClick();

    void onDoubleClick();
}
