/*
 * Runs a media picker for videos. upload resets the settings, returns early if the activity is
 * gone, then requests storage read and write permission; only once permission is granted does the
 * picker open, and its results are turned into file paths and passed back together with the raw
 * items. Instance fields hold picker settings between calls, while the picker itself is set up
 * with fixed durations, crop type, span count and camera setting.
 */
package app.media;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.CallbackListStringMedia;

import com.luck.picture.lib.entity.LocalMedia;
import mimetype.MediaTypeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频图片挑选
 */
public class VideoUploadHelper {

    private final String logTag = "UploadVideoCoverHelper_";

    /**
     * Reset value is 9; pickVideoCover turns every value other than 1 into select type 2.
     */
    private int selectType = 9;
    private int cropType = 0;

    private int maxVideoDuration = 15;
    private int minDuration = 5;
    private boolean showCamera = true;   // 是否弹出相机
    private int maxCount;

    /**
     * Does nothing for a null, finishing or destroyed activity, so no permission request appears
     * on a closing screen.
     */
    private void startSafely(Activity activity, List<LocalMedia> imageItems, CallbackListStringMedia mediaCallback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        requestStoragePermission(activity, imageItems, mediaCallback);
    }

    public void requestStoragePermission(Activity activity, List<LocalMedia> imageItems, CallbackListStringMedia mediaCallback) {

        // Only code 1 opens the picker; any other code ends the flow without calling
        // mediaCallback.
        CallbackInt ci = code -> {
            if (code == 1) {
                //处理获取到权限的事件
                pickVideoCover(activity, imageItems, mediaCallback);
            }
        };

        // The activity must be a FragmentActivity; any other Activity throws ClassCastException at
        // this cast.
        PermissionHelper.requestPermissionsChecked((FragmentActivity) activity, ci,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 视频
     */
    public void upload(Activity activity, List<LocalMedia> imageItems, CallbackListStringMedia mediaCallback) {
        // Settings go back to defaults before each run, so values left by earlier calls do not
        // carry over.
        resetConfig();
        maxCount = MediaTypeHelper.getMaxSelectCount();
        startSafely(activity, imageItems, mediaCallback);
    }

    /**
     * 挑选相关
     */
    public void pickVideoCover(Activity activity, List<LocalMedia> imageItems, CallbackListStringMedia mediaCallback) {
        // After upload's reset selectType is 9, so st is 2.
        int st = selectType == 1 ? 1 : 2;

        DebugLog.logPrint("当前是否是在视频小窗，是否带相机"+showCamera);
        // Clips must be 5 to 15 seconds long, checked by VideoLengthChecker; the camera entry is
        // hidden and one column is shown.
        SelectPictureOptions.create(activity, MediaTypeHelper.getMaxSelectCount())
                .setSelectType(st)
                .setCropType(1)
                .setSpanCount(1)
                .setShowCamera(false)
                .setMaxVideoDuration(15)
                .setMinDuration(5)
                .setLengthChecker(new VideoLengthChecker())
                .setResultListener(new EmptyCancelListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Without a callback the picked items are dropped.
                        if (mediaCallback == null) return;

                        // paths is null when the result is null or empty and is passed on
                        // unchanged.
                        List<String> paths = collectPaths(result);
                        mediaCallback.onCallback(paths, result);
                    }
                });
    }

    /**
     * 返回挑选完成的媒体路径列表，优先使用压缩后的路径
     */
    public List<String> collectPaths(List<LocalMedia> mediaList) {
        // Returns null for null or empty input, but an empty list when every item is null or has
        // no path, so callers must handle both.
        if (mediaList == null || mediaList.size() == 0) {
            DebugLog.logFlow(logTag + "mediaList == null");
            return null;
        }

        List<String> list = new ArrayList<>();
        // Each item gives at most one path, tried as compressed, real, original, then cut; items
        // with none are skipped, so the list can be shorter than the input.
        for (LocalMedia item : mediaList) {
            if (item == null) continue;

            // 优先使用压缩后的图片
            String path = item.getCompressPath();
            if (!TextUtils.isEmpty(path)) {
                DebugLog.logFlow(logTag + "CompressPath=" + path);
                list.add(path);
                continue;
            }
            path = item.getRealPath();
            if (!TextUtils.isEmpty(path)) {
                DebugLog.logFlow(logTag + "RealPath=" + path);
                list.add(path);
                continue;
            }
            path = item.getPath();
            if (!TextUtils.isEmpty(path)) {
                DebugLog.logFlow(logTag + "Path=" + path);
                list.add(path);
                continue;
            }

            path = item.getCutPath();
            if (!TextUtils.isEmpty(path)) {
                DebugLog.logFlow(logTag + "CutPath=" + path);
                list.add(path);
                continue;
            }
        }

        if (list.size() > 0) {
            for (String s : list) {
                DebugLog.logFlow(logTag + "Result:"+s);
            }
        }
        return list;
    }

    public void resetConfig() {
        selectType = 9;
        cropType = 0;
        maxVideoDuration = 15;
        minDuration = 5;
    }
}
