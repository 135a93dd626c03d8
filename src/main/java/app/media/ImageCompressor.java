/*
 * Compresses chosen images with Luban on behalf of PictureSelector and reports, for each source,
 * either the compressed file's path or null. Luban leaves out files below the ignoreBy threshold
 * and any source that the shouldCompress filter rejects. Each compressed output gets a fresh name
 * built from a CMP_ prefix and the source's extension.
 */
package app.media;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片压缩实现
 */
public class ImageCompressor implements CompressFileEngine {

    // 判断该路径的文件是否需要压缩
    private static boolean shouldCompress(String source) {
        // Local paths that PictureMimeType reports as images are always compressed. Every other
        // source is compressed unless it is reported as a GIF, so a GIF that fails the first test
        // is left out of compression.
        if (PictureMimeType.isUrlHasImage(source) && !PictureMimeType.isHasHttp(source)) {
            return true;
        }
        return !PictureMimeType.isUrlHasGif(source);
    }

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> list,
                  final OnKeyValueResultCallbackListener resultCallback) {
        // ignoreBy is in kilobytes, per Luban, so files under 100 KB are not compressed.
        Luban.with(context)
                .load(list)
                .ignoreBy(100)
                .setRenameListener(source -> {
                    String ext = ".jpg";
                    // The extension is everything from the last dot, so "photo.png" gives ".png";
                    // a name with no dot gets ".jpg".
                    int i = source.lastIndexOf(".");
                    if (i != -1)
                        ext = source.substring(i);
                    return DateUtils.getCreateFileName("CMP_") + ext;
                })
                .filter(ImageCompressor::shouldCompress)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onError(String source, Throwable throwable) {
                        // A failure is reported as a null path for that source, so the listener
                        // still gets one call per failed source.
                        if (resultCallback != null) {
                            resultCallback.onCallback(source, null);
                        }
                    }

                    @Override
                    public void onSuccess(String source, File destFile) {
                        if (resultCallback != null) {
                            resultCallback.onCallback(source, destFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                }).launch();
    }


}
