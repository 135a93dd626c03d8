/*
 * Dot radius is a quarter of the view's height, and dot centres sit four radii apart around the
 * middle, so Banner's 24 px strip gives radius 6 and spacing 24.
 */
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for pager2banner's IndicatorView (see Banner): one dot a page, the current page's dot in the
 * selector colour.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = 0x88888888;
    private int selectorColor = 0xffffffff;
    private int pageCount;
    private int current;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        this.selectorColor = color;
        invalidate();
        return this;
    }

    void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        invalidate();
    }

    /** Banner tells the indicator which page shows. */
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f;
        float x = getWidth() / 2f - (pageCount - 1) * 2 * r;
        for (int i = 0; i < pageCount; i++, x += 4 * r) {
            paint.setColor(i == current ? selectorColor : color);
            canvas.drawCircle(x, getHeight() / 2f, r, paint);
        }
    }
}
