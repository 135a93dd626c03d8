/*
 * Gives a RelativeLayout a white background with four separately sized corners, but only once the
 * inner delegate's setCornerRadii is called. Until then the layout keeps whatever background its
 * attributes gave it. Each call replaces the background with a new drawable.
 */
package com.jaltavel.baselibrary.view.round;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout with a white rounded background whose four corner radii are set through
 * {@link #getDelegate()}.
 */
public class RoundRelativeLayout extends RelativeLayout {

    private final RoundViewDelegate delegate = new RoundViewDelegate();

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    public class RoundViewDelegate {
        /** Sets the corner radii in dp: top-left, top-right, bottom-right, bottom-left. */
        public void setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
            // Converts the dp arguments to pixels; e.g. 8 dp at density 2.75 becomes 22 px.
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.WHITE);
            // Each corner gets equal x and y radii, so every corner is a circular arc.
            drawable.setCornerRadii(new float[]{topLeft * density, topLeft * density, topRight * density, topRight * density,
                    bottomRight * density, bottomRight * density, bottomLeft * density, bottomLeft * density});
            setBackground(drawable);
        }
    }
}
