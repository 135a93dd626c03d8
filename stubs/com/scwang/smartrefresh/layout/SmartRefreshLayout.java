// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a FrameLayout that
// starts a refresh when its content, already at the top, is pulled down far enough, and a
// load-more when it is pulled up at the end. The listener ends each with finishRefresh /
// finishLoadMore. Load-more turns on with its listener unless it was set explicitly. Its footer
// (ClassicsFooter) says when there is nothing more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int triggerDistance;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSetExplicitly;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View headerView;
    private View footer;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetExplicitly = true;
        return this;
    }

    /** A header of height 0 can't be pulled down: no refresh. */
    public RefreshLayout setHeaderHeight(float heightDp) {
        enableRefresh = heightDp > 0;
        return this;
    }

    /** A footer of height 0 can't be pulled up: no load-more. */
    public RefreshLayout setFooterHeight(float heightDp) {
        enableLoadMore = heightDp > 0;
        loadMoreSetExplicitly = true;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetExplicitly) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header.getView();
        headerView.setVisibility(GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    /** Puts the view at the bottom as the load-more footer, in place of any other. */
    public RefreshLayout setRefreshFooter(View view) {
        if (footer != null) {
            removeView(footer);
        }
        footer = view;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return this;
    }

    /** The load-more footer at the bottom (a ClassicsFooter, added with the first ask). */
    public View getRefreshFooter() {
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return footer;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayMs) {
        postDelayed(() -> {
            refreshing = false;
            if (headerView != null) {
                headerView.setVisibility(GONE);
            }
        }, Math.max(0, delayMs));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayMs) {
        postDelayed(() -> loading = false, Math.max(0, delayMs));
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    /** Ends the load-more and tells, in the footer, that there is nothing more. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        if (getRefreshFooter() instanceof ClassicsFooter) {
            ((ClassicsFooter) getRefreshFooter()).setNoMoreData(true);
        }
        return finishLoadMore(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull(float dy) {
        if (refreshing || loading) {
            return false;
        }
        View content = content();
        if (dy > 0) {
            return enableRefresh && (content == null || !content.canScrollVertically(-1));
        }
        return enableLoadMore && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return Math.abs(dy) > touchSlop && canPull(dy);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) >= triggerDistance && canPull(dy)) {
                if (dy > 0) {
                    refreshing = true;
                    if (headerView != null) {
                        headerView.setVisibility(VISIBLE);
                    }
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    loading = true;
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(this);
                    }
                }
            }
        }
        return action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP;
    }
}
