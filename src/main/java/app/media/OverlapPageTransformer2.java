/*
 * Pulls ViewPager2 pages toward the current one by translating each page by -overlap × position
 * pixels along the pager's orientation. The shift is capped at one page away. With overlap 40,
 * position 0.5 gives -20, position 3 gives -40 and position -2 gives +40, because the extra terms
 * cancel the excess beyond ±1.
 */
package app.media;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class OverlapPageTransformer2 implements ViewPager2.PageTransformer {
    private final int overlap;
    private int edge = 1;

    /**
     * Overlap is in pixels, since setTranslationX and setTranslationY take pixels. Negative values
     * are rejected.
     */
    public OverlapPageTransformer2(int overlap) {
        if (overlap < 0) {
            throw new IllegalArgumentException("Overlap must be non-negative");
        } else {
            this.overlap = overlap;
        }
    }

    /**
     * ViewPager2 hosts its pages in an internal RecyclerView, so the pager is the page's
     * grandparent. Any other layout throws.
     */
    private ViewPager2 getViewPager(View page) {
        ViewParent parent = page.getParent();
        ViewParent parentParent = parent.getParent();
        if (!(parent instanceof RecyclerView) || !(parentParent instanceof ViewPager2)) {
            throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
        } else {
            return (ViewPager2) parentParent;
        }
    }

    @Override
    public void transformPage(View view, float position) {
        ViewPager2 viewPager = this.getViewPager(view);
        // 0 is ViewPager2.ORIENTATION_HORIZONTAL. Edge is 1, so both branches use the same
        // thresholds.
        if (viewPager.getOrientation() == 0) {
            float v = -1 * (float) this.overlap * position;
            if (position < -1.0F) {
                view.setTranslationX(v + (float) this.overlap * (position + 1.0F));
            } else if (position > (float) edge) {
                view.setTranslationX(v + (float) this.overlap * (position - 1.0F));
            } else {
                view.setTranslationX(v);
            }
        } else {
            float v = -1 * (float) this.overlap * position;
            if (position < -1.0F) {
                view.setTranslationY(v + (float) this.overlap * (position + 1.0F));
            } else if (position > 1.0F) {
                view.setTranslationY(v + (float) this.overlap * (position - 1.0F));
            } else {
                view.setTranslationY(v);
            }
        }
    }
}
