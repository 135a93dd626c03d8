/*
 * Wraps ContextCompat's permission check in one static call; the private constructor means the
 * class is never instantiated.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission state check.
 */
public final class PermissionCheck {
    private PermissionCheck() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
