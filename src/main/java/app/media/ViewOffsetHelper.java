/*
 * Keeps a view shifted by chosen top and left offsets relative to the position its last layout
 * gave it. Layout puts the view back at that base, so onViewLayout must run after each layout pass
 * to record the base and reapply the offsets. The setters move the view at once.
 */
package app.media;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {

    private final View mView;

    private int mLayoutTop;
    private int mLayoutLeft;
    private int mOffsetTop;
    private int mOffsetLeft;

    private boolean mVerticalOffsetEnabled = true;
    private boolean mHorizontalOffsetEnabled = true;

    public ViewOffsetHelper(View view) {
        mView = view;
    }

    public void onViewLayout() {
        // Now grab the intended top
        mLayoutTop = mView.getTop();
        mLayoutLeft = mView.getLeft();

        // And offset it as needed
        updateOffsets();
    }

    public void updateOffsets() {
        // Moves the view by the wanted offset minus its current shift. For example, base top 100,
        // offset 30 and current top 110 give a move of 20, so the view ends at 130.
        ViewCompat.offsetTopAndBottom(mView, mOffsetTop - (mView.getTop() - mLayoutTop));
        ViewCompat.offsetLeftAndRight(mView, mOffsetLeft - (mView.getLeft() - mLayoutLeft));
    }

    public boolean setTopAndBottomOffset(int offset) {
        // Returns false without moving the view when this axis is disabled or the offset is
        // unchanged.
        if (mVerticalOffsetEnabled && mOffsetTop != offset) {
            mOffsetTop = offset;
            updateOffsets();
            return true;
        }
        return false;
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (mHorizontalOffsetEnabled && mOffsetLeft != offset) {
            mOffsetLeft = offset;
            updateOffsets();
            return true;
        }
        return false;
    }

    public int getTopAndBottomOffset() {
        return mOffsetTop;
    }

    public int getLeftAndRightOffset() {
        return mOffsetLeft;
    }

    /**
     * Records the current top and left as the new base without subtracting any offset already
     * applied, so a later updateOffsets moves the view by the full stored offsets from there. With
     * force, that move happens at once.
     */
    public void updateLeftAndRight(final boolean force) {
        mLayoutTop = mView.getTop();
        mLayoutLeft = mView.getLeft();

        if (force) {
            updateOffsets();
        }
    }
}
