/*
 * Lets the user pick photos from device storage for a custom watch face. onCreate wires the back
 * button and checks read access; once any permission is held, startLoading creates a
 * PhotoDataSource with this activity as its ScanListener, resets the shared PhotoCropper singleton
 * and registers for its selection callbacks, then builds a three-column photo grid and a
 * horizontal preview strip. Scan results are posted to the UI thread before they reach the grid
 * adapter. Selection changes from the grid come back through onImageSelected, which updates the
 * Next label and the footer from the preview adapter's data.
 */
package com.caltenex.band.my.device.watchfacenew.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.databinding.ActivityWatchFacePhotoSelectBinding;
import com.caltenex.band.my.device.watchfacenew.photo.adapter.PhotoSelectGridAdapter;
import com.caltenex.band.my.device.watchfacenew.photo.adapter.PhotoSelectPreviewAdapter;
import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoItem;
import com.caltenex.band.my.device.watchfacenew.photo.utils.PhotoDataSource;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;
import com.dravelio.dafit.module.common.widgets.decoration.RecycleItemDivider;
import com.dravelio.dafit.module.common.widgets.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.CollectionUtils;
import com.dravelio.dafit.module.common.utils.DensityUtils;
import utils.StatusBarUtils;

import permission.PermissionUtils;

import picker.PhotoCropper;

public class WatchFacePhotoSelectActivity extends BaseVBActivity<ActivityWatchFacePhotoSelectBinding>
        implements PhotoDataSource.ScanListener, PhotoCropper.OnImageSelectedListener, View.OnClickListener {

    // 适配器
    private final PhotoSelectGridAdapter gridAdapter = new PhotoSelectGridAdapter();
    /**
     * Shows the images the cropper reports as selected; its item count is the number shown on the
     * Next button and decides whether the footer is visible.
     */
    private final PhotoSelectPreviewAdapter previewAdapter = new PhotoSelectPreviewAdapter();

    /**
     * Stays null until startLoading runs, and onPermissionResult uses that null to tell a first
     * grant apart from a later re-request.
     */
    private PhotoDataSource dataSource;
    /**
     * Also null until startLoading runs, which is why onDestroy checks it before unregistering.
     */
    private PhotoCropper selectManager;

    // 权限启动器
    private final ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * The launcher is registered while the activity is being constructed because
     * registerForActivityResult must be called before the activity reaches STARTED, and the field
     * is final, so it can only be assigned here.
     */
    public WatchFacePhotoSelectActivity() {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                this::onPermissionResult
        );
    }

    /**
     * The checks run in order, and holding any one permission is enough to start loading. For
     * example, on API 34 with only partial photo access, the first check fails,
     * READ_MEDIA_VISUAL_USER_SELECTED passes, and loading starts with whatever subset the user
     * allowed. Only when every check fails is the system dialog shown.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                PermissionUtils.hasPermission(this, Manifest.permission.READ_MEDIA_IMAGES)) {
            startLoading();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                PermissionUtils.hasPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
            startLoading();
        } else if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startLoading();
        } else {
            requestPermission();
        }
    }

    /**
     * startLoading is meant to run once per activity, since it adds item decorations and registers
     * the cropper listener again on every call. The dataSource null check in onPermissionResult is
     * what keeps a later grant from calling it a second time.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void startLoading() {
        //开始加载
        dataSource = new PhotoDataSource(this, null, this);
        // The cropper is fetched, reset and given this listener before setupRecyclerViews runs,
        // because that method reads its selected images.
        selectManager = PhotoCropper.getInstance();
        selectManager.reset();
        selectManager.addOnImageSelectedListener(this);
        // Cropping is turned off for this screen; the Next button opens WatchFacePhotoCropActivity
        // instead.
        selectManager.setCropEnabled(false);

        //初始化adapter
        setupRecyclerViews();
        // binding
        binding.tvNext.setOnClickListener(this);
        //set tip
        binding.tvSome.setText(String.format(getString(R.string.device_custom_watch_face_max_ten).toString(), selectManager.getSelectLimit() + ""));
    }

    /**
     * The grid gets 2dp spacing plus a 2dp black vertical divider. The preview strip gets 6dp and
     * 20dp spacing, and child clicks in the grid are routed to onGridChildClick.
     */
    private void setupRecyclerViews() {
        // 网格适配器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        binding.rcvSelectPhoto.setLayoutManager(layoutManager);
        binding.rcvSelectPhoto.addItemDecoration(
                new SpacesItemDecoration(DensityUtils.dp2px(this, 2.0F))
        );

        // 设置分页
        binding.rcvSelectPhoto.addItemDecoration(new RecycleItemDivider(
                this,
                DividerItemDecoration.VERTICAL,
                DensityUtils.dp2px(this, 2.0F),
                getResources().getColor(R.color.black)
        ));

        binding.rcvSelectPhoto.setAdapter(gridAdapter);
        gridAdapter.setOnItemChildClickListener(this::onGridChildClick);

        // 预览适配器
        LinearLayoutManager previewLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        binding.rcvPreview.setLayoutManager(previewLayoutManager);
        binding.rcvPreview.setAdapter(previewAdapter);
        binding.rcvPreview.addItemDecoration(
                new SpacesItemDecoration(DensityUtils.dp2px(this, 6.0F), DensityUtils.dp2px(this, 20.0F))
        );

        // The preview strip is given the cropper's selected-image list, so it starts with whatever
        // the cropper holds after reset.
        previewAdapter.setNewData(selectManager.getSelectedImages());
    }


    /**
     * Only the add tile registers a child click; it exists only when showPhotos appended it, so
     * tapping it asks again for wider photo access.
     */
    private void onGridChildClick(BaseQuickAdapter adapter, View view, int position) {
        //点击添加按钮时重新申请权限
        if (view.getId() == R.id.rl_add) {
            requestPermission();
        }
    }

    /**
     * Reloads once loading has begun; before that, the first grant starts it.
     */
    private void onPermissionResult(Map<String, Boolean> result) {
        // After a re-request from the add tile, the existing data source simply rescans with the
        // current access instead of rebuilding the screen.
        if (dataSource != null) {
            dataSource.startLoader(this, null);
        } else if (result.containsValue(true)) {
            startLoading();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Adds one scanned photo to the end of the grid as it arrives, while onImagesLoaded later
     * replaces the whole list.
     */
    private void appendPhoto(PhotoItem item) {
        gridAdapter.addData(item);
    }

    /**
     * The add tile is appended to the list the data source passed in, so it always sits after the
     * last photo. It is added on API 34 and above whenever full READ_MEDIA_IMAGES is not granted,
     * for example after a partial-access grant. The list is empty only when no photos were found
     * and no tile was added, and a fresh empty list is set in that case.
     */
    private void showPhotos(List<PhotoItem> photos) {
        //Android 14 及以上未授予 READ_MEDIA_IMAGES 时添加添加按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                !PermissionUtils.hasPermission(this, Manifest.permission.READ_MEDIA_IMAGES)) {
            PhotoItem addPhotoItem = new PhotoItem();
            addPhotoItem.isAddPhoto = true;
            photos.add(addPhotoItem);
        }

        if (photos.isEmpty()) {
            gridAdapter.setNewData(new ArrayList<>());
        } else {
            // 新数据
            gridAdapter.setNewData(photos);
        }
        // 刷新
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * API 33 and above ask for READ_MEDIA_IMAGES, and older versions ask for
     * READ_EXTERNAL_STORAGE.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissionLauncher.launch(new String[]{Manifest.permission.READ_MEDIA_IMAGES});
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(new String[]{Manifest.permission.READ_MEDIA_IMAGES});
        } else {
            permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onImagesLoaded(List<PhotoItem> photos) {
        // The data source may call back off the main thread, so the list is handed to showPhotos
        // on the UI thread before the adapter is touched.
        runOnUiThread(() -> showPhotos(photos));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onImageScanned(PhotoItem imagePath) {
        Log.e("onImagesLoaded", "onImagesLoaded: " + imagePath.toString());
        // Each scanned item is queued onto the UI thread separately, so the grid fills in
        // incrementally in scan order.
        runOnUiThread(() -> appendPhoto(imagePath));
    }

    /**
     * The index, item and checked flag are ignored; the label is rebuilt from the preview
     * adapter's size, for example "Next(3)" with three images selected, and the footer is hidden
     * when that size is zero.
     */
    @SuppressLint({"DefaultLocale", "NotifyDataSetChanged"})
    @Override
    public void onImageSelected(int index, PhotoItem photoItem, boolean isChecked) {
        //更新选中开始
        binding.tvNext.setText(String.format("%s(%d)", getString(R.string.guide_next), previewAdapter.getData().size()));

        if (previewAdapter.getData().isEmpty()) {
            binding.footerBar.setVisibility(View.GONE);
        } else {
            binding.footerBar.setVisibility(View.VISIBLE);
        }
        previewAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only tv_next is registered with this listener. No extras are put on the intent.
        if (view.getId() == R.id.tv_next) {
            startActivity(new Intent(WatchFacePhotoSelectActivity.this, WatchFacePhotoCropActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_dialog_add_water_intake), 0);
        binding.ivTitleBack.setOnClickListener(this::onBackClick);
        // Permission checking comes last, so the back button already works while a permission
        // dialog is showing.
        checkPermissions();
    }

    @Override
    protected void onDestroy() {
        // selectManager is still null when loading never started, for example after a denied
        // permission. Removing the listener stops the singleton from calling back into a finished
        // activity.
        if (selectManager != null) {
            selectManager.removeOnImageSelectedListener(this);
        }
        super.onDestroy();
    }

    @SuppressLint({"NotifyDataSetChanged", "DefaultLocale"})
    @Override
    protected void onResume() {
        // Returning from another screen can change the selection, so both lists are rebound and
        // the Next label is recomputed: plain text when nothing is selected, otherwise text with
        // the count in brackets, as in onImageSelected.
        super.onResume();
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
        if (previewAdapter != null) {
            previewAdapter.notifyDataSetChanged();
            if (CollectionUtils.isEmpty(previewAdapter.getData())) {
                binding.tvNext.setText(getString(R.string.guide_next));
            } else {
                String text = String.format(
                        "%s(%d)",
                        getString(R.string.guide_next),
                        previewAdapter.getData().size());
                binding.tvNext.setText(text);
            }
        }
    }
}
