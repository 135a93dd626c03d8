/*
 * Serves as PictureSelector's crop engine: it launches a square uCrop session whose images load
 * through Glide. It also offers static checks that tell whether a context or view still belongs to
 * a live activity. onStartCrop builds UCrop.Options from fixed settings and the colors of a
 * default PictureSelectorStyle, then attaches an image engine that skips loads for dead contexts.
 * It starts uCrop from the fragment, so the result returns to that fragment under requestCode.
 * ImageLoader2 calls isViewAlive before each of its loads.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.StyleUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.jaltavel.baselibrary.R;

import java.util.ArrayList;

public class PictureSelectorHelper implements CropFileEngine {

    /**
     * Created here with library defaults and only read by buildCropOptions, so the crop colors are
     * whatever those defaults give.
     */
    private final PictureSelectorStyle selectionConfig = new PictureSelectorStyle();

    /**
     * A null context is dead. An Activity, or a ContextWrapper whose direct base is an Activity,
     * is alive unless that activity is finishing or destroyed. Any other context, such as the
     * Application or a wrapper nested two levels deep, counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return !isActivityDead((Activity) context);
        }
        if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            if (wrapper.getBaseContext() instanceof Activity) {
                return !isActivityDead((Activity) wrapper.getBaseContext());
            }
        }
        return true;
    }

    private static boolean isActivityDead(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    private UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();
        // Free-style resizing is off and the aspect ratio is 1:1, so every crop comes out square;
        // the image can be scaled up to 100 times.
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);
        options.withAspectRatio(1f, 1f);
        // Cropped files are written into MediaConfig's images directory.
        options.setCropOutputPathDir(MediaConfig.Companion.getInstance().getDirectory(MediaConfig.MediaType2.images));
        options.isCropDragSmoothToCenter(false);
        // BMP, WEBP and GIF sources pass through without cropping, and cropping GIF and WEBP is
        // forbidden outright.
        options.setSkipCropMimeType(getMimeTypes());
        options.isForbidCropGifWebp(true);
        // In a multi-image crop, the user cannot skip an image.
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100f);

        // When the style's getStatusBarColor() is 0, fixed grey status bar colors and a white title color are
        // used. Otherwise the style colors are used when they pass StyleUtils.checkStyleValidity, with the same grey
        // and white fallbacks.
        if (selectionConfig.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle style = selectionConfig.getSelectMainStyle();
            boolean mIsDarkStatusBarBlack = style.isDarkStatusBarBlack();
            int mStatusBarColor = style.getStatusBarColor();
            options.isDarkStatusBarBlack(mIsDarkStatusBarBlack);
            if (StyleUtils.checkStyleValidity(mStatusBarColor)) {
                options.setStatusBarColor(mStatusBarColor);
                options.setToolbarColor(mStatusBarColor);
            } else {
                options.setStatusBarColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_grey));
                options.setToolbarColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_grey));
            }
            TitleBarStyle colors = selectionConfig.getTitleBarStyle();
            int mTitleBarColor = colors.getTitleTextColor();
            if (StyleUtils.checkStyleValidity(mTitleBarColor)) {
                options.setToolbarWidgetColor(mTitleBarColor);
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_white));
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_grey));
            options.setToolbarColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_grey));
            options.setToolbarWidgetColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_white));
        }
        return options;
    }

    /**
     * Built fresh on each call from PictureMimeType's constants and passed to setSkipCropMimeType.
     */
    private String[] getMimeTypes() {
        return new String[]{PictureMimeType.ofBMP(), PictureMimeType.ofWEBP(), PictureMimeType.ofGIF()};
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri realPath, Uri destPath, ArrayList<String> dataSource, int requestCode) {
        UCrop.Options options = buildCropOptions();
        // dataSource carries the whole selection for a multi-image crop, while realPath is the
        // current source and destPath its output.
        UCrop uCrop = UCrop.of(realPath, destPath, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // A load for a finishing or destroyed activity is dropped, and the ImageView keeps
                // its current content.
                if (!isContextAlive(context)) {
                    return;
                }
                Glide.with(context)
                        .load(url)
                        .override(500, 500)
                        .into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri resource, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> callback) {
                // When the context is dead, the callback is never invoked.
                if (!isContextAlive(context)) {
                    return;
                }
                Glide.with(context)
                        .asBitmap()
                        .load(resource)
                        .override(maxWidth, maxHeight)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (callback != null) {
                                    callback.onCall(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable errorDrawable) {
                                // A cleared load is reported as a null bitmap.
                                if (callback != null) {
                                    callback.onCall(null);
                                }
                            }
                        });
            }
        });
        // requireActivity() throws if the fragment is no longer attached; the crop result is
        // delivered to the fragment under requestCode.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }

    /**
     * A null view counts as dead; otherwise the answer comes from isContextAlive on the view's
     * context.
     */
    public static boolean isViewAlive(View view) {
        if (view != null) {
            return isContextAlive(view.getContext());
        }
        return false;
    }
}
