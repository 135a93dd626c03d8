// Stand-in for SmartRefreshLayout 1.x ClassicsHeader (not served): a spinner shown at the top
// while a refresh runs.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends FrameLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
        int pad = size / 2;
        setPadding(0, pad, 0, pad);
    }

    @Override
    public View getView() {
        return this;
    }
}
