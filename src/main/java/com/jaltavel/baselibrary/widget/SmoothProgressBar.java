package com.jaltavel.baselibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin horizontal page-load bar. Progress (0 to 100) moves to each new value in a short
 * animation instead of jumping.
 */
public class SmoothProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ValueAnimator animator;

    public SmoothProgressBar(Context context) {
        this(context, null);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF4D8C"));
    }

    public void setProgress(float target) {
        float to = Math.max(0f, Math.min(100f, target));
        if (animator != null) {
            animator.cancel();
        }
        // Going back (a new page starts at 0) is shown at once; going forward is animated.
        if (to <= progress) {
            progress = to;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, to);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
