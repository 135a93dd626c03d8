package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltavel.baselibrary.manager.TLCFWrapContentLinearLayoutManager;

public final class LayoutManagerFactory {
    public static final LayoutManagerFactory INSTANCE = new LayoutManagerFactory();

    private LayoutManagerFactory() {
    }

    // Bit 2 of the mask means reverseLayout was not given and defaults to false
    public static LinearLayoutManager createVerticalLinearLayoutManager$default(Context context, boolean reverseLayout, int mask, Object marker) {
        // Other mask bits and the marker argument are ignored.
        if ((mask & 2) != 0) {
            reverseLayout = false;
        }
        return createVerticalLinearLayoutManager(context, reverseLayout);
    }

    public static final GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        // Vertical grid where spanCount is the column count; it must be at least 1.
        return new GridLayoutManager(context, spanCount);
    }

    public static final GridLayoutManager createHorizontalGridLayoutManager(Context context, int spanCount) {
        // Horizontal, so spanCount counts rows; the layout is never reversed.
        return new GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, false);
    }

    public static final LinearLayoutManager createHorizontalLinearLayoutManager(Context context) {
        // Horizontal here and vertical below; both use the wrap-content subclass.
        return new TLCFWrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    public static final LinearLayoutManager createVerticalLinearLayoutManager(Context context, boolean reverseLayout) {
        return new TLCFWrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, reverseLayout);
    }
}
