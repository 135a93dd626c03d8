package com.jaltavel.baselibrary.utils.http;

/**
 * Callback of two combined requests: both data parts on success, the failure otherwise.
 */
public interface XRequestBack2<A, B> {
    void onSuccess(A first, B second);

    void onFail(Throwable error);
}
