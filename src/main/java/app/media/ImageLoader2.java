/*
 * Loads URLs and resources into ImageViews through Glide, with placeholders chosen by the user's
 * gender. Static fields hold prebuilt RequestOptions and placeholder resource ids.
 * initPlaceholders fills the ids once AppConfig3 reports a gender, and resetPlaceholders clears
 * them so the next call picks again. Each loader first skips views whose activity is finishing or
 * destroyed, then builds a request that uses the same id as placeholder and error image.
 * Exceptions are printed rather than thrown. The loaders are protected, so the singleton from
 * getInstance can use them only from this package or a subclass.
 */
package app.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jaltavel.baselibrary.R;

public class ImageLoader2 {

    // --- 预先缓存 RequestOptions，减少运行时创建 ---
    private static final RequestOptions defaultOptions;
    /**
     * A single CircleCrop transformation, shared by every request that uses crossFadeOptions.
     */
    private static final CircleCrop crossFadeFactory;
    /**
     * Circle-cropped, memory-cached and fully disk-cached options, used by loadCropImage and
     * loadResourceImage.
     */
    private static final BaseRequestOptions<?> crossFadeOptions;

    static {
        // 基础选项
        RequestOptions base = new RequestOptions()
                .skipMemoryCache(false)
                .priority(Priority.HIGH);
        // 共享的策略
        final DiskCacheStrategy baseStrategy = DiskCacheStrategy.ALL;
        // defaultOptions carries no transform: only HIGH priority, the memory cache and
        // DiskCacheStrategy.ALL, which a request may override later.
        defaultOptions = base.diskCacheStrategy(baseStrategy);
        crossFadeFactory = new CircleCrop();
        crossFadeOptions = RequestOptions.bitmapTransform(crossFadeFactory).skipMemoryCache(false).diskCacheStrategy(baseStrategy);
    }

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile ImageLoader2 instance = null;
    // 占位图（按性别区分）
    private static int defaultRectPlaceholder = 0;
    private static int roundPlaceholder = 0;
    private static int circlePlaceholder = 0;
    private static int circleMalePlaceholder = 0;
    private static int circleFemalePlaceholder = 0;
    private static int rectMalePlaceholder = 0;
    private static int rectFemalePlaceholder = 0;
    /**
     * Used by loadHomeImage for every anchor except the top home icon; initPlaceholders always
     * sets it to the same id as rectMalePlaceholder.
     */
    private static int rectAvatarPlaceholder = 0;

    private ImageLoader2() {
    }

    public static ImageLoader2 getInstance() {
        // Runs before the instance check on every call, so each getInstance also retries filling
        // the placeholders once the gender becomes known.
        initPlaceholders();
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    private static void initPlaceholders() {
        int sex = AppConfig3.INSTANCE.getGender();
        // With gender -1 every id stays 0, and 0 reaches Glide as the placeholder and error id,
        // the same value loadRoundImageNoPlaceholder passes.
        if (sex == -1) return;
        // Refills all ids when any of these seven is still 0; rectFemalePlaceholder is not checked
        // but is set alongside them. Once the ids are filled, a later gender change has no effect
        // until resetPlaceholders runs.
        if (defaultRectPlaceholder == 0 || rectMalePlaceholder == 0 || roundPlaceholder == 0 || rectAvatarPlaceholder == 0
                || circlePlaceholder == 0 || circleMalePlaceholder == 0 || circleFemalePlaceholder == 0) {
            defaultRectPlaceholder = R.mipmap.comnearby_lib_iv_bg_rect_default;
            // Gender 0 stores boy images in the Male fields and girl images in the Female fields,
            // and any other known value swaps them. For example, 1 gives rectMalePlaceholder =
            // rect_girl and circleFemalePlaceholder = circle_boy. The round and plain circle
            // defaults do not depend on gender.
            if (sex == 0) {
                rectAvatarPlaceholder = rectMalePlaceholder = R.mipmap.comnearby_lib_iv_bg_rect_boy;
                rectFemalePlaceholder = R.mipmap.comnearby_lib_iv_bg_rect_girl;
                roundPlaceholder = R.mipmap.comnearby_lib_iv_bg_round_default;
                circlePlaceholder = R.mipmap.comnearby_lib_iv_bg_circle_default;
                circleMalePlaceholder = R.mipmap.comnearby_lib_iv_bg_circle_boy;
                circleFemalePlaceholder = R.mipmap.comnearby_lib_iv_bg_circle_girl;
            } else {
                rectAvatarPlaceholder = rectMalePlaceholder = R.mipmap.comnearby_lib_iv_bg_rect_girl;
                rectFemalePlaceholder = R.mipmap.comnearby_lib_iv_bg_rect_boy;
                roundPlaceholder = R.mipmap.comnearby_lib_iv_bg_round_default;
                circlePlaceholder = R.mipmap.comnearby_lib_iv_bg_circle_default;
                circleMalePlaceholder = R.mipmap.comnearby_lib_iv_bg_circle_girl;
                circleFemalePlaceholder = R.mipmap.comnearby_lib_iv_bg_circle_boy;
            }
        }
    }

    protected void loadPlaceholderImage(Context context, ImageView view, String url) {
        initPlaceholders();
        loadRoundImage(context, view, url, defaultRectPlaceholder);
    }

    protected void loadRoundImage(Context context, ImageView view, String url, int scaleScale) {
        try {
            // Returns before any Glide call when the view is null or its activity is finishing or
            // destroyed.
            if (!PictureSelectorHelper.isViewAlive(view)) return;
            initPlaceholders();
            // This path passes DiskCacheStrategy.DATA, where the other loaders pass DiskCacheStrategy.ALL.
            RequestBuilder<Drawable> builder = Glide.with(context).load(url).apply(defaultOptions).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA);
            // The same id is the placeholder while loading and the error image on failure.
            // defaultOptions adds no transform, so this method does not round the image.
            builder.placeholder(scaleScale).error(scaleScale).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void loadCircleDefaultImage(Context context, ImageView view, String url) {
        initPlaceholders();
        loadCropImage(context, view, url, circlePlaceholder);
    }

    protected void loadCircleMaleImage(Context context, ImageView view, String url) {
        initPlaceholders();
        loadCropImage(context, view, url, circleMalePlaceholder);
    }

    protected void loadCircleFemaleImage(Context context, ImageView view, String url) {
        initPlaceholders();
        loadCropImage(context, view, url, circleFemalePlaceholder);
    }

    /**
     * The id is whichever rect image initPlaceholders stored in rectMalePlaceholder for the
     * current gender.
     */
    protected void loadRectImage(Context context, ImageView view, String url) {
        initPlaceholders();
        loadRoundImage(context, view, url, rectMalePlaceholder);
    }

    /**
     * Loads a local resource with the circle crop but with no placeholder or error image.
     */
    protected void loadResourceImage(Context context, ImageView view, int resId) {
        try {
            if (!PictureSelectorHelper.isViewAlive(view)) return;
            initPlaceholders();
            Glide.with(context)
                    .load(resId)
                    .apply(crossFadeOptions)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void loadCropImage(Context context, ImageView view, String url, int scaleScale) {
        try {
            if (!PictureSelectorHelper.isViewAlive(view)) return;
            initPlaceholders();
            // placeholder, error and the ALL disk strategy are set after apply(), so they override
            // whatever crossFadeOptions holds for those settings.
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(url)
                    .apply(crossFadeOptions)
                    .placeholder(scaleScale)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(scaleScale);
            builder.into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载带指定锚点与圆角的图片，选项由 TransformCache 提供。
     */
    protected void loadTypedImage(Context context, ImageView view, String url, AnchorSide anchorSide, int cornerRadiusDp, int placeholderRes) {
        // The options are fetched before the liveness check, so TransformCache is consulted even
        // when the view is gone.
        RequestOptions options = TransformCache.getCornerOptions(anchorSide, cornerRadiusDp);
        try {
            if (!PictureSelectorHelper.isViewAlive(view)) return;
            initPlaceholders();
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(url)
                    .apply(options)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void loadRoundImageNoPlaceholder(Context context, ImageView view, String url) {
        // Passing 0 as the placeholder and error id means nothing is shown while loading or on
        // failure.
        loadRoundImage(context, view, url, 0);
    }

    protected void loadTypedRoundImage(Context context, ImageView view, String url, AnchorSide anchorSide, int cornerRadiusDp) {
        initPlaceholders();
        loadTypedImage(context, view, url, anchorSide, cornerRadiusDp, roundPlaceholder);
    }

    protected void loadHomeImage(Context context, ImageView view, String url, AnchorSide anchorSide, int cornerRadiusDp) {
        // The top home icon chooses directly by AppUtils.getSex(), not through the cached ids. 0
        // gives the boy rect image and any other value gives the girl one.
        if (anchorSide == AnchorSide.TOP_HOME_ICON) {
            if (AppUtils.getSex() == 0) {
                loadTypedImage(context, view, url, anchorSide, cornerRadiusDp, R.mipmap.comnearby_lib_iv_bg_rect_boy);
            } else {
                loadTypedImage(context, view, url, anchorSide, cornerRadiusDp, R.mipmap.comnearby_lib_iv_bg_rect_girl);
            }
        } else {
            initPlaceholders();
            // Every other anchor uses rectAvatarPlaceholder, which stays 0 while AppConfig3
            // reports gender -1.
            loadTypedImage(context, view, url, anchorSide, cornerRadiusDp, rectAvatarPlaceholder);
        }
    }

    /**
     * 重置占位图缓存。
     */
    public void resetPlaceholders() {
        // Zeroing the ids makes the next initPlaceholders call, which every loader makes, pick
        // them again from the current gender.
        defaultRectPlaceholder = 0;
        rectMalePlaceholder = 0;
        roundPlaceholder = 0;
        rectAvatarPlaceholder = 0;
        circlePlaceholder = 0;
        circleMalePlaceholder = 0;
        circleFemalePlaceholder = 0;
        rectFemalePlaceholder = 0;
    }
}
