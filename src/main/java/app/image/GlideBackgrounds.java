/*
 * Loads a Drawable through Glide into a view's background, sized to the view's measured width and
 * height. One method applies per-corner radii through RoundedCornersTransformation; the other
 * applies center-crop plus one uniform radius. Both pick a transform branch from the radius
 * arguments. They then either load at once or, when the view has not been measured yet, wait for a
 * layout change and load from inside that callback. Each load is gated by
 * PictureSelectorHelper.isViewAlive and is delivered to a CustomTarget whose only effect is
 * view.setBackground.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.media.PictureSelectorHelper;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideBackgrounds {

    /**
     * 设置满足指定宽高的圆角背景图
     */
    public static void loadRoundedBackground(View view, Drawable drawable, float topLeft, float bottomLeft, float topRight, float bottomRight) {
        // All four radii equal to zero selects the plain load with no transformation. Any non-zero
        // corner goes to RoundedCornersTransformation; for example, topLeft 12 with the rest 0
        // rounds only that corner.
        if (topLeft == 0 && bottomLeft == 0 && topRight == 0 && bottomRight == 0) {
            // The load is deferred only when both measured dimensions are zero. A view measured at
            // 300 by 0 takes the immediate branch with that size.
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                // The listener is added and not removed here, so each later layout pass that
                // invokes it starts another load using the view's size at that moment.
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The alive check is repeated inside the callback because the view may
                        // have gone away between registration and layout.
                        if (!PictureSelectorHelper.isViewAlive(view)) return;
                        // override reads the measured size now, after layout, rather than the zero
                        // values seen when the listener was added.
                        com.bumptech.glide.Glide.with(view).load(drawable)
                                .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // Only the background changes. onLoadCleared below is
                                        // empty, so a cleared request leaves the last background
                                        // in place.
                                        view.setBackground(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }
                                });
                    }
                });
            } else {
                // The measured size is already known here, so the load starts immediately.
                if (!PictureSelectorHelper.isViewAlive(view)) return;
                com.bumptech.glide.Glide.with(view).load(drawable)
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                view.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }
        } else {
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (!PictureSelectorHelper.isViewAlive(view)) return;
                        // The transformation is built inside the callback, so it is only created
                        // if the view is still alive at layout time. Its arguments go in the order
                        // topLeft, bottomLeft, topRight, bottomRight, matching the constructor;
                        // swapping them would round the wrong corners.
                        RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation(view.getContext(), topLeft, bottomLeft, topRight, bottomRight);
                        com.bumptech.glide.Glide.with(view).load(drawable)
                                .transform(roundedCorners)
                                .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        view.setBackground(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }
                                });
                    }
                });
            } else {
                if (!PictureSelectorHelper.isViewAlive(view)) return;
                // The transformation is built per call because it takes this view's Context to
                // reach Glide's bitmap pool.
                RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation(view.getContext(), topLeft, bottomLeft, topRight, bottomRight);
                com.bumptech.glide.Glide.with(view).load(drawable)
                        .transform(roundedCorners)
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                view.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
            }
        }
    }


    //（重新）加载背景图
    public static void loadBackgroundWithRadius(View view, Drawable drawable, float radius) {
        // A radius of exactly zero uses center-crop alone. Any non-zero value, including a
        // fractional one, takes the rounded branch.
        if (radius == 0) {
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (!PictureSelectorHelper.isViewAlive(view)) return;
                        // CenterCrop scales the drawable to cover the override size and trims the
                        // overflow, so the background keeps its aspect ratio instead of being
                        // stretched.
                        com.bumptech.glide.Glide.with(view).asDrawable().load(drawable)
                                .transform(new CenterCrop())
                                .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        view.setBackground(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }
                                });
                    }
                });
            } else {
                if (!PictureSelectorHelper.isViewAlive(view)) return;
                com.bumptech.glide.Glide.with(view).asDrawable().load(drawable)
                        .transform(new CenterCrop())
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                view.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }
        } else {
            // This branch checks isViewAlive before deciding whether to defer, then checks again
            // inside whichever path runs.
            if (!PictureSelectorHelper.isViewAlive(view)) return;
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (!PictureSelectorHelper.isViewAlive(view)) return;
                        // Transformations apply in order: the image is first center-cropped to the
                        // view size and then rounded, so the corners sit on the visible edges. The
                        // radius is truncated to int, so 8.9 gives 8, and 0.5 gives 0 even though
                        // 0.5 chose this branch.
                        com.bumptech.glide.Glide.with(view).load(drawable)
                                .transform(new CenterCrop(), new RoundedCorners((int) radius))
                                .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        view.setBackground(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }
                                });
                    }
                });
            } else {
                // This is the immediate counterpart of the deferred load above, used when the view
                // already has a measured size.
                if (!PictureSelectorHelper.isViewAlive(view)) return;
                com.bumptech.glide.Glide.with(view).load(drawable)
                        .transform(new CenterCrop(), new RoundedCorners((int) radius))
                        .override(view.getMeasuredWidth(), view.getMeasuredHeight())
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                view.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }
        }
    }

}
