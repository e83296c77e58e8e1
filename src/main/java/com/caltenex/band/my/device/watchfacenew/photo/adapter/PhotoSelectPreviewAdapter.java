/*
 * Binds each selected photo into the preview strip as a 120x120 thumbnail, loaded through the
 * PhotoCropper singleton's image loader. It registers no click handling of its own.
 */
package com.caltenex.band.my.device.watchfacenew.photo.adapter;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoItem;

import picker.PhotoCropper;

//图片预览适配器
public class PhotoSelectPreviewAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    private final PhotoCropper selectManager;

    /**
     * 在构造函数中指定 XML 布局资源
     */
    public PhotoSelectPreviewAdapter() {
        super(R.layout.item_select_photo_preview);
        // 初始化
        selectManager = PhotoCropper.getInstance();
    }

    /**
     * mContext is cast to Activity, so this adapter must be attached to a RecyclerView whose
     * context is an Activity.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoItem item) {
        // 正常项
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        CheckBox checkBox = helper.getView(R.id.cb_check);


        // 显示图片
        selectManager.getImageLoader().showImage((Activity) mContext, item.path, iv_photo, 120, 120);

    }

}
