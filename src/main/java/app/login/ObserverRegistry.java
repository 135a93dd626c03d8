package app.login;

import java.util.ArrayList;
import java.util.List;

/** The helpers of the open profile page; the page registers its helper and clears them on leaving. */
public class ObserverRegistry {
    private static final ObserverRegistry INSTANCE = new ObserverRegistry();
    private final List<PersonaHelper> observers = new ArrayList<>();

    public static ObserverRegistry getInstance() {
        return INSTANCE;
    }

    public void register(PersonaHelper helper) {
        observers.add(helper);
    }

    public void clear() {
        observers.clear();
    }
}
