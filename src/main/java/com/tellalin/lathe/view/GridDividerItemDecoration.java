/*
 * Computes per-cell offsets so a RecyclerView grid gets gaps of one fixed size between columns and
 * rows. The constructor converts the dp size to pixels once, and getItemOffsets splits that size
 * across each row's cells by column.
 */
package com.tellalin.lathe.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid. The space is given in dp; includeEdge also puts it
 * around the outside of the grid.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public GridDividerItemDecoration(Context context, int spaceDp, boolean includeEdge) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to
        // 28.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // RecyclerView.NO_POSITION (-1) arrives for a view without an adapter position, and
        // outRect is then left as it was passed in.
        if (position < 0) {
            return;
        }
        // The column is the position modulo spanCount when every item takes one span; other layout
        // managers count as a single column.
        int column = position % spanCount;
        if (includeEdge) {
            // Each cell gets space + space/spanCount in total, and the facing sides of neighbours
            // add up to space: with space 30 and 3 columns, the lefts are 30, 20, 10 and the
            // rights are 10, 20, 30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
