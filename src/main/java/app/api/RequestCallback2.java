package app.api;

/**
 * Result callback of the ApiRequests calls: onSuccess gets the answer's data, message and code
 * plus the caller's index; onFail gets the message, the code and the same index. Both do nothing
 * by default, so a caller overrides only what it needs (overrides call super first).
 */
public abstract class RequestCallback2 {

    public void onFail(String msg, int code, int index) {
    }

    public void onSuccess(Object data, String msg, int code, int index) {
    }
}
