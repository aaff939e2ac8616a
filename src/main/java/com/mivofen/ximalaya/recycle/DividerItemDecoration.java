/*
 * Gives every item of a RecyclerView a gap of 12 dp on one side: to the right in a horizontal
 * list, and below for any other orientation value.
 */
package com.mivofen.ximalaya.recycle;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a fixed gap after each item: to its right in a horizontal list, below it in a vertical
 * one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int GAP_DP = 12;
    private final int orientation;
    private final int gap;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Converts dp to pixels by the screen density and truncates: at density 2.0 the gap is 24
        // px, and at 1.5 it is 18 px.
        this.gap = (int) (GAP_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, gap, 0);
        } else {
            outRect.set(0, 0, 0, gap);
        }
    }
}
