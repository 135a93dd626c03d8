package com.jaltavel.baselibrary.callback;

/**
 * Outcome of a server request: the data with the server's message and code, or the failure. The
 * last argument is the caller's request tag.
 */
public interface RequestCallback {

    void onSuccess(Object data, String msg, int code, int requestId);

    void onFail(String msg, int code, int requestId);
}
