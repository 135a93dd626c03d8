package com.jaltavel.baselibrary.event.task;

import java.util.HashMap;
import java.util.Map;

/** A small message bus: pages register a receiver for one message type under their own key. */
public class EventTask {
    private static final EventTask INSTANCE = new EventTask();
    private final Map<Object, EventReceiver> receivers = new HashMap<>();
    private final Map<Object, Integer> types = new HashMap<>();

    public static EventTask getInstance() {
        return INSTANCE;
    }

    public void register(Object key, int type, EventReceiver receiver) {
        receivers.put(key, receiver);
        types.put(key, type);
    }

    public void unregister(Object key) {
        receivers.remove(key);
        types.remove(key);
    }
}
