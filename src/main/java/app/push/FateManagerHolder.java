/*
 * Lazily creates one shared holder with double-checked locking on a volatile field, and keeps at
 * most one TodayFateManager at a time for the rest of the push code to fetch, replace or release.
 */
package app.push;

public class FateManagerHolder {
    private static volatile FateManagerHolder fateInstance;
    private TodayFateManager manager;
    private String logTag = "今日缘分弹框-manager-";

    public static FateManagerHolder getInstance() {
        if (fateInstance == null) {
            synchronized (FateManagerHolder.class) {
                if (fateInstance == null) {
                    fateInstance = new FateManagerHolder();
                }
            }
        }
        return fateInstance;
    }

    /**
     * Resets the held manager before dropping it, so getManager returns null until setManager is
     * called again.
     */
    public void release() {
        if (manager != null) {
            manager.reset();
            manager = null;
        }
    }

    public TodayFateManager getManager() {
        return manager;
    }

    public void setManager(TodayFateManager manager) {
        this.manager = manager;
    }
}
