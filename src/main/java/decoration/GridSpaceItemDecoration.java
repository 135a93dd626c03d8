/*
 * Gives every item the same fixed right and bottom offsets, whatever its position or column.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves horizontalSpace to the right of and verticalSpace below every item.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public GridSpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items in the last column and the last row get the space too, so the grid ends with a gap
        // on its right and bottom.
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }
}
