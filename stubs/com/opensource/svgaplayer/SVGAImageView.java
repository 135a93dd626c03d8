// Stand-in for SVGAPlayer (not served): a plain ImageView. It has no SVGA decoder, so an
// animation has no frames: startAnimation runs it for one main-thread turn and then reports
// onFinished, as a player would at the end of a (here empty) animation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private boolean animating;
    private final Runnable finish = this::finishAnimation;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        animating = true;
        removeCallbacks(finish);
        post(finish);
    }

    public void stopAnimation() {
        removeCallbacks(finish);
        animating = false;
    }

    private void finishAnimation() {
        if (!animating) {
            return;
        }
        animating = false;
        if (callback != null) {
            callback.onFinished();
        }
    }
}
