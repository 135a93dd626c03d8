package app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide event bus. Events posted here reach every EventBus subscriber.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
