/*
 * Opens the picture selector with configurable counts after storage permissions are granted, then
 * returns the chosen paths together with the raw selection. pickMedia resets the options, sets
 * counts and type, and checkPermissionAndPick checks that the activity is alive.
 * requestPermissionAndPick asks for permissions, and result code 1 leads to openSelector, whose
 * listener converts the selection with extractPaths. The options are instance fields, so the
 * selector uses whatever values the last pickMedia or setter call left.
 */
package app.media;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.CallbackListStringMedia;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 选取并上传媒体文件的工具类
 */
public class UploadMediaManager {

    private final String tagPrefix = "UploadMediaManager_";

    /**
     * 需要选取的 媒体文件类型
     */
    private int config;
    /**
     * 最多选取的数量
     */
    private int maxCount = 9;
    /**
     * 最少选取的数量
     */
    private int minCount = 0;
    /**
     * spanCount and videoLimit change only in resetOptions, which restores these same values.
     */
    private int spanCount = 15;
    private int videoLimit = 5;
    private boolean withCamera = true;

    private void checkPermissionAndPick(Activity targetAc, List<LocalMedia> mediaList, final CallbackListStringMedia movementBack) {
        if (targetAc != null && !targetAc.isFinishing() && !targetAc.isDestroyed()) {
            requestPermissionAndPick(targetAc, mediaList, movementBack);
        }
    }

    /**
     * Public entry that skips the activity-alive check; the activity must be a FragmentActivity
     * for the cast to hold.
     */
    public void requestPermissionAndPick(Activity toAc, List<LocalMedia> mediaList, final CallbackListStringMedia movementBack) {
        CallbackInt callback = result -> onPermissionResult(toAc, mediaList, movementBack, result);

        PermissionHelper.requestPermissionsChecked(
                (FragmentActivity) toAc,
                callback,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    /**
     * 选择图片
     */
    public void pickMedia(Activity toAc, List<LocalMedia> mediaList, int max, int min,
                          final CallbackListStringMedia movementBack) {

        resetOptions();
        maxCount = max;
        minCount = min;
        config = SelectMimeType.ofImage();

        checkPermissionAndPick(toAc, mediaList, movementBack);
    }

    /**
     * 打开图片选择器
     */
    public void openSelector(Activity targetAc, List<LocalMedia> mediaList,
                             final CallbackListStringMedia movementBack) {
        // Mode 1 is passed when only one item may be chosen, 2 otherwise.
        int mode = maxCount == 1 ? 1 : 2;
        DebugLog.logPrint("当前是否是在视频小窗，是否带相机" + withCamera);
        AppUtils.createPicker((AppCompatActivity) targetAc, config, withCamera)
                .setMaxSelectNum(maxCount)    //最多选取的数量
                .setMinSelectNum(minCount)    //最少选取的数量
                .setSelectionMode(mode)
                .setImageSpanCount(spanCount)
                .setSelectMinDurationSecond(5)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setImageEngine(new ImageEngine())
                .setMaxVideoSelectNum(videoLimit)
                .setMinVideoSelectNum(1)
                .setSelectedData(mediaList)
                .forResult(new OnResultListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        if (movementBack != null) {
                            // mPaths is null for an empty selection, otherwise one entry per item
                            // that has any path.
                            List<String> mPaths = extractPaths(list);
                            movementBack.onCallback(mPaths, list);
                        }
                    }
                });
    }

    /**
     * Each item adds at most one path, preferring the compressed, then real, then plain, then
     * cropped path. Items with none are skipped, so the list can be shorter than the input or
     * empty. A null or empty input gives null.
     */
    public List<String> extractPaths(List<LocalMedia> mediaList) {
        if (mediaList == null || mediaList.size() == 0) {
            DebugLog.logFlow(tagPrefix + "mediaList == null");
            return null;
        }
        List<String> pathList = new ArrayList<>();
        for (LocalMedia item : mediaList) {
            if (item == null) continue;
            String compressPath = item.getCompressPath();
            if (!TextUtils.isEmpty(compressPath)) {
                DebugLog.logFlow(tagPrefix + "CompressPath=" + compressPath);
                pathList.add(compressPath);
                continue;
            }
            String realPath = item.getRealPath();
            if (!TextUtils.isEmpty(realPath)) {
                DebugLog.logFlow(tagPrefix + "RealPath=" + realPath);
                pathList.add(realPath);
                continue;
            }
            String path = item.getPath();
            if (!TextUtils.isEmpty(path)) {
                DebugLog.logFlow(tagPrefix + "Path=" + path);
                pathList.add(path);
                continue;
            }
            String cutPath = item.getCutPath();
            if (!TextUtils.isEmpty(cutPath)) {
                DebugLog.logFlow(tagPrefix + "CutPath=" + cutPath);
                pathList.add(cutPath);
            }
        }
        if (pathList.size() > 0) {
            for (String path : pathList) {
                DebugLog.logFlow(tagPrefix + "Result:" + path);
            }
        }
        return pathList;
    }

    /**
     * 重置选择器的参数
     */
    public void resetOptions() {
        // withCamera and config are left as they are.
        maxCount = 9;
        minCount = 0;
        spanCount = 15;
        videoLimit = 5;
    }

    /**
     * Only result 1 opens the selector; any other result ends the flow without a callback.
     */
    private void onPermissionResult(Activity toAc, List mediaList,
            CallbackListStringMedia movementBack, int result) {
        if (result == 1) {
            openSelector(toAc, mediaList, movementBack);
        }
    }

    /**
     * Not touched by resetOptions, so it carries over to later picks on the same manager.
     */
    public void setWithCamera(boolean withCamera) {
        this.withCamera = withCamera;
    }
}
