/*
 * Binds photos into a horizontal crop-screen strip. Each item is loaded at 120x120 through the
 * PhotoCropper's image loader and drawn with a transparent outer border. The item at
 * selectedPosition also gets a highlighted second border. Close and photo taps are exposed as
 * child clicks for the hosting screen to handle.
 */
package com.caltenex.band.my.device.watchfacenew.photo.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoItem;
import com.dravelio.dafit.module.common.widgets.roundedimageview.RoundedImageView;

import picker.PhotoCropper;

public class PhotoSelectCropAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    private final PhotoCropper selectManager;
    /**
     * Defaults to 0, so the first item is highlighted before any explicit selection.
     */
    private int selectedPosition = 0;

    public PhotoSelectCropAdapter() {
        super(R.layout.item_select_photo_crop);

        selectManager = PhotoCropper.getInstance();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoItem item) {
        // 获取iv
        RoundedImageView iv_photo = helper.getView(R.id.iv_photo);

        // 显示图片
        selectManager.getImageLoader().showImage((Activity) mContext, item.path, iv_photo, 120, 120);

        // iv 边框
        iv_photo.setBorderWidth(3.0F);
        iv_photo.setSecondBorderWidth(3.0F);
        // Colour value 0 is fully transparent ARGB, so only the second border is visible.
        iv_photo.setBorderColor(0);
        // The position is compared at bind time, so the highlight follows the index, not a
        // specific photo.
        if (helper.getLayoutPosition() == selectedPosition) {
            iv_photo.setSecondBorderColor(ContextCompat.getColor(iv_photo.getContext(), R.color.color_watch_face_border_h));
        } else {
            iv_photo.setSecondBorderColor(ContextCompat.getColor(iv_photo.getContext(), R.color.translucent));
        }

        helper.addOnClickListener(R.id.iv_close);
        helper.addOnClickListener(R.id.iv_photo);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Every item is rebound so the previously highlighted item loses its border as well as the new
     * one gaining it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
