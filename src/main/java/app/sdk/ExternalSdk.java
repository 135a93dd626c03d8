package app.sdk;

import android.content.Context;

/**
 * The one-key phone login SDK as the app drives it.
 */
public interface ExternalSdk {

    /**
     * Starts the SDK with the app id for the current environment.
     */
    void init(Context context, String appId);
}
