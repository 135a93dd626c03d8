package com.jaltavel.baselibrary.view.round;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with a rounded (pill shaped) solid background. The colour is set through
 * {@link #getDelegate()}; the corners always take half the view's height.
 */
public class RoundTextView extends AppCompatTextView {

    private final RoundViewDelegate delegate = new RoundViewDelegate();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        delegate.apply();
    }

    /**
     * Holds the background colour and draws it as a rounded shape behind the text.
     */
    public class RoundViewDelegate {
        private int backgroundColor;

        public void setBackgroundColor(int color) {
            backgroundColor = color;
            apply();
        }

        /** The same colour, under the name the user-info row calls. */
        public void setFillColor(int color) {
            setBackgroundColor(color);
        }

        void apply() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(backgroundColor);
            drawable.setCornerRadius(getHeight() / 2f);
            setBackground(drawable);
        }
    }
}
