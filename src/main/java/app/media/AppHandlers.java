package app.media;

import android.os.Handler;

/**
 * The main-thread handler, the same one ActivityStack holds.
 */
public class AppHandlers {
    public static final Handler mainHandler = ActivityStack.mainHandler;
}
