package app.callback;

/** The answer of a step (what: 1 verify code sent, 2 account bound; else the server's code) and its message. */
public interface ResultCallback {
    void onSuccess(int what, String msg);

    void onFail(int what, String msg);
}
