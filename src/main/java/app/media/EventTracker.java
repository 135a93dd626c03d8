package app.media;

import android.content.Context;
import android.text.TextUtils;

import com.jaltavel.baselibrary.trakerpoint.TrackerPoint;

/**
 * Sends named events to the app's own tracking point (TrackerPoint), which uploads them to the
 * server. All members are static; getInstance() is for callers that go through an instance.
 */
public class EventTracker {

    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    private EventTracker() {
    }

    public static void track(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        TrackerPoint.Companion.getInstance().track(event);
    }

    public static void track(Context context, String event) {
        track(event);
    }

    public static void trackClick(String event) {
        track(event);
    }
}
