/*
 * Requests at app start the dangerous permissions the manifest declares and the app does not yet
 * hold. PermissionManager.request reads the package's requested permissions and filters them three
 * ways: through isDangerous, through a grant check, and through the optional PermissionConfig
 * rationale rule. It then asks for all the remaining ones in a single request. A FragmentActivity
 * goes through PermissionLauncher, whose result is only logged. Any other Activity uses
 * ActivityCompat.requestPermissions, and its answer reaches that activity's
 * onRequestPermissionsResult under REQUEST_CODE.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.media.DebugLog;
import request.PermissionLauncher;

/**
 * Start-up permission request.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static final class PermissionManager {
        private static final int REQUEST_CODE = 0x5e8;

        private PermissionManager() {
        }

        /**
         * Asks in one go for the dangerous permissions the manifest declares and the app does not
         * hold yet.
         */
        public static void request(Context context, PermissionConfig config, Activity activity) {
            // A finishing activity cannot host the permission dialog, so nothing is asked.
            if (context == null || activity == null || activity.isFinishing()) {
                return;
            }
            List<String> missing = new ArrayList<>();
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                // requestedPermissions is null when the manifest declares no permissions.
                if (info.requestedPermissions != null) {
                    for (String p : info.requestedPermissions) {
                        if (!isDangerous(pm, p)) {
                            continue;
                        }
                        if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED) {
                            continue;
                        }
                        // A null config acts like allowRationale true, so permissions the user
                        // declined before are asked again.
                        if (config != null && !config.isAllowRationale()
                                && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                            continue;
                        }
                        missing.add(p);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the app's own package info cannot be read, no request is made.
                e.printStackTrace();
                return;
            }
            // Nothing to ask means no dialog and no log line.
            if (missing.isEmpty()) {
                return;
            }
            DebugLog.logFlow("启动权限申请：" + missing);
            if (activity instanceof FragmentActivity) {
                PermissionLauncher.with((FragmentActivity) activity).permissions(missing)
                        .request((allGranted, granted, denied) ->
                                DebugLog.logFlow("启动权限申请结果：" + allGranted + " denied=" + denied));
            } else {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            }
        }

        private static boolean isDangerous(PackageManager pm, String permission) {
            try {
                PermissionInfo pi = pm.getPermissionInfo(permission, 0);
                // Only the base level is compared, after masking with PROTECTION_MASK_BASE, so a
                // dangerous permission that also carries extra flag bits still counts. A name the
                // system does not know counts as not dangerous.
                return (pi.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
