package com.jaltavel.baselibrary.callback;

import java.util.List;

/** Hands back a list of texts (e.g. the own album's photo urls). */
public interface CallbackListString {
    void onCallback(List<String> list);
}
