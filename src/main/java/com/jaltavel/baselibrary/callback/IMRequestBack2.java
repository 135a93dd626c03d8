package com.jaltavel.baselibrary.callback;

/** The answer of a server check: its data, message and code (0 = passed). */
public interface IMRequestBack2 {
    void onBack(Object o, String errorMsg, int code, int flag);
}
