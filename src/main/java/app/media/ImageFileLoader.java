/*
 * Downloads an image URL, or reuses Glide's cached copy, and returns it as a File, blocking the
 * calling thread until the load ends.
 */
package app.media;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageFileLoader {

    /**
     * 根据图片url变为File，这里会阻塞等待结果，所以不能放到主线程
     */
    public static File fetchFile(Context context, String url) {
        try {
            return Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
