package app.login;

import java.util.ArrayList;
import java.util.List;

/**
 * The helpers of the open profile pages; a page registers its helper and drops it at destroy, which
 * may come after the next page has registered; leaving the profile clears them all.
 */
public class ObserverRegistry {
    private static final ObserverRegistry INSTANCE = new ObserverRegistry();
    private final List<PersonaHelper> observers = new ArrayList<>();

    public static ObserverRegistry getInstance() {
        return INSTANCE;
    }

    public void register(PersonaHelper helper) {
        observers.add(helper);
    }

    public void unregister(PersonaHelper helper) {
        observers.remove(helper);
    }

    public void clear() {
        observers.clear();
    }
}
