/*
 * Gives every RecyclerView cell the same offset on all four sides, sized once from the screen
 * density.
 */
package com.symemex.idedekorasirumahkecil;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a one-dp gap around each cell of a grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridSpacingDecoration(Context context) {
        // One dp in pixels, rounded: density 2.75 gives 3 px and density 1 gives 1 px.
        spacing = Math.round(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each add their own offset, so the gap between two cells is twice
        // spacing.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
