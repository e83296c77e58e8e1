/*
 * Reserves room after each item in getItemOffsets and paints that room with the divider colour in
 * onDraw, so both methods must follow the same orientation and size. Any orientation other than
 * LinearLayoutManager.VERTICAL is laid out as horizontal.
 */
package com.dravelio.dafit.module.common.widgets.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of the given height and colour below each item of a vertical list (right of each
 * item of a horizontal one).
 */
public class RecycleItemDivider extends RecyclerView.ItemDecoration {

    private final int orientation;

    /**
     * Thickness in pixels along the scrolling direction.
     */
    private final int dividerHeight;

    private final Paint paint = new Paint();

    public RecycleItemDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Each item gets the offset, the last one included, so a divider also follows the final
        // item.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the attached children are visited, so only dividers of items currently laid out are
        // drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The rectangle fills exactly the gap reserved below the child: a bottom of 300
                // with a height of 2 paints from 300 to 302.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
            } else {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerHeight, child.getBottom(), paint);
            }
        }
    }
}
