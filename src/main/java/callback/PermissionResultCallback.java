package callback;

import java.util.List;

/**
 * Result of a runtime permission request.
 */
public interface PermissionResultCallback {
    /**
     * @param allGranted true when every requested permission is granted
     * @param granted    the granted permissions
     * @param denied     the denied permissions
     */
    void onResult(boolean allGranted, List<String> granted, List<String> denied);
}
