package app.media;

/**
 * Told by ActivityStack.setMainActivity that the main activity is about to be replaced.
 */
public class MainActivityListener {

    /**
     * Called before the new main activity is recorded, so getMainActivity still answers with the
     * previous one (or null); the change is written to the debug log.
     */
    public static void onMainActivityChanged() {
        DebugLog.logFlow("主Activity变更，原主Activity：" + ActivityStack.getMainActivity());
    }
}
