package app.media;

/**
 * Call helpers: the call type (a profile's f1) under which a call costs no coins.
 */
public class AppHelper {
    private static final int FREE_CALL_TYPE = 1;

    public static int getFreeCallType() {
        return FREE_CALL_TYPE;
    }
}
