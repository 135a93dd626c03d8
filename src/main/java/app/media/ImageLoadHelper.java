package app.media;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Animated pictures of the upload progress view (UploadProgressHelper).
 */
public class ImageLoadHelper {

    /** Plays the GIF resource resId in view. */
    public static void loadGif(Activity activity, ImageView view, int resId) {
        if (view == null || !PictureSelectorHelper.isContextAlive(activity)) {
            return;
        }
        Glide.with(activity).asGif().load(resId).into(view);
    }

    /** Stops and drops what view shows. */
    public static void clear(ImageView view) {
        if (view != null && PictureSelectorHelper.isContextAlive(view.getContext())) {
            Glide.with(view).clear(view);
        }
    }
}
