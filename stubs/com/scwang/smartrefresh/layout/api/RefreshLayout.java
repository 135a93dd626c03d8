// Stand-in for SmartRefreshLayout 1.x (not served): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends a running refresh after delayMs. */
    RefreshLayout finishRefresh(int delayMs);

    /** Ends a running load-more after delayMs. */
    RefreshLayout finishLoadMore(int delayMs);
}
