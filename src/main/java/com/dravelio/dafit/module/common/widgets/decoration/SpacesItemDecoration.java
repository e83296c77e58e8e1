package com.dravelio.dafit.module.common.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space between the items of a list: half of space on each side of an item, and edgeSpace
 * before the first and after the last (half of space when not given).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    private final int edgeSpace;

    public SpacesItemDecoration(int space) {
        this(space, space / 2);
    }

    public SpacesItemDecoration(int space, int edgeSpace) {
        this.space = space;
        this.edgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean horizontal = parent.getLayoutManager() != null && parent.getLayoutManager().canScrollHorizontally();
        int before = position == 0 ? edgeSpace : space / 2;
        int after = position == state.getItemCount() - 1 ? edgeSpace : space / 2;
        if (horizontal) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
