/*
 * Renders scanned photos, plus an optional add tile, in the selection grid and keeps their checked
 * state in step with the PhotoCropper singleton. Each checked photo shows its 1-based place in the
 * selected list as its checkbox text. A tap on the photo or on the checkbox goes through one
 * shared update path that enforces the cropper's select limit, reports the change to
 * setItemSelected, and rebinds the whole grid so every badge number is refreshed.
 */
package com.caltenex.band.my.device.watchfacenew.photo.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoItem;

import java.util.ArrayList;

import picker.PhotoCropper;

//图片网格适配器
public class PhotoSelectGridAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    /**
     * The cropper singleton supplies the image loader, the select limit and the selection
     * callback.
     */
    private final PhotoCropper selectManager;
    // 选中图片的列表
    private final ArrayList<PhotoItem> selectedPhotos;

    /**
     * 在构造函数中指定 XML 布局资源
     */
    public PhotoSelectGridAdapter() {
        // The list is taken from the cropper once, at construction. The limit check and the badge
        // numbers read this list, while changes are made through setItemSelected.
        super(R.layout.item_select_photo);
        // 初始化
        selectManager = PhotoCropper.getInstance();
        selectedPhotos = selectManager.getSelectedImages();
    }

    /**
     * Matches by path with a linear scan and returns the 1-based position, or -1 when the path is
     * null or not found. For example, a photo stored third in the selected list returns 3.
     */
    private int getSelectedIndex(PhotoItem item) {

        for (int i = 0; i < selectedPhotos.size(); i++) {
            String path = selectedPhotos.get(i).path;

            if (path != null && item.path != null && path.equals(item.path)) {
                return i + 1;
            }

        }
        return -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoItem item) {
        // The add tile registers only a child click, which BaseQuickAdapter forwards to the item
        // child click listener set by the activity.
        if (item.isAddPhoto) {
            // 显示添加图标
            helper.setGone(R.id.rl_photo, false);
            helper.setGone(R.id.rl_add, true);
            helper.addOnClickListener(R.id.rl_add);
        } else {
            // 隐藏添加图标
            helper.setGone(R.id.rl_photo, true);
            helper.setGone(R.id.rl_add, false);

            // 正常项
            ImageView iv_photo = helper.getView(R.id.iv_photo);
            CheckBox checkBox = helper.getView(R.id.cb_check);


            // Items with an empty path skip image loading altogether.
            if (!TextUtils.isEmpty(item.path)) {
                // 显示图片
                selectManager.getImageLoader().showImage((Activity) mContext, item.path, iv_photo, 240, 240);
            }

            //显示标序
            checkBox.setChecked(item.isCheck);

            // An item flagged as checked that is no longer in the selected list is shown
            // unchecked, but its isCheck field is left as it was.
            if (item.isCheck) {
                //判断当前是否在已选中数组中
                if (getSelectedIndex(item) > 0) {
                    checkBox.setText(getSelectedIndex(item) + "");
                } else {
                    checkBox.setChecked(false);
                }
            }

            // CheckBox 点击事件
            checkBox.setOnClickListener(v -> onCheckBoxClick(helper, item, checkBox, v));
            // 单击事件
            iv_photo.setOnClickListener(v -> onPhotoClick(checkBox, helper, item, v));
        }
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so by the time the update runs,
     * its state is already the new one.
     */
    private void onCheckBoxClick(BaseViewHolder helper, PhotoItem item, CheckBox checkBox, View v) {
        // CheckBox 已自行切换状态，更新选中状态
        onSelectChanged(helper, item, checkBox);
    }

    /**
     * A photo tap toggles the box by hand to match a checkbox tap. Both paths end in
     * onSelectChanged, which reverts a new check once selectedPhotos already holds getSelectLimit
     * entries; for example, with a limit of 10 and 10 chosen, the box unchecks and neither the
     * item nor the cropper changes. Otherwise it stores the state on the item, reports it with the
     * layout position, and rebinds every item so the badge numbers shift.
     */
    private void onPhotoClick(CheckBox checkBox, BaseViewHolder helper, PhotoItem item, View v) {
        // 切换 CheckBox 的选中状态
        checkBox.setChecked(!checkBox.isChecked());
        // 更新选中状态
        onSelectChanged(helper, item, checkBox);
    }

    // 复用的选中状态更新逻辑
    private void onSelectChanged(@NonNull BaseViewHolder helper, PhotoItem item, CheckBox checkBox) {
        // 限制最大数量
        int maxSelectSize = selectManager.getSelectLimit();

        // 判断是否达到最大选择数量
        if (checkBox.isChecked() && selectedPhotos.size() >= maxSelectSize) {
            // 超过最大数量，取消选中
            checkBox.setChecked(false);
        } else {
            // 更新选中状态
            item.isCheck = checkBox.isChecked();

            // 更新选择管理器
            selectManager.setItemSelected(helper.getLayoutPosition(), item, checkBox.isChecked());

            // 通知适配器刷新数据，确保所有受影响的项都更新
            notifyDataSetChanged();
        }
    }
}
