/*
 * Checks runtime permissions against the top activity and explains the ones not yet granted
 * through a hint dialog and a full-screen overlay. requestPermissions collects the ungranted
 * permissions and maps them to one PermissionType. It then either waits on the dialog or shows the
 * overlay at once. The overlay is tagged so removePermissionView can later find it and detach it
 * from the activity's root view. Callers learn the outcome only through the CallbackInt value, 1
 * or 0.
 */
package app.media

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.DialogManager
import app.ext.getAppContext
import com.blankj.utilcode.util.ActivityUtils
import com.jaltavel.baselibrary.R
import com.jaltavel.baselibrary.callback.CallbackInt

object PermissionRequester {

    @SuppressLint("InflateParams")
    @JvmStatic
    fun showPermissionView(type: PermissionType) {
        // Without a top activity nothing is shown. The overlay is inflated with no parent and is
        // attached only if RootViewHelper returns a root view. Each call adds another overlay, and
        // a tap on one removes just that one.
        val activity = ActivityUtils.getTopActivity() ?: return
        val rootView = RootViewHelper.getRootView(activity)
        val permissionView = activity.layoutInflater.inflate(
            R.layout.comnearby_layout_location_permission, null)
        StatusBarHelper.fitStatusBarView(
            permissionView.findViewById(R.id.stateView))
        permissionView.bringToFront()
        bindPermissionView(permissionView, type)
        // removePermissionView looks the overlay up by this tag, so the two strings must stay
        // equal.
        permissionView.tag = "permission_request_view"
        rootView?.addView(permissionView)
        permissionView.setOnClickListener {
            removeOverlay(rootView,permissionView,it)
        }
    }

    private fun bindPermissionView(permissionView: View, type: PermissionType) {
        val titleTv = permissionView.findViewById<TextView>(R.id.permissionTitle)
        val textTv = permissionView.findViewById<TextView>(R.id.permissionText)
        titleTv?.text = getPermissionTitle(type)
        textTv?.text = getPermissionText(type)
    }

    /**
     * The combined types have no case of their own here and get the generic title from the else
     * branch.
     */
    private fun getPermissionTitle(type: PermissionType): String {
        return when (type) {
            PermissionType.STORAGE -> "存储权限使用说明"
            PermissionType.LOCATION -> "位置权限使用说明"
            PermissionType.CAMERA -> "相机权限使用说明"
            PermissionType.AUDIO -> "麦克风权限使用说明"
            else -> "权限使用说明"
        }
    }

    /**
     * The combined types and the single storage, camera and audio types put the app name from
     * DeviceInfo into the text; the location text does not use it.
     */
    private fun getPermissionText(type: PermissionType): String {
        val appName = DeviceInfo.getAppName(getAppContext())
        return when (type) {
            PermissionType.STORAGE -> appName+"需要开启存储权限，以便为您提供发布或保存您选择的照片、视频等内容。"
            PermissionType.LOCATION -> "为您提供推荐附近的人、附近动态等基于地理位置信息的相关功能，请授权我们使用您的地理位置权限。"
            PermissionType.CAMERA -> appName+"需要开启相机权限，以便你在"+appName+"中拍摄照片、视频等内容。"
            PermissionType.AUDIO -> appName+"需使用麦克风权限，以正常使用语音、通话功能。"
            PermissionType.CAMERA_STORAGE -> appName+"需使用相机及存储权限，以便为您提供发布或保存您拍摄的照片、视频等内容。"
            PermissionType.AUDIO_STORAGE -> appName+"需使用麦克风及存储权限，以正常使用语音、通话功能。"
            PermissionType.AUDIO_CAMERA -> appName+"需使用麦克风及相机权限，以正常使用语音、通话功能。"
        }
    }

    private fun removeOverlay(rootView: ViewGroup?,permissionView: View,it: View){
        rootView?.removeView(permissionView)
    }

    @JvmStatic
    fun removePermissionView() {
        val activity = ActivityUtils.getTopActivity()
        // If several overlays are attached, findViewWithTag returns only one of them, so one call
        // removes at most one overlay.
        val rootView = RootViewHelper.getRootView(activity?:return)
        val view = rootView?.findViewWithTag<View>("permission_request_view")
        rootView?.removeView(view)
    }

    /**
     * Reports 1 at once when every permission is already granted. It also reports 1 when the
     * missing permissions map to no PermissionType, for example ACCESS_FINE_LOCATION alone; then
     * no dialog or overlay is shown.
     */
    @JvmStatic
    fun requestPermissions(permissions: Array<String>, callback: CallbackInt){
        val activity = ActivityUtils.getTopActivity()
        val unGrantedPermissions = mutableListOf<String>()
        var hasAllPermission = true
        for(permission in permissions){
            val hasPermission = PermissionHelper.hasPermission(activity,permission)
            if (!hasPermission) {
                hasAllPermission = false
                unGrantedPermissions.add(permission)
            }
        }
        if (hasAllPermission){
            callback.onBack(1)
            return
        }
        val permissionType = resolvePermissionType(*unGrantedPermissions.toTypedArray())
        if (permissionType!=null){
            val permissionText = getPermissionText(permissionType)
            // Either ask through a hint dialog first, or show the explanation overlay right away
            if (PreferenceStore.shouldShowPermissionHint()) {
                DialogManager.getInstance().showPermissionHintDialog(activity,permissionText) {
                    onPermissionResult(permissionType, callback, it)
                }
            } else {
                showPermissionView(permissionType)
                callback.onBack(1)
            }
        }else{
            callback.onBack(1)
        }
    }

    private fun onPermissionResult(
        permissionType: PermissionType,
        callback: CallbackInt,
        result: Int
    ) {
        // Only a dialog result of exactly 1 shows the overlay and passes 1 on; any other value
        // reports 0.
        if (result == 1) {
            showPermissionView(permissionType)
            callback.onBack(1)
        } else {
            callback.onBack(0)
        }
    }

    /**
     * Checks run in a fixed order and the first match wins, so combined types beat single ones.
     * CAMERA, RECORD_AUDIO and WRITE_EXTERNAL_STORAGE together give CAMERA_STORAGE, never
     * AUDIO_STORAGE. Storage alone is checked last, and ACCESS_COARSE_LOCATION is the only
     * location permission recognised.
     */
    private fun resolvePermissionType(vararg permissions: String): PermissionType? {
        if (permissions.contains(Manifest.permission.CAMERA) && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return PermissionType.CAMERA_STORAGE
        }
        if (permissions.contains(Manifest.permission.RECORD_AUDIO) && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return PermissionType.AUDIO_STORAGE
        }
        if (permissions.contains(Manifest.permission.RECORD_AUDIO) && permissions.contains(Manifest.permission.CAMERA)){
            return PermissionType.AUDIO_CAMERA
        }
        if (permissions.contains(Manifest.permission.CAMERA)){
            return PermissionType.CAMERA
        }
        if (permissions.contains(Manifest.permission.RECORD_AUDIO)){
            return PermissionType.AUDIO
        }
        if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)){
            return PermissionType.LOCATION
        }
        if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return PermissionType.STORAGE
        }
        return null
    }

    enum class PermissionType {
        STORAGE,
        LOCATION,
        CAMERA,
        AUDIO,
        CAMERA_STORAGE,
        AUDIO_STORAGE,
        AUDIO_CAMERA
    }
}
