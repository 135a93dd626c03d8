/*
 * Asks for Android runtime permissions in two stages. request first checks each collected
 * permission and splits them into held and missing. When some are missing, it adds a headless
 * RequestFragment that carries the missing ones, the held ones and the callback. The fragment asks
 * the system, merges the answer with the held list, removes itself and reports through the
 * callback. The fragment's inputs live only in plain fields, so a recreated fragment has none and
 * just removes itself.
 */
package request;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.PermissionResultCallback;

/**
 * Requests runtime permissions through a headless fragment and reports granted and denied lists.
 * Permissions already held are reported as granted without asking.
 */
public final class PermissionLauncher {
    private static final String TAG = "request.PermissionLauncher";

    private final FragmentActivity activity;
    /**
     * Keeps the order of the calls and any duplicates; nothing is checked until request runs.
     */
    private final List<String> permissions = new ArrayList<>();

    private PermissionLauncher(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionLauncher with(FragmentActivity activity) {
        return new PermissionLauncher(activity);
    }

    /**
     * A null array is ignored, and repeated calls add to the list rather than replace it.
     */
    public PermissionLauncher permissions(String... permissions) {
        if (permissions != null) {
            this.permissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public PermissionLauncher permissions(List<String> permissions) {
        if (permissions != null) {
            this.permissions.addAll(permissions);
        }
        return this;
    }

    /**
     * Example: CAMERA is held and RECORD_AUDIO is not. The fragment asks only for RECORD_AUDIO. If
     * the user allows it, the callback gets true with granted [CAMERA, RECORD_AUDIO].
     */
    public void request(PermissionResultCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                missing.add(p);
            }
        }
        // This path also covers an empty list, which reports true with empty lists without adding
        // a fragment.
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onResult(true, granted, new ArrayList<>());
            }
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.alreadyGranted = granted;
        fragment.callback = callback;
        // Runs the transaction immediately instead of queuing it, and still runs after the
        // activity's state has been saved.
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /**
     * Asks for the permissions once it is created and removes itself after the answer.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Lets onRequestPermissionsResult ignore answers to other requests.
         */
        private static final int REQUEST_CODE = 0x5e7;
        /**
         * Set by request before the commit; these are not fragment arguments, so they are not
         * restored after recreation.
         */
        String[] permissions;
        List<String> alreadyGranted;
        PermissionResultCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without a pending request.
                removeSelf();
                return;
            }
            // Because the request goes through the fragment, the answer comes back to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> granted = new ArrayList<>(alreadyGranted);
            List<String> denied = new ArrayList<>();
            // An empty answer arrives when the request was interrupted; every permission asked for
            // then counts as denied.
            if (perms.length == 0 && permissions != null) {
                denied.addAll(Arrays.asList(permissions));
            }
            for (int i = 0; i < perms.length; i++) {
                // A permission with no matching result entry counts as denied.
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(perms[i]);
                } else {
                    denied.add(perms[i]);
                }
            }
            // Clears the field before removal so a later result cannot report a second time.
            PermissionResultCallback cb = callback;
            callback = null;
            removeSelf();
            if (cb != null) {
                // Success means nothing was denied; a single denial gives false, with the rest
                // still in granted.
                cb.onResult(denied.isEmpty(), granted, denied);
            }
        }

        private void removeSelf() {
            // Removes itself only while attached; the removal is committed without running
            // immediately.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
