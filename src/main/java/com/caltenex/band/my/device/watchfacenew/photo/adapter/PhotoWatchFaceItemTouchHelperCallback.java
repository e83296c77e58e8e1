/*
 * Connects RecyclerView drag gestures to PhotoWatchFaceAdapter. Dragging is allowed only while the
 * adapter's editMode is true, and only to the left or right. Each move step reorders the adapter's
 * data through moveItem, and no swipe flags are ever set.
 */
package com.caltenex.band.my.device.watchfacenew.photo.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PhotoWatchFaceItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final PhotoWatchFaceAdapter adapter;

    public PhotoWatchFaceItemTouchHelperCallback(PhotoWatchFaceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // With zero flags outside edit mode, ItemTouchHelper starts no gesture at all.
        if (!adapter.editMode) {
            return makeMovementFlags(0, 0);
        }
        // 允许左右拖动
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Only drag flags are set for ACTION_STATE_DRAG, so swipe never starts and onSwiped is
        // never reached.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Checked again here because edit mode can end while a drag is still in progress.
        if (!adapter.editMode) {
            return false;
        }
        // 交换位置
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * Left empty because swiping is never enabled.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
