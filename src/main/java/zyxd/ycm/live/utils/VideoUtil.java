/*
 * Compresses a video into a "video" folder under the app cache path, with the output named after
 * the given name plus ".mp4". The result goes to CallBackObj as a path. That path is the
 * compressed file on success, the original file when the library reports failure, or an empty
 * string when compress throws. An optional CallbackFloat receives progress values. Both overloads
 * share the same steps, and any existing output file is deleted before compressing.
 */
package zyxd.ycm.live.utils;

import android.content.Context;

import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackFloat;
import com.jaltavel.baselibrary.videocompressor.VideoCompress;

import java.io.File;

import app.push.AppConfig;

import app.media.AppUtils;
import app.media.DebugLog;
import app.media.FileUtil;

public class VideoUtil {

    public static void compressVideo(Context context, String name, String videoOriginalPath, CallBackObj callBack) {
        String cacheFolderPath = createCacheFolder(AppUtils.getCachePath(context));
        // For example, cache path "/cache" and name "clip" give "/cache/video/clip.mp4"; the same
        // name always maps to the same file.
        String outputCompressVideoPath = cacheFolderPath + File.separator + name + ".mp4";
        // Removing a file left at that path by an earlier run means the path reported later holds
        // this run's output.
        deleteCacheCompressVideo(outputCompressVideoPath);
        if (AppConfig.DEBUG) {
            DebugLog.logInfo("视频压缩前大小:" + FileUtil.getFileSize(videoOriginalPath, 3));
        }
        try {
            // Only an exception thrown by compress itself yields the empty string; outcomes the
            // library reports go through the listener.
            VideoCompress.compress(videoOriginalPath, outputCompressVideoPath, getCompressListener(callBack, outputCompressVideoPath, videoOriginalPath, null));
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onBack("");
            }
        }
    }

    /**
     * 创建缓存文件 ->视频压缩保存
     */
    private static String createCacheFolder(String cacheRootPath) {
        String cacheFolderPath = cacheRootPath + File.separator + "video";
        File file = new File(cacheFolderPath);
        try {
            // mkdirs failures are not raised. The path is returned either way, and only the debug
            // check below reports whether the folder exists.
            if (!file.exists()) {
                file.mkdirs();//创建文件夹
            }
            if (AppConfig.DEBUG) {
                File cacheFolder = new File(cacheFolderPath);
                if (cacheFolder.exists()) {
                    DebugLog.logInfo("视频压缩：" + "创建缓存压缩视频文件夹成功");
                } else {
                    DebugLog.logInfo("视频压缩：" + "创建缓存压缩视频文件夹失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheFolderPath;
    }

    /**
     * 删除缓存视频
     *
     * @param cacheVideoPath 缓存视频文件路径
     */
    private static void deleteCacheCompressVideo(String cacheVideoPath) {
        File cacheVideoFile = new File(cacheVideoPath);
        try {
            if (cacheVideoFile.exists()) {
                // The delete result is only logged; if deletion fails, compression still targets
                // the same path.
                boolean result = cacheVideoFile.delete();
                DebugLog.logFlow("视频压缩 删除缓存：" + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the other overload, with cf also receiving the progress values.
     */
    public static void compressVideo(Context context, String name, String videoOriginalPath, CallBackObj callBack, CallbackFloat cf) {
        String cacheFolderPath = createCacheFolder(AppUtils.getCachePath(context));
        String outputCompressVideoPath = cacheFolderPath + File.separator + name + ".mp4";
        deleteCacheCompressVideo(outputCompressVideoPath);
        if (AppConfig.DEBUG) {
            DebugLog.logInfo("视频压缩前大小:" + FileUtil.getFileSize(videoOriginalPath, 3));
        }
        try {
            VideoCompress.compress(videoOriginalPath, outputCompressVideoPath, getCompressListener(callBack, outputCompressVideoPath, videoOriginalPath, cf));
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onBack("");
            }
        }
    }

    /**
     * 视频压缩监听器
     */
    private static VideoCompress.CompressListener getCompressListener(final CallBackObj callBack, final String outputCompressVideoPath, final String videoOriginalPath, CallbackFloat cf) {
        return new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                DebugLog.logInfo("视频压缩：" + "onStart");
            }

            @Override
            public void onSuccess() {
                DebugLog.logInfo("视频压缩：" + "onSuccess");
                if (AppConfig.DEBUG) {
                    DebugLog.logInfo("视频压缩后大小:" + FileUtil.getFileSize(outputCompressVideoPath, 3));
                }
                if (callBack != null) {
                    callBack.onBack(outputCompressVideoPath);
                }
            }

            @Override
            public void onFail() {
                DebugLog.logInfo("视频压缩：" + "onFail");
                // Callers get a path in both outcomes, so they can tell failure from success only
                // by comparing it with videoOriginalPath.
                if (callBack != null) {
                    callBack.onBack(videoOriginalPath);//压缩失败则将视频原路径进行返回
                }
            }

            @Override
            public void onProgress(float percent) {
                if (cf != null) {
                    // Progress goes to cf before logging; without cf it is only logged.
                    cf.onBack(percent);
                }
                DebugLog.logInfo("视频压缩：" + "视频压缩进度:" + percent);
            }
        };
    }
}
