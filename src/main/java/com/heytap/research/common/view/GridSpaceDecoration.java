/*
 * Spaces the items of a grid RecyclerView so adjacent columns are exactly spacing pixels apart
 * with no outer margin, and every row after the first gets rowSpacing above it.
 */
package com.heytap.research.common.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置Grid的列间距和行间距。
 *
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final int rowSpacing;

    /**
     * @param spanCount 网格列数。
     * @param spacing   每个item之间的空格。
     * @param rowSpacing  行间距。
     */
    public GridSpaceDecoration(int spanCount, int spacing, int rowSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rowSpacing= rowSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 3 and spacing 30, columns get left/right 0/20, 10/10 and 20/0, so each
        // gap sums to 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column+1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
