package app.push;

/**
 * Build switches of the permission request (PermissionRequester); this build turns neither on.
 */
public final class AppSwitches {
    private AppSwitches() {
    }

    /** True when the build grants without asking. */
    public static boolean isPermissionCheckOff() {
        return false;
    }

    /** True when the build asks for no location permission. */
    public static boolean isLocationExcluded() {
        return false;
    }
}
