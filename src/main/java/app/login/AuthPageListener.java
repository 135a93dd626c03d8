package app.login;

import app.media.DebugLog;
import app.sdk.ExternalSdk;

/**
 * Hears what the user does on the one-key SDK's authorisation page (its login tap, its box, its
 * links). The SDK answers the login tap itself; the page keeps no other state, so the actions
 * are logged.
 */
public class AuthPageListener implements ExternalSdk.ActionListener {
    private final LoginPageManager manager;
    private final ExternalSdk sdk;

    public AuthPageListener(LoginPageManager manager, ExternalSdk sdk) {
        this.manager = manager;
        this.sdk = sdk;
    }

    @Override
    public void onAction(int type, int code, String message) {
        DebugLog.logFlow("一键登录授权页操作：type=" + type + " code=" + code + " " + message);
    }
}
