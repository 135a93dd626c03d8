/*
 * Lets the user pick one image after storage permissions are granted, then hands its path back
 * through a CallbackString. upload checks the activity and requestPermissionThenUpload asks for
 * permissions. onPermissionResult opens the picker only on result code 1, and the picker's
 * listener picks a path and rejects files over a size limit. When permission is refused or the
 * file is too large, the callback is never called.
 */
package app.media;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.jaltavel.baselibrary.callback.CallbackString;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于管理用户图片上传的工具类
 */
public class UploadIconManager {

    private final String tagPrefix = "UploadIconManager_";

    /**
     * 开始执行上传图片的方法 （这里就应该是先检测权限 再上传了）
     */
    public void upload(Activity targetAc, CallbackString movementBack, boolean videoUID) {
        if (null == targetAc) return;
        if (targetAc.isFinishing()) return;
        // The activity is cast to FragmentActivity here and later to AppCompatActivity, so any
        // other activity type throws ClassCastException.
        requestPermissionThenUpload((FragmentActivity) targetAc, movementBack, videoUID);
    }

    /**
     * 权限检查
     */
    private void requestPermissionThenUpload(FragmentActivity activity, CallbackString callback, boolean check) {
        PermissionHelper.requestPermissionsChecked(
                activity,
                code -> onPermissionResult(activity, callback, check, code),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    private void onPermissionResult(FragmentActivity activity, CallbackString callback, boolean check, int code) {
        if (code == 1) {
            openPicker(activity, callback, check);
        }
    }

    /**
     * 提取处理结果路径（压缩优先）
     */
    @Nullable
    private String pickResultPath(List<LocalMedia> list) {
        if (list == null || list.size() == 0) {
            DebugLog.logFlow(tagPrefix + "mediaList == null");
            return null;
        }

        // Items are checked in order and the first path found is returned, preferring the
        // compressed, then real, then plain, then cropped path. Items with none are skipped, so
        // only the first usable item counts.
        for (LocalMedia item : list) {
            if (item == null) continue;
            String compressPath = item.getCompressPath();
            if (!TextUtils.isEmpty(compressPath)) {
                DebugLog.logFlow(tagPrefix + "CompressPath=" + compressPath);
                return compressPath;
            }
            String realPath = item.getRealPath();
            if (!TextUtils.isEmpty(realPath)) {
                DebugLog.logFlow(tagPrefix + "RealPath=" + realPath);
                return realPath;
            }
            String path = item.getPath();
            if (!TextUtils.isEmpty(path)) {
                DebugLog.logFlow(tagPrefix + "Path=" + path);
                return path;
            }
            String cutPath = item.getCutPath();
            if (!TextUtils.isEmpty(cutPath)) {
                DebugLog.logFlow(tagPrefix + "CutPath=" + cutPath);
                return cutPath;
            }
        }
        DebugLog.logFlow(tagPrefix + "Result=null");
        return null;
    }

    /**
     * 打开图片选择器
     */
    private void openPicker(Activity targetAc, CallbackString movementBack, boolean videoUID) {
        // Exactly one image must be chosen, so a completed selection normally holds one item; the
        // third argument goes to createPicker unchanged.
        AppUtils.createPicker((AppCompatActivity) targetAc, SelectMimeType.ofImage(), videoUID)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageEngine(new ImageEngine())
                .forResult(new OnResultListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        if (movementBack != null) {
                            String path = pickResultPath(list);
                            DebugLog.logFlow(tagPrefix + "选中的头像结果：" + path);
                            // A size above 500, as reported by FileUtil.getFileSize with argument
                            // 2, shows a toast and returns without calling back. A null path from
                            // pickResultPath is passed on as it is.
                            double fileSize = FileUtil.getFileSize(path, 2);
                            DebugLog.logPrint(tagPrefix + "上传相册信息啊 图片压缩成功,size:" + fileSize);
                            DebugLog.logPrint(tagPrefix + "上传相册信息啊 图片压缩成功,path:" + path);
                            if (fileSize > 500) {
                                ToastUtils.showMessage("文件过大，换一个试试哦");
                                return;
                            }
                            movementBack.onBack(path);
                        }
                    }
                });
    }
}
