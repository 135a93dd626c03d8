// Stand-in for the image engine interface of LuckSiege's uCrop (not served by Maven Central),
// under the obfuscated name its caller (app.media.PictureSelectorHelper) uses: a(...) loads an
// image url into a view, b(...) loads a bitmap of at most maxWidth x maxHeight for cropping.
package o6;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface c_2 {
    void a(Context context, String url, ImageView imageView);

    void b(Context context, Uri resource, int maxWidth, int maxHeight, a_2<Bitmap> callback);

    /** Receives a loaded result (null when loading failed). */
    interface a_2<T> {
        void a(T result);
    }
}
