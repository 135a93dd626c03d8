/*
 * The current page changes only when a scroll settles with an item fully in view. That index
 * drives both the indicator and the auto-turn runnable, which smooth-scrolls to (current + 1) mod
 * the item count and then re-posts itself. Attaching to a window re-arms it and detaching cancels
 * it.
 */
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for pager2banner's Banner (io.github.zguop:pager2Banner is not served): a horizontal list of the given
 * adapter's pages that snaps to one page, with an indicator at the bottom that follows the page; with auto-play on, the page turns every
 * auto-turning time while the banner is attached.
 */
public class Banner extends FrameLayout {
    private final RecyclerView pager;
    private final LinearLayoutManager layout;
    private int current;
    private IndicatorView indicator;
    private long autoTurningTime = 3000;
    private boolean autoPlay;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = pager.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                pager.smoothScrollToPosition((current + 1) % adapter.getItemCount());
            }
            postDelayed(this, autoTurningTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layout);
        new PagerSnapHelper().attachToRecyclerView(pager);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView list, int state) {
                int shown = layout.findFirstCompletelyVisibleItemPosition();
                if (state == RecyclerView.SCROLL_STATE_IDLE && shown >= 0 && shown != current) {
                    current = shown;
                    if (indicator != null) {
                        indicator.onPageSelected(shown);
                    }
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        pager.setAdapter(adapter);
        if (indicator != null) {
            indicator.setPageCount(adapter.getItemCount());
        }
    }

    public void setIndicator(IndicatorView indicator) {
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        // The indicator is fixed here to a 24 px strip at the bottom, while the library places it
        // with the layout params its Indicator supplies.
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, 24, Gravity.BOTTOM));
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        indicator.setPageCount(adapter == null ? 0 : adapter.getItemCount());
        indicator.onPageSelected(current);
    }

    public void setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        removeCallbacks(turn);
        if (autoPlay && isAttachedToWindow()) {
            postDelayed(turn, autoTurningTime);
        }
    }

    /** The next pages show by leftMargin px at the sides, pages apart by pageMargin px. */
    public void setPageMargin(int leftMargin, int pageMargin) {
        pager.setPadding(leftMargin + pageMargin, 0, leftMargin + pageMargin, 0);
        pager.setClipToPadding(false);
    }

    public void addItemDecoration(@NonNull RecyclerView.ItemDecoration decoration) {
        pager.addItemDecoration(decoration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoPlay(autoPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
