/*
 * Static entry points for putting remote or resource images into ImageViews. Each view-based
 * method returns at once on a null view, then asks canLoad whether the view's context is still
 * usable, and only then forwards to one ImageLoader2 method. All styling comes from the
 * ImageLoader2 method reached, which differs from wrapper to wrapper. clearCache splits Glide
 * cache clearing across two threads. The two preload methods call Glide with the application
 * context and need no view.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jaltavel.baselibrary.utils.http.CallbackStringIntInt;

import com.bumptech.glide.request.RequestListener;

import java.util.HashMap;

public class ImageHelper {
    private static HashMap<String, Drawable> drawableCache = new HashMap<>();

    public interface DrawableCallback {
        void onDrawableReady(Drawable drawable);
    }

    /**
     * A null context does nothing. Glide requires clearDiskCache off the main thread and
     * clearMemory on it. Hence a new thread handles the disk, and a post to
     * ActivityStack.mainHandler handles memory. The two may finish in either order.
     */
    public static void clearCache(Context context) {
        if (null == context) {
            return;
        }

        try {
            new Thread(() -> {
                ImageHelper.clearDiskCache(context);
            }).start();

            ActivityStack.mainHandler.post(() -> {
                ImageHelper.clearMemoryCache(context);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects a null view, a null context, and an Activity that is finishing or destroyed; Glide
     * throws when a load is started for a destroyed Activity. Any other context, such as the
     * application context, passes. The url is not examined.
     */
    private static boolean canLoad(Context context, ImageView imageView, String Url) {
        if (null == imageView) {
            return false;
        }
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            Activity activity;
            activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }

        return true;
    }

    private static void clearDiskCache(Context context) {
        DebugLog.logFlow("\u6e05\u7406\u56fe\u7247\u7f13\u5b581");
        // Both clear methods go through the application context, so the same Glide singleton is
        // cleared whatever context the caller passed.
        Glide.get(context.getApplicationContext()).clearDiskCache();
    }

    private static void clearMemoryCache(Context context) {
        DebugLog.logFlow("\u6e05\u7406\u56fe\u7247\u7f13\u5b582");
        Glide.get(context.getApplicationContext()).clearMemory();
    }

    /**
     * Pattern shared by the wrappers below: the null check guards the getContext call, and canLoad
     * then filters out finishing or destroyed screens.
     */
    public static void loadImage(ImageView imageView, String url) {
        if (null == imageView) {
            return;
        }

        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadPlaceholderImage(context, imageView, url);
        }
    }

    /** A small icon (an avatar on a card): loaded as a plain image. */
    public static void loadIcon(ImageView imageView, String url) {
        loadImage(imageView, url);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, int defaultResId) {
        if (null == imageView) {
            return;
        }

        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadRoundImage(context, imageView, url, defaultResId);
        }
    }

    public static void loadImageResource(ImageView imageView, int resId) {
        if (null == imageView) {
            return;
        }

        Context context = imageView.getContext();
        // The empty url only fills canLoad's parameter, which canLoad does not read.
        if (canLoad(context, imageView, "")) {
            ImageLoader2.getInstance().loadResourceImage(context, imageView, resId);
        }
    }

    public static void loadImageFade(ImageView imageView, String url) {
        if (null == imageView) {
            return;
        }

        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadCircleDefaultImage(context, imageView, url);
        }
    }

    public static void loadImageWithSize(ImageView imageView, String url, int defaultResId) {
        if (null == imageView) {
            return;
        }

        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadCropImage(context, imageView, url, defaultResId);
        }
    }

    public static void loadImageFlat(ImageView imageView, String url) {
        if (null == imageView) {
            return;
        }

        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadCircleMaleImage(context, imageView, url);
        }
    }

    public static void loadImageTinted(ImageView imageView, String url) {
        if (null == imageView) {
            return;
        }

        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadCircleFemaleImage(context, imageView, url);
        }
    }

    /**
     * Any styling comes from ImageLoader2.loadRectImage; this wrapper adds none of its own.
     */
    public static void loadImageBlurred(ImageView imageView, String url) {
        if (null == imageView) {
            return;
        }

        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadRectImage(context, imageView, url);
        }
    }

    public static void loadImageInverted(ImageView imageView, String url) {
        if (null == imageView) {
            return;
        }

        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadRoundImageNoPlaceholder(context, imageView, url);
        }
    }

    /**
     * Reports the image's width and height through the callback once Glide has decoded it. The url
     * is first expanded by AppUtils.getFullImageUrl. The no-argument CustomTarget asks for the
     * original size, so the numbers are the source dimensions. Only a successful load reaches the
     * callback, and the callback's string argument is always empty.
     */
    public static void preloadImageSize(String url, CallbackStringIntInt callback) {
        Context context = AppContextHolder.Companion.getApplication().getApplicationContext();

        if (context == null) {
            return;
        }

        String imageUrl = AppUtils.getFullImageUrl(url);

        RequestBuilder<Bitmap> builder = Glide
                .with(context)
                .asBitmap()
                .load(imageUrl)
                .skipMemoryCache(false);

        builder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                DebugLog.logFlow("\u9884\u52a0\u8f7d\u52a8\u6001\u56fe\u7247\u6210\u529f\uff1a" + resource.getWidth()+"_"+resource.getHeight());
                if (callback != null) {
                    callback.onCallback("", resource.getWidth(), resource.getHeight());
                }
            }

            // Nothing holds the bitmap past onResourceReady, so there is nothing to release here.
            @Override
            public void onLoadCleared(Drawable errorDrawable) {
            }
        });

    }


    /**
     * Like the other wrappers, this one passes anchorSide and radius straight through to
     * ImageLoader2.loadTypedRoundImage.
     */
    public static void loadRoundedImage(ImageView imageView, String url, AnchorSide anchorSide, int radius) {
        if (null == imageView) {
            return;
        }
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadTypedRoundImage(context, imageView, url, anchorSide, radius);
        }
    }

    /** Rounded, the placeholder showing until (or instead of, with no url) the picture. */
    public static void loadRoundImage(ImageView imageView, String url, AnchorSide anchorSide, int radius, int placeholderResId) {
        if (null == imageView) {
            return;
        }
        // Set before canLoad runs, so the placeholder stays even when the context is finishing and
        // no request starts.
        imageView.setImageResource(placeholderResId);
        loadRoundedImage(imageView, url, anchorSide, radius);
    }

    public static void loadRoundedImageWithSize(ImageView imageView, String url, AnchorSide anchorSide, int width, int height) {
        if (null == imageView) {
            return;
        }
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadTypedImage(context, imageView, url, anchorSide, width, height);
        }
    }

    public static void loadCornerImage(ImageView imageView, String url, AnchorSide anchorSide, int radius) {
        if (null == imageView) {
            return;
        }
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadHomeImage(context, imageView, url, anchorSide, radius);
        }
    }

    /**
     * Warms Glide's caches for later loads, with DiskCacheStrategy.DATA keeping the downloaded
     * source bytes on disk. Unlike preloadImageSize, this method uses the url as given, without
     * AppUtils.getFullImageUrl.
     */
    public static void preloadImage(String url) {
        Context context = AppContextHolder.Companion.getApplication().getApplicationContext();
        DebugLog.logFlow("\u56fe\u7247\u9884\u52a0\u8f7d \u51c6\u5907:" + url);
        Glide.with(context)
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        DebugLog.logFlow("\u56fe\u7247\u9884\u52a0\u8f7d \u5931\u8d25:" + url);
                        // Returning true marks the event handled, so Glide does not pass it on to
                        // the preload target. In both outcomes the result is only logged.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        DebugLog.logFlow("\u56fe\u7247\u9884\u52a0\u8f7d \u6210\u529f:" + url);
                        return true;
                    }
                })
                .preload();
    }

}
