package callback;

import app.callback.BackEvent;

/**
 * Receives the clicks of the top bar built by AppUtil.initBackView.
 */
public interface BackEventCallback {
    void callback(BackEvent event);
}
