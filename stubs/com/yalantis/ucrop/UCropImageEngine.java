// Stand-in for the image engine interface of LuckSiege's uCrop (not served by Maven Central), as
// its caller (app.media.PictureSelectorHelper) uses it: the first loadImage loads an image url into
// a view, the second a bitmap of at most maxWidth x maxHeight for cropping.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri resource, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> callback);

    /** Receives a loaded result (null when loading failed). */
    interface OnCallbackListener<T> {
        void onCall(T result);
    }
}
