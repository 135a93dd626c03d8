package app.media;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/** Frame animations on image views (e.g. the voice playing waves). */
public class ImageLoader {
    public static void playAnim(Activity activity, ImageView view, int resId) {
        view.setVisibility(View.VISIBLE);
        view.setImageResource(resId);
        Drawable drawable = view.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public static void stopAnim(ImageView view) {
        if (view != null && view.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) view.getDrawable()).stop();
        }
    }
}
