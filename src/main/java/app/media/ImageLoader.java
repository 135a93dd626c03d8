package app.media;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** Frame animations on image views (e.g. the voice playing waves), and pictures loaded into them. */
public class ImageLoader {
    /** Loads url into view, for the activity's lifetime (nothing when it is gone). */
    public static void load(android.app.Activity activity, ImageView view, String url) {
        if (activity != null && !activity.isDestroyed()) {
            Glide.with(activity).load(url).into(view);
        }
    }

    /** Loads url into view: radius (px) rounds the corners, the colour resource shows until it is in. */
    public static void load(ImageView view, String url, float radius, int placeholderColor) {
        RequestOptions options = new RequestOptions().placeholder(new android.graphics.drawable.ColorDrawable(view.getContext().getColor(placeholderColor)));
        if (radius > 0) {
            options = options.transform(new RoundedCorners((int) radius));
        }
        Glide.with(view).load(url).apply(options).into(view);
    }

    /** Shows the image resource resId in view (an animation plays as its first frame here). */
    public static void load(Activity activity, ImageView view, int resId) {
        Glide.with(activity).load(resId).into(view);
    }

    /** Stops what Glide loads into view and empties it. */
    public static void clear(ImageView view) {
        Glide.with(view).clear(view);
    }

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
