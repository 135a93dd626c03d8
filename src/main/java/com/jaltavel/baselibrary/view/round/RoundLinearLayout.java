/*
 * Gives a LinearLayout a white background whose two left corners share one radius and whose two
 * right corners share another. The inner delegate holds both radii and rebuilds the background on
 * each change, unscaled pixels.
 */
package com.jaltavel.baselibrary.view.round;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout with a white rounded background; the radii of its left and right corners (px) are
 * set through {@link #getDelegate()}.
 */
public class RoundLinearLayout extends LinearLayout {

    /**
     * Initialised after LinearLayout's constructor returns, so it exists when the constructor body
     * calls apply().
     */
    private final RoundViewDelegate delegate = new RoundViewDelegate();

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces any background from XML attributes with white square corners until a radius is
        // set.
        delegate.apply();
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    public class RoundViewDelegate {
        private int leftRadius;
        private int rightRadius;

        public int getLeftRadius() {
            return leftRadius;
        }

        public int getRightRadius() {
            return rightRadius;
        }

        public void setLeftRadius(int radius) {
            leftRadius = radius;
            apply();
        }

        public void setRightRadius(int radius) {
            rightRadius = radius;
            apply();
        }

        /**
         * A new drawable on every call; e.g. left 10, right 0 rounds top-left and bottom-left by
         * 10 px and leaves the right corners square.
         */
        private void apply() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.WHITE);
            // GradientDrawable reads x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so the left radius fills the first and last pairs.
            drawable.setCornerRadii(new float[]{leftRadius, leftRadius, rightRadius, rightRadius,
                    rightRadius, rightRadius, leftRadius, leftRadius});
            setBackground(drawable);
        }
    }
}
