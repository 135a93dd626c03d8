package app.media;

import android.content.Context;
import android.net.Uri;

import hc.i_2;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片压缩实现
 */
public class ImageCompressor implements d5.a_2 {

    // 判断该路径的文件是否需要压缩
    private static boolean shouldCompress(String source) {
        // Compresses when o holds and h does not. Otherwise it compresses unless n holds.
        if (a5.d_2.o(source) && !a5.d_2.h(source)) {
            return true;
        }
        return !a5.d_2.n(source);
    }

    @Override
    public void a(Context context, ArrayList<Uri> list,
                  final g5.f_2 resultCallback) {
        hc.f_2.k(context)
                .r(list)
                .m(100)
                .t(source -> {
                    // The output name keeps the source extension from its last dot, so "p.png"
                    // gives ".png". Without a dot, ".jpg" is used.
                    String ext = ".jpg";
                    int i = source.lastIndexOf(".");
                    if (i != -1)
                        ext = source.substring(i);
                    return q5.d_2.c("CMP_") + ext;
                })
                .l(ImageCompressor::shouldCompress)
                .s(new i_2() {
                    @Override
                    public void a(String source, Throwable throwable) {
                        if (resultCallback != null) {
                            // A failure reports a null path, so the caller still hears about every
                            // source.
                            resultCallback.a(source, null);
                        }
                    }

                    @Override
                    public void b(String source, File destFile) {
                        if (resultCallback != null) {
                            // A success reports the absolute path of the compressed file.
                            resultCallback.a(source, destFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                }).n();
    }


}
