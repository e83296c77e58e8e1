/*
 * Lets the user adjust the crop of each selected photo, then renders all of them to cropped files
 * before opening WatchFaceCustomActivity. The preview strip shows PhotoCropper's selected images;
 * tapping, removing or stepping with the next button changes the adapter's selected position and
 * loads that photo into the crop view. Each crop-view matrix change stores the matrix on the item
 * and asks the view to save a file, and onUploadSuccess records a reported file as the selected
 * image's cropPath. On completion, cropPhotos runs on a worker thread, reusing each cropPath or
 * decoding and saving the photo, and the cropped count reaching the selection size moves on to the
 * next screen.
 */
package com.caltenex.band.my.device.watchfacenew.photo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.databinding.ActivityWatchFacePhotoCropBinding;
import com.caltenex.band.my.device.watchfacenew.photo.adapter.PhotoSelectCropAdapter;
import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoItem;
import com.caltenex.band.my.device.watchfacenew.photo.utils.CropBitmapTool;
import com.caltenex.band.my.device.watchfacenew.photo.utils.CropPhotoLoader;
import com.caltenex.band.my.device.watchfacenew.photo.view.CropImageView;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;
import com.dravelio.dafit.module.common.widgets.decoration.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;

import com.dravelio.dafit.module.common.utils.DensityUtils;
import utils.StatusBarUtils;
import utils.ToastUtils;

import picker.ClickGuard;
import picker.PhotoCropper;

/**
 * Photo crop.
 */

public class WatchFacePhotoCropActivity extends BaseVBActivity<ActivityWatchFacePhotoCropBinding> implements
        CropImageView.OnBitmapMatrixListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener,
        CropBitmapTool.OnBitmapSaveCompleteListener, CropImageView.OnBitmapSaveCompleteListener {

    private PhotoCropper cropper;
    private final PhotoSelectCropAdapter adapter = new PhotoSelectCropAdapter();

    private Bitmap bitmap;

    /**
     * Runs off the UI thread. The crop size comes from the crop view's current size and focus box,
     * so the view must already be laid out.
     */
    private void cropPhotos() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        CropBitmapTool bitmapCropHandler = new CropBitmapTool();
        bitmapCropHandler.setOnBitmapSaveCompleteListener(this);
        bitmapCropHandler.setCropSize(
                binding.cvCropImage.getWidth(),
                binding.cvCropImage.getHeight(),
                binding.cvCropImage.getFocusWidth(),
                binding.cvCropImage.getFocusHeight()
        );

        ArrayList<PhotoItem> photoItems = cropper.getSelectedImages();
        int i = 0;
        while (i < photoItems.size()) {
            // wait until the previous bitmap has been saved
            if (bitmapCropHandler.isSaving) {
                // i is not advanced here, so the same item is checked again until isSaving clears.
                continue;
            }

            // Items that already carry a crop file are added to the cropped list as they are; once
            // that list holds as many items as the selection, onAllCropped is posted to the UI
            // thread and the loop stops.
            if ((photoItems.get(i).cropPath != null)) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.path = photoItems.get(i).cropPath;
                cropper.getCroppedImages().add(photoItem);
                if (cropper.getCroppedImages().size() == cropper.getSelectedImages().size()) {
                    runOnUiThread(this::onAllCropped);
                    break;
                }
            } else {
                String path = photoItems.get(i).path;
                // The first pass reads only the dimensions; the second decodes with a sample size
                // from calculateInSampleSize against the screen's pixel size.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = calculateInSampleSize(options, dm.widthPixels, dm.heightPixels);
                options.inJustDecodeBounds = false;
                Bitmap sourceBitmap = BitmapFactory.decodeFile(path, options);

                // The bitmap from decodeBitmap is preferred, and the sampled decode is used only
                // when it returns null; either is passed to saveBitmap with index i and 466, 466.
                Bitmap transformBitmap = bitmapCropHandler.decodeBitmap(
                        this,
                        CropPhotoLoader.getImageUri(this, path)
                );
                bitmapCropHandler.saveBitmap(
                        this,
                        i,
                        transformBitmap != null ? transformBitmap : sourceBitmap,
                        cropper.getCropCacheFolder(this),
                        466,
                        466,
                        false
                );
            }
            i++;
        }
    }

    private void setupPreview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rcvPreview.setLayoutManager(layoutManager);
        binding.rcvPreview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        binding.rcvPreview.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(this, 6.0F)));
        adapter.setNewData(cropper.getSelectedImages());
    }

    /**
     * The next button cycles through photos, so it is shown only with two or more.
     */
    private void updateNextButton() {
        if (adapter.getData().size() > 1) {
            binding.tvNext.setVisibility(View.VISIBLE);
        } else {
            binding.tvNext.setVisibility(View.GONE);
        }
    }

    /**
     * Same completion steps as onPresetFileReady: hide loading, re-enable completion and open the
     * custom screen.
     */
    private void onAllCropped() {
        getPageLoadingUI().hide();
        binding.tvCompletion.setClickable(true);
        startActivity(new Intent(this, WatchFaceCustomActivity.class));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Loading is shown first; the click guard then decides whether to disable the button and start
     * cropping on a new thread, since cropPhotos decodes files and can wait on saves.
     */
    private void onCompleteClick(View view) {
        getPageLoadingUI().show();
        if (ClickGuard.isClickAllowed(R.id.tv_completion, 1000)) {
            binding.tvCompletion.setClickable(false);
            new Thread() {
                @Override
                public void run() {
                    cropPhotos();
                }
            }.start();
        }
    }

    /**
     * A negative value means the selection does not fit, so completion is disabled and the
     * no-memory tip is shown; otherwise the value plus kb fills the residue-space text, for
     * example 170 shows as 170kb.
     */
    private void updateSpaceHint(int space) {
        if (space < 0) {
            binding.tvCompletion.setFocusable(false);
            binding.tvCompletion.setClickable(false);
            binding.tvCompletion.setEnabled(false);
            binding.tvSpace.setTextColor(ContextCompat.getColor(this, R.color.assist_15));
            binding.tvSpace.setText(getString(R.string.device_custom_watch_face_no_memory_tips));
        } else {
            binding.tvCompletion.setFocusable(true);
            binding.tvCompletion.setClickable(true);
            binding.tvCompletion.setEnabled(true);
            binding.tvSpace.setTextColor(ContextCompat.getColor(this,
                    R.color.crop_free_space_textcolor));
            String freeSpace = getString(R.string.device_custom_watch_face_residue_space)
                    .toString();
            String format = String.format(freeSpace, space + "kb");
            binding.tvSpace.setText(format);
        }
    }

    private void loadCropImage(String path) {
        cropper.getImageLoader().showImage(this, path, binding.cvCropImage, 0, 0);
    }

    /**
     * Uses integer division on the longer side only, and keeps 1 when the image already fits.
     * Example: 4000 by 3000 against 1080 by 2340 gives 4000 / 1080 = 3.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = width / reqWidth;
            } else {
                inSampleSize = height / reqHeight;
            }
        }

        return inSampleSize;
    }

    @Override
    public void onMatrixChanged(Matrix imageMatrix) {
        // Keeps a copy of the matrix on the selected item, creating it on first use, so
        // onMatrixReset can restore this crop later.
        PhotoItem photoItem = adapter.getItem(this.adapter.getSelectedPosition());
        if (photoItem != null) {
            if (photoItem.matrix == null) {
                photoItem.matrix = new Matrix();
            }
            photoItem.matrix.set(imageMatrix);
        }

        // Every matrix change also asks the crop view to save a file for the selected index.
        binding.cvCropImage.saveBitmapToFile(cropper.getCropCacheFolder(this),
                this.adapter.getSelectedPosition(), 466, 466, false);
    }

    @Override
    public void onUploadFailed(File file) {
        getPageLoadingUI().hide();
        ToastUtils.show(R.string.retry);
    }

    @Override
    public void onUploadFileError(File file) {
    }

    @Override
    public void onUploadSuccess(File file) {
        // Records the file on the selected image so cropPhotos can reuse it instead of decoding
        // the photo again.
        cropper.getSelectedImages().get(adapter.getSelectedPosition()).cropPath = file.getAbsolutePath();
    }

    /**
     * Each ready file adds one cropped image; when the count reaches the selection size, the flow
     * finishes the same way as onAllCropped.
     */
    @Override
    public void onPresetFileReady(File file) {
        PhotoItem item = new PhotoItem();
        item.path = file.getAbsolutePath();
        cropper.getCroppedImages().add(item);
        if (cropper.getCroppedImages().size() == cropper.getSelectedImages().size()) {
            getPageLoadingUI().hide();
            binding.tvCompletion.setClickable(true);
            startActivity(new Intent(WatchFacePhotoCropActivity.this, WatchFaceCustomActivity.class));
        }
    }

    @Override
    public void onMatrixReset() {
        PhotoItem photoItem = this.adapter.getItem(this.adapter.getSelectedPosition());
        if (photoItem != null && photoItem.matrix != null) {
            // Clears the view's matrix before applying the item's stored one; nothing happens
            // while the item has no stored matrix.
            binding.cvCropImage.getImageMatrix().reset();
            binding.cvCropImage.setImageMatrix(photoItem.matrix);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                if (!ClickGuard.isClickAllowed(v.getId(), 500)) {
                    return;
                }

                if (adapter.getData().size() == 1) {
                    return;
                }

                // Wraps around: with 3 photos and position 2 selected, the next tap selects 0.
                // With a single photo the tap does nothing.
                if (adapter.getSelectedPosition() == adapter.getData().size() - 1) {
                    adapter.setSelectedPosition(0);
                } else {
                    adapter.setSelectedPosition(adapter.getSelectedPosition() + 1);
                }

                PhotoItem photoItem = adapter.getItem(adapter.getSelectedPosition());
                if (photoItem != null) {
                    loadCropImage(photoItem.path);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropper = PhotoCropper.getInstance();

        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.color_dialog_add_water_intake), 0);
        binding.ivTitleBack.setOnClickListener(this::onBackClick);

        //设置图片裁切
        binding.cvCropImage.setOnBitmapSaveCompleteListener(this);
        binding.cvCropImage.setOnBitmapMatrixListener(this);
        // Needs at least one selected image, since item 0 is loaded straight away.
        loadCropImage(cropper.getSelectedImages().get(0).path);

        setupPreview();
        binding.tvCompletion.setOnClickListener(this::onCompleteClick);

        binding.tvNext.setOnClickListener(this);
        // Runs after setupPreview so the adapter size is known. Each photo takes 110 from the free
        // space: 500 free with 3 photos gives 500 - 330 = 170.
        updateSpaceHint(cropper.getFreeSpace() - (adapter.getData().size() *
                110));
        updateNextButton();
    }


    @Override
    protected void onDestroy() {
        // Recycles the held bitmap once, then clears the field so a later call skips it.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();

    }

    @Override
    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Removing the last item closes the screen if it is the only one; if it is also
                // the selected one, the selection steps back by one.
                if (position == this.adapter.getData().size() - 1) {
                    if (position == 0) {
                        finish();
                        return;
                    } else if (this.adapter.getSelectedPosition() == position) {
                        this.adapter.setSelectedPosition(this.adapter.getSelectedPosition() - 1);
                    }
                }

                // When an earlier item is removed, the selection shifts down so it stays on the
                // same photo: with A, B, C and C selected, removing A moves the selection from 2
                // to 1.
                if (this.adapter.getSelectedPosition() > position) {
                    this.adapter.setSelectedPosition(this.adapter.getSelectedPosition() - 1);
                }

                this.adapter.getData().remove(position);
                PhotoItem photoItem = this.adapter.getItem(this.adapter.getSelectedPosition());
                if (photoItem != null) {
                    loadCropImage(photoItem.path);
                    this.adapter.notifyDataSetChanged();
                }

                // Free space is recomputed with the smaller count, which can re-enable completion.
                updateSpaceHint(cropper.getFreeSpace() - (this.adapter.getData().size() *
                        110));
                updateNextButton();
                break;
            case R.id.iv_photo:
                // Tapping the photo that is already selected does nothing.
                if (position == this.adapter.getSelectedPosition()) {
                    return;
                }

                this.adapter.setSelectedPosition(position);
                PhotoItem item = this.adapter.getItem(position);
                if (item != null) {
                    loadCropImage(item.path);
                }

                // Restores the next label when the selection is at least two places before the
                // end; with 5 photos that means positions 0 to 2.
                if (this.adapter.getSelectedPosition() < this.adapter.getData().size() - 2) {
                    binding.tvNext.setText(R.string.next);
                }
                break;
            default:
                break;
        }
    }
}
