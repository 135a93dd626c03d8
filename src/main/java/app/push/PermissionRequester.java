/*
 * Requests the app's runtime permissions and reports the outcome to listeners as a
 * TLCFEventPermission posted on EventDispatcher. When AppConfig or AppSwitches turn permission
 * handling off, the event is posted at once with result 1 and no dialog is shown. Otherwise
 * PermissionHelper asks for the permissions, and its callback, handlePermissionResult, posts the
 * event with the result it receives.
 */
package app.push;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.eventbus.TLCFEventPermission;

import app.media.DebugLog;
import app.media.PermissionHelper;

import app.event.EventDispatcher;

/**
 * 权限申请工具类
 * <p>
 * 判断是否需要跳过权限申请，否则发起权限请求，并发送权限结果事件。
 */
public class PermissionRequester {

    /**
     * 申请权限
     * <p>
     * 无需申请权限时直接发送通过事件，否则通过 PermissionHelper 请求权限。
     *
     * @param activity FragmentActivity 上下文
     */
    public static void requestPermissions(FragmentActivity activity) {
        // Both early exits post the same result-1 event and return, so listeners see a grant even
        // though nothing was requested.
        if (AppConfig.shouldSkipPermission()) {
            TLCFEventPermission eventPermission = new TLCFEventPermission(0);
            eventPermission.setResult(1);
            EventDispatcher.getDefault().post(eventPermission);
            return;
        }
        if (AppSwitches.isPermissionCheckOff()) {
            TLCFEventPermission eventPermission = new TLCFEventPermission(0);
            eventPermission.setResult(1);
            EventDispatcher.getDefault().post(eventPermission);
            return;
        }

        // The method reference adapts handlePermissionResult to CallbackInt, so both permission
        // branches below share one result path.
        CallbackInt callback = PermissionRequester::handlePermissionResult;

        // The switch decides between the base five permissions and the same five plus fine and
        // coarse location.
        if (AppSwitches.isLocationExcluded()) {
            PermissionHelper.requestWithHint(activity, callback,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            // 额外申请定位权限
            PermissionHelper.requestWithHint(activity, callback,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * 处理权限结果回调
     *
     * @param result 权限结果，1表示通过
     */
    private static void handlePermissionResult(int result) {
        // The result is forwarded unchanged, so a value other than 1 reaches listeners as it is.
        DebugLog.logFlow("获取权限信息，Login:" + result);
        TLCFEventPermission eventPermission = new TLCFEventPermission(0);
        eventPermission.setResult(result);
        EventDispatcher.getDefault().post(eventPermission);
    }
}
