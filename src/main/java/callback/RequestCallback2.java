package callback;

/**
 * Holds the request callback shared across the app; RetrofitHelper.reset clears it with the
 * rest of the network state.
 */
public final class RequestCallback2 {
    private static app.api.RequestCallback2 callback;

    private RequestCallback2() {
    }

    public static synchronized void setCallback(app.api.RequestCallback2 cb) {
        callback = cb;
    }
}
