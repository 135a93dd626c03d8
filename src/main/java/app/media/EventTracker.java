package app.media;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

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

    public static HashMap<String, Object> newParams() {
        return new HashMap<>();
    }

    public static void trackCustom(String event) {
        track(event);
    }

    /** The parameters go to the log; the tracking point takes the event name only. */
    public static void trackCustom(String event, HashMap<String, Object> params) {
        DebugLog.logFlow("事件 " + event + "：" + params);
        track(event);
    }

    public static void trackEvent(String event) {
        track(event);
    }

    public static void trackEvent(String event, HashMap<String, Object> params) {
        trackCustom(event, params);
    }

    public static void onEvent(String event) {
        track(event);
    }

    public static void trackEventWithParams(String event, HashMap<String, Object> params) {
        trackCustom(event, params);
    }
}
