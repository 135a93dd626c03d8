package app.callback;

/**
 * Told where the login verification went: the status flag LoginVerifyNavigator routed by.
 */
public interface VerifyCallback {
    void onVerify(int statusFlag);
}
