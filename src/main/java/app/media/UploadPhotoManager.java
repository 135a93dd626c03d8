/*
 * A single shared manager that opens the image selector, without camera, after storage permissions
 * are granted, and reports the selected paths with the raw selection. pick uses 0 to 5 images and
 * pickWithLimits takes the bounds as arguments. Both store the bounds in shared fields and request
 * permissions, and result code 1 opens the selector, whose listener converts the selection with
 * extractPaths. One instance serves all callers, so the selector uses the bounds of the most
 * recent pick call.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 支持配置选取数量的图片上传工具类
 */
public class UploadPhotoManager {

    /**
     * 最多选取的数量
     */
    private int maxCount = 5;
    /**
     * 最少选取的数量
     */
    private int minCount = 0;

    private final String tagPrefix = "UploadPhotoManager_";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static UploadPhotoManager instance;

    private UploadPhotoManager() {
    }

    public static UploadPhotoManager getInstance() {
        if (instance == null) {
            synchronized (UploadPhotoManager.class) {
                if (instance == null) instance = new UploadPhotoManager();
            }
        }
        return instance;
    }

    public void pickWithLimits(Activity targetAc, List<LocalMedia> mediaList, int min, int max,
                               final CallbackListStringMedia movementBack) {
        // A null or finishing activity makes the call do nothing and stores no bounds; the
        // activity must be a FragmentActivity for the cast.
        if (!(targetAc == null || targetAc.isFinishing())) {
            minCount = min;
            maxCount = max;
            requestPermissionAndPick((FragmentActivity) targetAc, mediaList, movementBack);
        }
    }

    public void pick(Activity targetAc, List<LocalMedia> mediaList,
                     final CallbackListStringMedia movementBack) {
        if (!(targetAc == null || targetAc.isFinishing())) {
            minCount = 0;
            maxCount = 5;
            requestPermissionAndPick((FragmentActivity) targetAc, mediaList, movementBack);
        }
    }

    private void requestPermissionAndPick(FragmentActivity activity, List<LocalMedia> mediaList,
            CallbackListStringMedia movementBack) {
        CallbackInt callback = result -> onPermissionResult(activity, mediaList, movementBack,
                result);
        PermissionHelper.requestPermissionsChecked(
                activity,
                callback,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    private void onPermissionResult(FragmentActivity activity, List mediaList,
            CallbackListStringMedia movementBack, int result) {
        // Any result other than 1 ends the flow without calling back.
        if (result == 1) {
            openSelector(activity, mediaList, movementBack);
        }
    }

    /**
     * 打开图片选择器
     */
    private void openSelector(Activity targetAc, List<LocalMedia> mediaList,
                              final CallbackListStringMedia movementBack) {
        // The bounds are read here, after the permission answer, not when pick was called.
        AppUtils.createPicker((AppCompatActivity) targetAc, SelectMimeType.ofImage(), false)
                .setMaxSelectNum(maxCount)    //最多选取的数量
                .setSelectedData(mediaList)
                .setMinSelectNum(minCount)    //最少选取的数量
                .forResult(new OnResultListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        if (movementBack != null) {
                            List<String> mPaths = extractPaths(list);
                            // mPaths is null for an empty selection, and the callback still
                            // receives it.
                            if (mPaths != null) {
                                DebugLog.logFlow(tagPrefix + "选中的头像结果：" + mPaths.size());
                            }
                            movementBack.onCallback(mPaths, list);
                        }
                    }
                });
    }

    /**
     * Each item gives at most one path, in the order compressed, real, plain, cropped. Items with
     * no path are dropped, and a null or empty input returns null. Example: two items, one with
     * only a real path and one with none, give a one-entry list.
     */
    private List<String> extractPaths(List<LocalMedia> mediaList) {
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
}
