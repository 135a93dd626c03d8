/*
 * Draws the image through a rounded-rectangle clip path whose four corners can each be switched on
 * or off. The path is rebuilt whenever the size or a corner changes, and onDraw applies it.
 */
package zyxd.ycm.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped with rounded corners, each corner on or off (all on at
 * first); it also carries the index of the picture it shows (myViewTag).
 */
public class MyRoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Corner radius of 8 dp in pixels; at density 3.0 that is 24 px.
     */
    private final float radius = 8 * getResources().getDisplayMetrics().density;
    /**
     * The index order is top-left, top-right, bottom-right, bottom-left, which is the order
     * Path.addRoundRect reads its radii in.
     */
    private final boolean[] corners = {true, true, true, true};
    private int myViewTag;

    public MyRoundImageView(Context context) {
        this(context, null);
    }

    public MyRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCorners_top_left(boolean on) {
        setCorner(0, on);
    }

    public void setCorners_top_right(boolean on) {
        setCorner(1, on);
    }

    public void setCorners_bottom_right(boolean on) {
        setCorner(2, on);
    }

    public void setCorners_bottom_left(boolean on) {
        setCorner(3, on);
    }

    private void setCorner(int index, boolean on) {
        corners[index] = on;
        updatePath();
        invalidate();
    }

    public void setMyViewTag(int tag) {
        myViewTag = tag;
    }

    public int getMyViewTag() {
        return myViewTag;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        updatePath();
    }

    private void updatePath() {
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            // Each corner gets the same x and y radius, which gives a circular arc, or 0 for a
            // square corner.
            radii[2 * i] = radii[2 * i + 1] = corners[i] ? radius : 0;
        }
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // The clip is set before super.onDraw, so everything the ImageView draws is cut to the
        // path. restoreToCount removes the clip afterwards.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
