package app.permission;

/**
 * Options for PermissionHelper.PermissionManager.
 */
public class PermissionConfig {
    private boolean allowRationale = true;

    /**
     * false skips permissions the user has already declined once (those for which the system
     * would show a rationale), so they are not asked again at start-up.
     */
    public void setAllowRationale(boolean allowRationale) {
        this.allowRationale = allowRationale;
    }

    boolean isAllowRationale() {
        return allowRationale;
    }
}
