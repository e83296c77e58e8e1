/*
 * Shows the photos of a photo watch face with an edit mode for deleting and reordering them.
 * editMode controls whether each close icon is visible, and PhotoWatchFaceItemTouchHelperCallback
 * reads it to decide whether dragging is allowed. selectedPosition marks one item with a
 * highlighted second border. Both setters rebind every item so each change shows at once, while
 * moveItem reorders the data in place during a drag.
 */
package com.caltenex.band.my.device.watchfacenew.photo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoItem;
import com.dravelio.dafit.module.common.widgets.roundedimageview.RoundedImageView;

import picker.PhotoCropper;

public class PhotoWatchFaceAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    private final PhotoCropper selectManager;
    /**
     * Public so the touch helper callback can read it directly on every drag query.
     */
    public Boolean editMode = false;
    /**
     * -1 matches no layout position, so by default nothing is highlighted.
     */
    public int selectedPosition = -1;

    public PhotoWatchFaceAdapter() {
        super(R.layout.item_photo_watch_face);

        selectManager = PhotoCropper.getInstance();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEditMode(Boolean b) {
        editMode = b;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoItem item) {
        // 获取iv
        RoundedImageView iv_photo = helper.getView(R.id.iv_photo);
        helper.setVisible(R.id.iv_close, editMode);

        // 显示图片
        selectManager.getImageLoader().showImage((Activity) mContext, item.path, iv_photo);

        // iv 边框
        iv_photo.setBorderWidth(5.0F);
        iv_photo.setSecondBorderWidth(5.0F);
        iv_photo.setBorderColor(0);
        if (helper.getLayoutPosition() == selectedPosition) {
            iv_photo.setSecondBorderColor(ContextCompat.getColor(iv_photo.getContext(), R.color.color_watch_face_border_h));
        } else {
            iv_photo.setSecondBorderColor(ContextCompat.getColor(iv_photo.getContext(), R.color.translucent));
        }

        helper.addOnClickListener(R.id.iv_close);
        helper.addOnClickListener(R.id.iv_photo);
    }


    /**
     * 根据索引获取指定位置的数据项。
     */
    @Override
    public PhotoItem getItem(int position) {
        if (position >= 0 && position < getData().size()) {
            return getData().get(position);
        }
        return null;
    }

    /**
     * The item is removed and then inserted at toPosition in the shortened list. For example,
     * [A,B,C] moved from 0 to 1 becomes [B,A,C]. notifyItemMoved animates the change without
     * rebinding the items.
     */
    public void moveItem(int fromPosition, int toPosition) {
        PhotoItem item = getData().get(fromPosition);
        getData().remove(fromPosition);
        getData().add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Rebinding everything clears the border from the previously highlighted item.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
