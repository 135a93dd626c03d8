/*
 * Requests Android runtime permissions through PermissionRequester and PermissionLauncher and
 * reports the outcome to a CallbackInt as 1 for granted or 0 for not. The public entry points
 * first ask PermissionRequester.requestPermissions for consent; only a positive answer launches
 * the system request, otherwise the callback gets 0. When AppConfig.isToutiaoChannel is true,
 * requestWithHint and requestPermissionsChecked take a staged path instead: location permissions,
 * then storage, then the rest, each group preceded by a DialogManager explanation and ending in a
 * grant check. Denials can lead to a dialog that opens the app's settings page.
 */
package app.media;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import callback.PermissionResultCallback;
import app.push.AppConfig;
import compat.PermissionCheck;
import app.ui.DialogManager;
import request.PermissionLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限帮助类
 */
public class PermissionHelper {
    /**
     * Storage permissions that requestGrouped gathers under the storage explanation text.
     */
    private static final List<String> storagePermissions = Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE);
    /**
     * Location permissions that requestGrouped gathers under the location explanation text.
     */
    private static final List<String> locationPermissions = Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION);

    /**
     * Reports through notifyGrantResult, so a denial just yields 0 with no settings dialog; on the
     * special channel it uses the staged path of requestGrouped.
     */
    public static void requestWithHint(final FragmentActivity activity, final CallbackInt ci, final String... permissions) {
        if (AppConfig.isToutiaoChannel()) {
            DebugLog.logFlow("获取权限信息--申请--头条处理");
            requestGrouped(activity, ci, permissions);
            return;
        }
        final PermissionResultCallback callback = (allGranted, granted, denied)
                -> notifyGrantResult(ci, allGranted, granted, denied);
        PermissionRequester.requestPermissions(permissions,
                res -> requestPermissionsOrFail(activity, permissions, callback, ci, res));
    }

    /**
     * Splits the permissions into buckets keyed by their explanation text, plus regular for all
     * others. For example CAMERA plus ACCESS_FINE_LOCATION gives a location bucket of
     * [ACCESS_FINE_LOCATION] and regular [CAMERA], with no storage key at all. The full list is
     * kept so the last check covers every permission asked for.
     */
    private static void requestGrouped(final Activity activity, final CallbackInt ci, final String... permissions) {
        final List<String> regularPermissions = new ArrayList<>();
        final List<String> storageGroup = storagePermissions;
        final List<String> locationGroup = locationPermissions;
        final List<String> permissionList = Arrays.asList(permissions);
        final HashMap<String, List<String>> groups = new HashMap<>();
        for (final String perm : permissions) {
            if (storageGroup.contains(perm)) {
                // The explanation text doubles as the map key, so the lookups in
                // requestLocationFirst and continueLocationRequest must use exactly the same
                // string.
                List<String> list = groups.get("为了便于保存你在本平台的照片、语音、视频等内容，请授权我们开启存储权限。");
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(perm);
                groups.put("为了便于保存你在本平台的照片、语音、视频等内容，请授权我们开启存储权限。", list);
            } else if (locationGroup.contains(perm)) {
                List<String> list = groups.get("为了基于地理位置向你推荐用户，请授权我们获取位置权限。");
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(perm);
                groups.put("为了基于地理位置向你推荐用户，请授权我们获取位置权限。", list);
            } else {
                regularPermissions.add(perm);
            }
        }
        requestLocationFirst(activity, ci, groups, regularPermissions, permissionList);
    }

    /**
     * Shows the location explanation only if some location permission is still missing; if all are
     * held, or none were asked for, it goes straight on to the storage stage.
     */
    private static void requestLocationFirst(final Activity activity, final CallbackInt ci, final HashMap<String, List<String>> groups,
                                             final List<String> regular, final List<String> all) {
        final List<String> locationList = groups.get("为了基于地理位置向你推荐用户，请授权我们获取位置权限。");
        if (locationList != null && locationList.size() != 0) {
            for (final String perm : locationList) {
                if (!hasPermission(activity, perm)) {
                    DialogManager.getInstance().showDialog(activity, "为了基于地理位置向你推荐用户，请授权我们获取位置权限。",
                            result -> onLocationDialogResult(activity, ci, groups, regular, all, locationList, result));
                    return;
                }
            }
            continueLocationRequest(activity, ci, groups, regular, all);
            return;
        }
        continueLocationRequest(activity, ci, groups, regular, all);
    }

    /**
     * Storage stage, reached after the location stage. It shows the storage explanation only when
     * a storage permission is missing; otherwise it moves to the regular group with no permission
     * view. The rationale is read before the request so that, after a denial, a false reading both
     * before and after marks a permission the system no longer prompts for.
     */
    private static void continueLocationRequest(Activity activity, CallbackInt ci, HashMap<String, List<String>> groups, List<String> regular, List<String> all) {
        final List<String> storageList = groups.get("为了便于保存你在本平台的照片、语音、视频等内容，请授权我们开启存储权限。");
        if (storageList != null && storageList.size() != 0) {
            for (final String perm : storageList) {
                if (!hasPermission(activity, perm)) {
                    final boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
                    DebugLog.logFlow("申请存储权限，shouldShowRequestPermissionRationale：" + ActivityCompat.shouldShowRequestPermissionRationale(activity, perm));
                    DialogManager.getInstance().showDialog(activity, "为了便于保存你在本平台的照片、语音、视频等内容，请授权我们开启存储权限。", result -> continueStorageRequest(activity, ci, groups, regular, all, storageList, showRationale, result));
                    return;
                }
            }
            // The rationale of the first requested permission stands for the whole request, so all
            // must hold at least one entry.
            final boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, all.get(0));
            requestGroup(activity, ci, regular, all, rationale, null);
            return;
        }
        final boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, all.get(0));
        requestGroup(activity, ci, regular, all, rationale, null);
    }

    private static void onLocationDialogResult(Activity activity, CallbackInt ci, HashMap<String, List<String>> groups, List<String> regular, List<String> all, List<String> locationList, int result) {
        // Only a confirmed dialog (1) continues; any other result ends the chain without calling
        // ci.
        if (result == 1) {
            requestLocationGroup(activity, ci, groups, regular, all, locationList);
        }
    }

    /**
     * Same rule as onLocationDialogResult, applied to the storage dialog.
     */
    private static void continueStorageRequest(Activity activity, CallbackInt ci, HashMap<String, List<String>> groups, List<String> regular, List<String> all, List<String> storageList, boolean showRationale, int result) {
        if (result == 1) {
            requestStorageGroup(activity, ci, groups, regular, all, storageList, showRationale);
        }
    }

    /**
     * Shows the storage permission view over the system prompt; handleStorageResult removes it.
     */
    private static void requestStorageGroup(Activity activity, CallbackInt ci, HashMap<String, List<String>> groups, List<String> regular, List<String> all, List<String> storageList, boolean showRationale) {
        final PermissionResultCallback callback = (allGranted, granted, denied)
                -> handleStorageResult(activity, showRationale, ci, regular, all, allGranted, granted, denied);
        PermissionRequester.showPermissionView(PermissionRequester.PermissionType.STORAGE);
        PermissionLauncher.with((FragmentActivity) activity).permissions(storageList).request(callback);
    }

    /**
     * Location denials are not acted on: the flow always moves on to storage, and the final
     * checkAllGranted reports 0 if location is still missing.
     */
    private static void continueAfterLocation(Activity activity, CallbackInt ci, HashMap<String, List<String>> groups, List<String> regular, List<String> all, boolean allGranted, List<String> granted, List<String> denied) {
        PermissionRequester.removePermissionView();
        continueLocationRequest(activity, ci, groups, regular, all);
    }

    private static void requestLocationGroup(Activity activity, CallbackInt ci, HashMap<String, List<String>> groups, List<String> regular, List<String> all, List<String> locationList) {
        final PermissionResultCallback callback = (allGranted, granted, denied)
                -> continueAfterLocation(activity, ci, groups, regular, all, allGranted, granted, denied);
        PermissionRequester.showPermissionView(PermissionRequester.PermissionType.LOCATION);
        PermissionLauncher.with((FragmentActivity) activity).permissions(locationList).request(callback);
    }

    /**
     * A storage denial stops the chain with the settings dialog only when both rationale readings
     * are false; otherwise the regular group is still requested.
     */
    private static void handleStorageResult(Activity activity, boolean showRationale, CallbackInt ci, List<String> regular, List<String> all, boolean allGranted, List<String> granted, List<String> denied) {
        PermissionRequester.removePermissionView();
        if (denied.size() > 0) {
            final boolean isShowForbidAsk = ActivityCompat.shouldShowRequestPermissionRationale(activity, denied.get(0));
            if (!showRationale && !isShowForbidAsk) {
                showSettingsDialog((FragmentActivity) activity, denied);
                return;
            }
        }
        requestGroup(activity, ci, regular, all, showRationale, PermissionRequester.PermissionType.STORAGE);
    }

    /**
     * Final stage: requests the regular permissions if there are any, else checks the whole
     * original list at once. With a type set it shows that permission view first;
     * requestStorageGroup passes STORAGE, the other callers pass null.
     */
    private static void requestGroup(final Activity activity, final CallbackInt ci, final List<String> groupList,
                                     final List<String> allList, final boolean showRationale, final PermissionRequester.PermissionType type) {
        if (groupList != null && groupList.size() != 0) {
            final PermissionResultCallback callback = (allGranted, granted, denied)
                    -> handleRationaleResult(activity, showRationale, ci, allList, allGranted, granted, denied);
            if (type != null) {
                PermissionRequester.showPermissionView(type);
            }
            PermissionLauncher.with((FragmentActivity) activity).permissions(groupList).request(callback);
            return;
        }
        if (ci != null) {
            checkAllGranted(activity, ci, allList);
        }
    }

    /**
     * Any denial ends here without calling ci; the settings dialog appears only when the system no
     * longer prompts.
     */
    private static void handleRationaleResult(Activity activity, boolean showRationale, CallbackInt ci, List<String> allList, boolean allGranted, List<String> granted, List<String> denied) {
        PermissionRequester.removePermissionView();
        if (denied.size() > 0) {
            final boolean isShowForbidAsk = ActivityCompat.shouldShowRequestPermissionRationale(activity, denied.get(0));
            if (!showRationale && !isShowForbidAsk) {
                showSettingsDialog((FragmentActivity) activity, denied);
            }
            return;
        }
        checkAllGranted(activity, ci, allList);
    }

    /**
     * Reports 0 at the first permission not held, else 1; an empty list gives 1.
     */
    public static void checkAllGranted(final Context context, final CallbackInt ci, final List<String> permissions) {
        for (final String p : permissions) {
            if (!hasPermission(context, p)) {
                if (ci != null) {
                    ci.onBack(0);
                }
                return;
            }
        }
        if (ci != null) {
            ci.onBack(1);
        }
    }

    /**
     * Unlike requestWithHint, any denial here opens the settings dialog, and ci is not called.
     */
    public static void requestPermissionsChecked(final FragmentActivity activity, final CallbackInt ci, final String... permissions) {
        if (AppConfig.isToutiaoChannel()) {
            requestGrouped(activity, ci, permissions);
            return;
        }
        final PermissionResultCallback callback = (allGranted, granted, denied)
                -> onRequestResultWithDialog(activity, ci, allGranted, granted, denied);
        PermissionRequester.requestPermissions(permissions,
                res -> requestCheckedPermissions(activity, permissions, callback, ci, res));
    }

    public static void requestPermissions(final FragmentActivity activity, final CallbackInt ci, final String... permissions) {
        requestPermissionsChecked(activity, ci, permissions);
    }

    /**
     * Runs onGranted once every permission is granted; a refusal leaves it unrun.
     */
    public static void requestPermissions(final FragmentActivity activity, final Runnable onGranted, final String... permissions) {
        // A result of 0 is ignored, so a refused request runs nothing.
        requestPermissionsChecked(activity, res -> {
            if (res == 1 && onGranted != null) {
                onGranted.run();
            }
        }, permissions);
    }

    /**
     * Returns without a callback if the activity is destroyed, and answers 1 at once when
     * everything is already held. The rationale flag comes from the first missing permission and
     * is read before the request.
     */
    public static void requestMissingPermissions(final FragmentActivity activity, final CallbackInt ci, final String... permissions) {
        if (AppUtils.isActivityDestroyed(activity)) {
            return;
        }
        final List<String> missingPerms = new ArrayList<>();
        for (final String p : permissions) {
            if (!hasPermission(activity, p)) {
                missingPerms.add(p);
            }
        }
        if (missingPerms.size() > 0) {
            final boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, missingPerms.get(0));
            DebugLog.logFlow("当前的权限申请 1:" + showRationale);
            final PermissionResultCallback callback = (allGranted, granted, denied)
                    -> onMissingPermissionsResult(activity, missingPerms, showRationale, ci, allGranted, granted, denied);
            PermissionRequester.requestPermissions(permissions,
                    res -> requestAfterRationale(activity, permissions, callback, ci, res));
            return;
        }
        if (ci != null) {
            ci.onBack(1);
        }
    }

    /**
     * Any exception from the check counts as not granted.
     */
    public static boolean hasPermission(final Context context, final String permission) {
        try {
            return PermissionCheck.check(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void onRequestResultWithDialog(FragmentActivity activity, CallbackInt ci, boolean allGranted, List<String> granted, List<String> denied) {
        PermissionRequester.removePermissionView();
        if (denied.size() > 0) {
            showSettingsDialog(activity, denied);
        } else {
            notifyResult(allGranted, ci);
        }
    }

    /**
     * res comes from PermissionRequester.requestPermissions; a value of 0 or less means no system
     * prompt and an immediate 0.
     */
    private static void requestCheckedPermissions(FragmentActivity activity, String[] permissions, PermissionResultCallback callback, CallbackInt ci, int res) {
        if (res > 0) {
            PermissionLauncher.with(activity).permissions(permissions).request(callback);
        } else {
            ci.onBack(0);
        }
    }

    /**
     * On a denial ci is never called, and the settings dialog appears only when both rationale
     * readings are false. missingPerms is never empty when this callback is set up, so the inner
     * else only logs.
     */
    private static void onMissingPermissionsResult(FragmentActivity activity, List<String> missingPerms, boolean showRationale, CallbackInt ci, boolean allGranted, List<String> granted, List<String> denied) {
        PermissionRequester.removePermissionView();
        if (denied.size() > 0) {
            DebugLog.logFlow("当前的权限申请 3:denied");
            final boolean isShowForbidAsk = ActivityCompat.shouldShowRequestPermissionRationale(activity, denied.get(0));
            DebugLog.logFlow("当前的权限申请 3:isShowForbidAsk:" + isShowForbidAsk);
            if (missingPerms.size() > 0) {
                if (!showRationale && !isShowForbidAsk) {
                    showSettingsDialog(activity, denied);
                }
            } else {
                DebugLog.logFlow("当前的权限申请 3:noPermissionList 0");
            }
        } else {
            DebugLog.logFlow("当前的权限申请 2:all");
            notifyResult(allGranted, ci);
        }
    }

    private static void requestAfterRationale(FragmentActivity activity, String[] permissions, PermissionResultCallback callback, CallbackInt ci, int res) {
        if (res > 0) {
            PermissionLauncher.with(activity).permissions(permissions).request(callback);
        } else {
            ci.onBack(0);
        }
    }

    /**
     * A null ci means no result is delivered.
     */
    private static void notifyResult(boolean granted, final CallbackInt ci) {
        if (ci == null) {
            return;
        }
        if (granted) {
            ci.onBack(1);
        } else {
            ci.onBack(0);
        }
    }

    private static void requestPermissionsOrFail(FragmentActivity activity, String[] permissions, PermissionResultCallback callback, CallbackInt ci, int res) {
        if (res > 0) {
            PermissionLauncher.with(activity).permissions(permissions).request(callback);
        } else {
            ci.onBack(0);
        }
    }

    /**
     * Removes the permission view before reporting; granted and denied lists are not used.
     */
    private static void notifyGrantResult(final CallbackInt ci, final boolean allGranted, final List<?> permissions, final List<?> deniedPermissions) {
        PermissionRequester.removePermissionView();

        if (ci != null) {
            if (allGranted) {
                DebugLog.logFlow("获取权限信息--申请--allGranted= true");
                ci.onBack(1);
            } else {
                DebugLog.logFlow("获取权限信息--申请--allGranted= false");
                ci.onBack(0);
            }
        }
    }

    /**
     * Non-cancelable dialog naming the denied permissions: the positive button opens the settings
     * page and the negative one only dismisses. A failure to show is caught and printed.
     */
    private static void showSettingsDialog(final FragmentActivity act, final List<String> denied) {
        if (act == null) {
            return;
        }
        DebugLog.logFlow("展示权限申请");
        final String msg = buildDeniedMessage(denied);
        final AlertDialog.Builder b = new AlertDialog.Builder(act);
        b.setMessage(msg);
        b.setCancelable(false);
        b.setPositiveButton("\u53bb\u5f00\u542f", (di, i) -> openAppSettings(act, di, i));
        b.setNegativeButton("\u53d6\u6d88", (di, i) -> dismissDialog(di, i));
        try {
            final Dialog dialog = b.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each denied permission to a display name and dedupes through a map, so READ and WRITE
     * storage give one name. Unknown permissions are dropped, which can leave the name part empty.
     * Names follow HashMap iteration order, not the denied order.
     */
    private static String buildDeniedMessage(List<String> denied) {
        final Map<String, String> permissionNamesMap = new HashMap<String, String>();
        permissionNamesMap.put(Manifest.permission.READ_PHONE_STATE,"电话");
        permissionNamesMap.put(Manifest.permission.CAMERA,"相机");
        permissionNamesMap.put(Manifest.permission.RECORD_AUDIO,"麦克风");
        permissionNamesMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,"存储");
        permissionNamesMap.put(Manifest.permission.READ_EXTERNAL_STORAGE,"存储");
        permissionNamesMap.put(Manifest.permission.ACCESS_FINE_LOCATION,"地理位置");
        permissionNamesMap.put(Manifest.permission.ACCESS_COARSE_LOCATION,"地理位置");

        final Map<String, String> permissions = new HashMap<String, String>();
        for (final String p : denied) {
            if (permissionNamesMap.containsKey(p)) {
                final String pn = permissionNamesMap.get(p);
                permissions.put(pn, pn);
            }
        }
        String msg = "";
        for (final String pn : permissions.keySet()) {
            if (TextUtils.isEmpty(msg)) {
                msg = pn;
            } else {
                msg = msg + "、" + pn;
            }
        }
        StringBuilder stringBuilder=new StringBuilder("使用此功能，需要开启")
                .append(msg).append("权限，请先开启");
        return stringBuilder.toString();
    }

    private static void dismissDialog(final DialogInterface di, final int which) {
        try {
            if (di != null) {
                di.dismiss();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system app-details screen for this package through a package: URI.
     */
    private static void openAppSettings(final FragmentActivity act, final DialogInterface di, final int which) {
        try {
            if (di != null) {
                di.dismiss();
            }
            final Uri uri = Uri.parse("package:" + act.getPackageName());
            final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            act.startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
