package com.tencent.imsdk.conversation;

import java.util.HashMap;
import java.util.Map;

/** The app's services by their interface; a later registration replaces an earlier one. */
public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceRegistry() {
    }

    public synchronized <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }
}
