package app.callback;

/**
 * Told when a pay or follow-up step changes state: 1 done, 0 not done.
 */
public interface PayCallback {

    void onUpdate(int state);
}
