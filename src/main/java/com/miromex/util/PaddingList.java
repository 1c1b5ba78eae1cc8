/*
 * Adds a fixed spacing around every row of a RecyclerView, in pixels.
 */
package com.miromex.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces each row: the first number left and right of it, the second above and below it.
 */
public class PaddingList extends RecyclerView.ItemDecoration {
    private int horizontal, vertical;

    public PaddingList(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each row gets the same offsets, so two neighbouring rows end up 2 × vertical apart.
        // FragmentHotNews's PaddingList(10, 0) leaves no gap between rows.
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
