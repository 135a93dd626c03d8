package app.request;

import dialog.LoadingDialogManager;

/**
 * Ends the loading state of a tracked request: complete() takes the loading dialog away once the
 * answer, or the error, is in.
 */
public class RequestTracker {

    private static final RequestTracker instance = new RequestTracker();

    public static RequestTracker getInstance() {
        return instance;
    }

    private RequestTracker() {
    }

    public void complete() {
        LoadingDialogManager.getInstance().dismiss();
    }
}
