/*
 * Drives a screen for building a photo watch face from up to ten pictures: a horizontal list of
 * photos, a large preview, edit mode for removing and dragging items, and upload to the band
 * through the presenter. After the views are set up, attachPresenter asks the presenter for stored
 * photo paths; onPhotoPathsResult either lists them or, when there are none, builds the preset
 * pictures as a default list. New photos come from a separate selection activity and are picked up
 * in onResume through the shared PhotoCropper instance. Applying runs connection and battery
 * checks, then chooses between uploading all photos or only a preview; presenter callbacks then
 * save the selection and style and close the activity.
 */
package com.caltenex.band.my.device.watchfacenew.photo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.databinding.FragmentGalleryWatchFaceBinding;
import com.caltenex.band.my.device.watchfacenew.photo.adapter.PhotoWatchFaceAdapter;
import com.caltenex.band.my.device.watchfacenew.photo.adapter.PhotoWatchFaceItemTouchHelperCallback;
import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoItem;
import com.caltenex.band.my.device.watchfacenew.photo.utils.CropBitmapTool;
import com.caltenex.band.my.device.watchfacenew.photo.view.CropImageView;
import com.caltenex.band.my.device.watchfacenew.photo.view.UploadFailDialog;
import com.caltenex.band.my.model.band.provider.BandBatteryProvider;
import com.caltenex.band.my.model.band.provider.BandPresetWatchFaceProvider;
import com.caltenex.ble.conn.bean.CRPWatchFaceScreenInfo;
import com.caltenex.ble.conn.type.CRPWatchFaceType;
import com.dravelio.dafit.module.common.baseui.BaseCustomUploadingDialog;
import com.dravelio.dafit.module.common.baseui.BaseVBFragment;
import com.dravelio.dafit.module.common.widgets.decoration.SpacesItemDecoration;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.greenrobot.eventbus.EventBus;

import connection.BandConnectionManager;

import contract.PhotoWatchFaceView;

import custom.DisplayModeController;
import custom.PhotoWatchFaceStore;

import event.PhotoWatchFaceChangedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import permission.PermissionUtils;

import picker.PhotoCropper;

import presenter.PhotoWatchFacePresenter;

import cache.CacheFiles;

import util.AppContextHolder;
import utils.CollectionUtils;
import com.dravelio.dafit.module.common.utils.DensityUtils;
import utils.ToastUtils;

import watchface.PickerPreviewController;
import watchface.TimeStyleController;
import watchface.WatchFaceConfig;

import manager.WatchFaceManager;

public class GalleryWatchFaceFragment extends BaseVBFragment<FragmentGalleryWatchFaceBinding>
        implements BaseQuickAdapter.OnItemChildClickListener, PhotoWatchFaceView,
        CropBitmapTool.OnBitmapSaveCompleteListener {
    /**
     * Shared PhotoCropper instance, fetched again in onResume because onDestroy releases it and
     * sets it to null.
     */
    private PhotoCropper photoManager;
    /**
     * At most one uploading dialog is live; showUploadingDialog dismisses the old one before
     * making a new one.
     */
    private BaseCustomUploadingDialog uploadingDialog;
    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);
    /**
     * Default photo name, used when the list is empty or nothing is selected, and as the file name
     * for the cropped remote preview.
     */
    private final String watchFaceId = "101";
    private final PhotoWatchFaceAdapter adapter = new PhotoWatchFaceAdapter();
    private final PhotoWatchFacePresenter uploader = new PhotoWatchFacePresenter();
    private PickerPreviewController labelPicker;
    private DisplayModeController displayModeController;
    private TimeStyleController timeStyleController;
    /**
     * Preset entries in resource index order; the adapter only receives them once
     * loadedPresetItems holds as many entries as there are preset resources.
     */
    private final List<PhotoItem> presetItems = new ArrayList<>();
    /**
     * Counts preset files that are ready on disk; refreshPresetList compares its size with the
     * preset resource count.
     */
    private final List<PhotoItem> loadedPresetItems = new ArrayList<>();
    /**
     * Remote preview image from the fragment arguments; empty means none was given.
     */
    private String watchFacePreviewUrl = "";
    /**
     * Keeps a strong reference to the Picasso target for the current remote preview download.
     */
    private Target previewTarget;

    private void initPhotoManager() {
        photoManager = PhotoCropper.getInstance();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initPresetList() {
        // Horizontal list with 10 dp spacing; the ItemTouchHelper uses a callback built on the
        // same adapter, so reordering acts on its data.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rcvPresetList.setLayoutManager(layoutManager);
        binding.rcvPresetList.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(requireContext(), 10.0F)));
        binding.rcvPresetList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        new ItemTouchHelper(new PhotoWatchFaceItemTouchHelperCallback(adapter)).attachToRecyclerView(binding.rcvPresetList);
    }

    private boolean isDefaultId(String id) {
        return watchFaceId.equals(id);
    }

    private void setOperationsEnabled(boolean enabled) {
        labelPicker.setEnabled(enabled);
        displayModeController.setEnabled(enabled);
        timeStyleController.setEnabled(enabled);
    }

    private void setLabelEnabled(boolean enabled) {
        labelPicker.setLayoutPickerEnabled(enabled);
    }

    private void initControllers() {
        // Reads the label's measured height, which is only valid after layout; this is why
        // postInitControllers defers the call with post().
        int labelHeight = binding.includeLayoutLabel.rlLabel.getMeasuredHeight();
        labelPicker = new PickerPreviewController(labelHeight,
                CRPWatchFaceType.PHOTO_WATCH_FACE,
                binding.includeLayoutLabel, binding.includeLayoutPicker);
        displayModeController = new DisplayModeController(binding.includeDisplayMode);
        timeStyleController = new TimeStyleController(binding.includeTimeStyle,
                CRPWatchFaceType.PHOTO_WATCH_FACE,
                this::setLabelEnabled);
    }

    private void onSetWatchFaceClick(View view) {
        // Applying is blocked while the list is in edit mode; the user must tap done first.
        if (adapter.editMode) {
            return;
        }
        applyWatchFace();
    }

    private void onAddClick(View view) {
        int photoNum = adapter.getData().size();
        // Shrinks the picker's available size by 110 per photo already in the list, so three
        // photos reduce the total by 330.
        photoManager.setAvailableSize(photoManager.getTotalSize() - 110 * photoNum);
        checkPermissionAndPick();
    }

    private void onEditClick(View view) {
        if (adapter.editMode) {
            // Leaving edit mode: show the add button again when at most nine items remain,
            // re-enable the controls and refresh the preview.
            adapter.setEditMode(false);
            binding.ivAddWatchFace.setVisibility(adapter.getItemCount() <= 9 ? View.VISIBLE : View.GONE);
            binding.tvFaceEdit.setText(R.string.edit);
            setOperationsEnabled(true);
            // With no selection and an order that isOrderDirty reports as changed, the first item
            // becomes selected so the preview and apply have a target.
            if (adapter.selectedPosition == -1 && isOrderDirty()) {
                adapter.selectedPosition = 0;
            }
            if (adapter.selectedPosition > -1) {
                PhotoItem selected = adapter.getItem(adapter.selectedPosition);
                if (selected != null) {
                    showPreview(selected.path);
                }
            }
        } else {
            adapter.setEditMode(true);
            binding.ivAddWatchFace.setVisibility(View.GONE);
            binding.tvFaceEdit.setText(R.string.done);
            // Entering edit mode hides the add button and disables the label, display mode and
            // time style controls until editing ends.
            setOperationsEnabled(false);
            if (adapter.getData().size() < 10 && !adapter.editMode) {
                binding.ivAddWatchFace.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The map from the permission launcher uses permission names as keys; Boolean.TRUE.equals also
     * treats a missing key as denied.
     */
    private void onPermissionResult(Map map) {
        // On API 34 and up, partial media access (user-selected photos) also counts as allowed,
        // even when full READ_MEDIA_IMAGES was refused.
        if (Build.VERSION.SDK_INT >= 34) {
            if (Boolean.TRUE.equals(map.get(Manifest.permission.READ_MEDIA_IMAGES))) {
                openPhotoSelector();
            } else if (PermissionUtils.hasPermission(requireContext(),
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                openPhotoSelector();
            } else {
                ToastUtils.showContextToast(AppContextHolder.getAppContext(), R.string.whitelist_setting_reminder);
            }
        } else if (Build.VERSION.SDK_INT == 33) {
            if (Boolean.TRUE.equals(map.get(Manifest.permission.READ_MEDIA_IMAGES))) {
                openPhotoSelector();
            } else {
                ToastUtils.showContextToast(AppContextHolder.getAppContext(), R.string.whitelist_setting_reminder);
            }
        } else {
            if (Boolean.TRUE.equals(map.get(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                openPhotoSelector();
            } else {
                ToastUtils.showContextToast(AppContextHolder.getAppContext(), R.string.whitelist_setting_reminder);
            }
        }
    }

    private void requestPermission() {
        // API 33 and up request READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE; the
        // result goes to onPermissionResult.
        if (Build.VERSION.SDK_INT >= 34) {
            permissionLauncher.launch(new String[]{Manifest.permission.READ_MEDIA_IMAGES});
        } else if (Build.VERSION.SDK_INT == 33) {
            permissionLauncher.launch(new String[]{Manifest.permission.READ_MEDIA_IMAGES});
        } else {
            permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    private void applyWatchFace() {
        // No upload is tried without a band connection or with low battery for OTA; each case only
        // shows a hint.
        if (BandConnectionManager.getInstance().isDisconnected()) {
            showDisconnected();
            return;
        }
        if (BandBatteryProvider.isOtaLowBattery()) {
            showLowBatteryHint();
            return;
        }
        List<File> currentFiles = getPhotoFiles();
        // Outside photo mode, choosing a different photo from the stored selected index always
        // sends the whole photo list again.
        if (!displayModeController.isPhotoMode()
                && adapter.selectedPosition >= 0
                && adapter.selectedPosition != PhotoWatchFaceStore.getSelectedIndex()) {
            uploader.uploadPhotos(currentFiles, adapter.selectedPosition, timeStyleController.isDefaultStyle());
        } else if (!adapter.getData().isEmpty() && adapter.selectedPosition >= 0) {
            // When the presenter reports the band already holds these files, only settings and
            // perhaps a preview are sent; otherwise the photos are uploaded.
            if (uploader.isSynced(currentFiles, true)) {
                stopPreview();
                persistSelection();
                // A preview upload is only needed in photo mode or when the time style changed;
                // otherwise nothing remains to send and the screen closes.
                if (displayModeController.isPhotoMode() || timeStyleController.isChanged()) {
                    uploadSelectedItem();
                } else {
                    requireActivity().finish();
                }
            } else {
                uploader.uploadPhotos(currentFiles, adapter.selectedPosition, timeStyleController.isDefaultStyle());
            }
        } else {
            File file = new File(CacheFiles.getPhotoDir(), watchFaceId + ".png");
            List<File> files = new ArrayList<>();
            files.add(file);
            uploader.uploadPhotos(files, adapter.selectedPosition, timeStyleController.isDefaultStyle());
        }
    }

    private void persistSelection() {
        // Display mode goes both to the presenter and to WatchFaceConfig, so the next upload and
        // the next visit see the same mode.
        uploader.setDisplayMode(displayModeController.getDisplayMode());
        WatchFaceConfig.saveDisplayMode(displayModeController.getDisplayMode());
        // The selected index is not stored when the only name is the default id, so a stored index
        // from real photos is kept; for an empty list, getPhotoNames returns just that id.
        if (getPhotoNames().size() > 1 || !isDefaultId(getPhotoNames().get(0))) {
            PhotoWatchFaceStore.saveSelectedIndex(Math.max(adapter.selectedPosition, 0));
        }
    }

    private void uploadSelectedItem() {
        // Index is clamped to 0, so with no selection the first photo is sent as the preview.
        int selectedIndex = Math.max(adapter.selectedPosition, 0);
        PhotoItem selected = adapter.getItem(selectedIndex);
        if (selected != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(selected.path);
            uploader.uploadPreview(selectedIndex, bitmap, timeStyleController.isDefaultStyle());
            // Shows the uploading dialog at 0 percent; progress arrives later through
            // onUploadProgress.
            onUploadStart();
        } else {
            requireActivity().finish();
        }
    }

    private void stopPreview() {
        // The label picker is only released when a non-default time style is in use.
        if (timeStyleController.isDefaultStyle()) {
            return;
        }
        if (labelPicker != null) {
            labelPicker.release();
        }
    }

    private void saveWatchFaceConfig() {
        // Without a chosen time style nothing is saved, so the earlier style stays in place.
        if (timeStyleController.getTimeStyle() == null) {
            return;
        }
        // Style is set in WatchFaceManager for the current session and written to WatchFaceConfig
        // to persist.
        WatchFaceManager.getInstance().setWatchFaceStyle(CRPWatchFaceType.PHOTO_WATCH_FACE,
                timeStyleController.getTimeStyle());
        WatchFaceConfig.saveWatchFaceStyle(CRPWatchFaceType.PHOTO_WATCH_FACE,
                timeStyleController.getTimeStyle());
    }

    private void loadPreviewUrl() {
        if (!watchFacePreviewUrl.isEmpty()) {
            showPreview(watchFacePreviewUrl);
        }
    }

    private void cropRemotePreview(String url) {
        final CropBitmapTool tool = new CropBitmapTool();
        // Picasso holds a target only weakly, so the fragment keeps it until the download ends.
        Picasso.get()
                .load(url)
                .into(previewTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        CRPWatchFaceScreenInfo screen = WatchFaceConfig.getScreenInfo();
                        // Crops the downloaded image to the full screen size with the screen's
                        // corner radius and saves it under watchFaceId in the crop folder.
                        tool.setSize(screen.getWidth(), screen.getHeight(), screen.getWidth(), screen.getHeight());
                        String folder = PhotoCropper.getInstance().getCropFolder(AppContextHolder.getAppContext());
                        tool.saveCropped(AppContextHolder.getAppContext(), watchFaceId, bitmap, folder,
                                screen.getWidth(), screen.getHeight(), screen.getCornerRadius());
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void updateWatchFaceNum() {
        if (adapter.getData().isEmpty()) {
            // Label reads as the title plus the count out of 10, such as " (3/10)" for three
            // photos.
            binding.tvWatchFaceNum.setText(getString(R.string.device_photo_watch_face_title) + " (0/10)");
        } else {
            binding.tvWatchFaceNum.setText(String.format(getString(R.string.device_photo_watch_face_title) + " (%s/10)", adapter.getData().size() + ""));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshPresetList() {
        // Called once per ready preset file; it does nothing until all presets are ready, so the
        // list is filled in one step.
        if (loadedPresetItems.size() != BandPresetWatchFaceProvider.PRESET_WATCH_FACE_RESID.length) {
            return;
        }
        if (presetItems.isEmpty()) {
            return;
        }
        adapter.setNewData(presetItems);
        updateWatchFaceNum();
        // With a selection already set, the first preset is previewed; if names are stored, item 0
        // is selected and the list is redrawn to show it.
        if (adapter.selectedPosition >= 0) {
            PhotoItem selected = adapter.getItem(0);
            if (selected != null) {
                showPreview(selected.path);
            }
        } else if (CollectionUtils.isNotEmpty(PhotoWatchFaceStore.getPhotoNames())) {
            PhotoItem selected = adapter.getItem(0);
            if (selected != null) {
                adapter.selectedPosition = 0;
                showPreview(selected.path);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void addPhotoPaths(List<String> photoPaths) {
        if (CollectionUtils.isEmpty(photoPaths)) {
            return;
        }
        for (String path : photoPaths) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.path = path;
            adapter.addData(photoItem);
        }
        int activeIdr = PhotoWatchFaceStore.getSelectedIndex();
        // The stored index is only restored when it falls within the paths just added; for example
        // index 4 with three paths leaves the selection unchanged.
        if (activeIdr >= 0 && activeIdr < photoPaths.size()) {
            adapter.setSelectedPosition(activeIdr);
        }
        updateWatchFaceNum();
        // The preview follows the restored selection; with no selection it is left as it was.
        if (adapter.selectedPosition >= 0) {
            PhotoItem head = adapter.getItem(adapter.selectedPosition);
            if (head != null) {
                showPreview(head.path);
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void showPreview(String path) {
        // The photo placeholder icon is hidden first and shown again only for an empty path.
        binding.ivPhotoPicture.setVisibility(View.GONE);
        if (path.isEmpty()) {
            binding.ivWatchFacePreview.setImageDrawable(getResources().getDrawable(R.drawable.shape_black_oval_bg));
            binding.ivPhotoPicture.setVisibility(View.VISIBLE);
        } else if (path.contains("http://") || path.contains("https://")) {
            Picasso.get().load(path).into(binding.ivWatchFacePreview);
            cropRemotePreview(path);
        } else {
            PhotoCropper.getInstance().getImageLoader().showImage(getActivity(), path, binding.ivWatchFacePreview);
        }
    }

    private void showUploadingDialog() {
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }
        uploadingDialog = new BaseCustomUploadingDialog(requireActivity());
        uploadingDialog.setUploadingText(R.string.device_custom_watch_face_uploading);
        uploadingDialog.prepare();
        uploadingDialog.show();
    }

    private void checkPermissionAndPick() {
        // Only checks permissions already held; on API 34 and up partial access is enough, and if
        // none of the checks pass the system request is started.
        if (Build.VERSION.SDK_INT >= 34 && PermissionUtils.hasPermission(requireContext(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
            openPhotoSelector();
        } else if (Build.VERSION.SDK_INT >= 33 && PermissionUtils.hasPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES)) {
            openPhotoSelector();
        } else if (PermissionUtils.hasPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openPhotoSelector();
        } else {
            requestPermission();
        }
    }

    private boolean isOrderDirty() {
        // Fewer than five items always counts as changed; more than five counts as unchanged.
        if (adapter.getData().size() < 5) {
            return true;
        }
        if (adapter.getData().size() == 5) {
            // With exactly five items, the order is unchanged only when each file stem matches its
            // index, 0.png through 4.png; swapping the first two puts 1 at index 0 and returns
            // true.
            for (int i = 0; i < 5; i++) {
                PhotoItem item = adapter.getItem(i);
                if (item != null) {
                    File file = new File(item.path);
                    String photoName = file.getName();
                    photoName = photoName.substring(0, photoName.lastIndexOf("."));
                    if (!photoName.equals("" + i)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private List<File> getPhotoFiles() {
        List<File> files = new ArrayList<>();
        List<PhotoItem> items = adapter.getData();
        if (CollectionUtils.isEmpty(items)) {
            return files;
        }
        for (int i = 0; i < items.size(); i++) {
            PhotoItem item = items.get(i);
            files.add(new File(item.path));
        }
        return files;
    }

    private List<String> getPhotoNames() {
        List<String> photoNames = new ArrayList<>();
        // Without photos or a selection, the single default id stands for the set.
        if (adapter.getData().isEmpty() || adapter.selectedPosition == -1) {
            photoNames.add(watchFaceId);
            return photoNames;
        }
        List<PhotoItem> data = adapter.getData();
        for (PhotoItem photoItem : data) {
            File file = new File(photoItem.path);
            String photoName = file.getName();
            // Each name is the file name before its last dot, so 3.png gives 3; order follows the
            // list.
            photoNames.add(photoName.substring(0, photoName.lastIndexOf(".")));
            Log.e("photoName", "getPhotoNames: " + photoName.substring(0, photoName.lastIndexOf(".")));
        }
        return photoNames;
    }

    private void postInitControllers() {
        // Defers controller setup until the preview view has been laid out, so measured heights
        // are available.
        binding.ivWatchFacePreview.post(() -> initControllers());
    }

    @SuppressLint({"NonConstantResourceId", "StringFormatInvalid"})
    private void bindClickListeners() {
        binding.btnSetWatchFace.setOnClickListener(this::onSetWatchFaceClick);
        binding.ivAddWatchFace.setOnClickListener(this::onAddClick);
        binding.tvFaceEdit.setOnClickListener(this::onEditClick);
    }

    @Override
    public void onUploadStart() {
        showUploadingDialog();
        uploadingDialog.setProgress(0);
    }

    public void openPhotoSelector() {
        // The selector may return at most the free slots, such as three when seven photos are
        // listed; selected photos come back through PhotoCropper and are read in onResume.
        photoManager.setMaxSelectCount(10 - adapter.getData().size());
        startActivity(new Intent(getActivity(), WatchFacePhotoSelectActivity.class));
    }

    @Override
    public void onUploadProgress(int progress) {
        if (uploadingDialog != null) {
            uploadingDialog.setProgress(progress);
        }
    }

    @Override
    public void onUploadFileError(File file) {
        // Only a retry toast is shown; the uploading dialog stays open.
        ToastUtils.showToastRes(R.string.retry);
    }

    @Override
    public void onRectangleSelected(int index) {
        if (photoManager != null) {
            // The chosen crop shape is set on the shared PhotoCropper, so later crops use it.
            photoManager.setCropStyle(CropImageView.Style.RECTANGLE);
        }
    }

    public void showLowBatteryHint() {
        ToastUtils.showToast(requireContext(), getString(R.string.measure_low_battery_hint));
    }

    @Override
    public void onPresetFileReady(File file) {
        PhotoItem item = new PhotoItem();
        item.path = file.getAbsolutePath();
        // Each ready preset file counts toward the total that refreshPresetList waits for.
        loadedPresetItems.add(item);
        refreshPresetList();
    }

    @Override
    public void showDisconnected() {
        ToastUtils.showToast(requireContext(), getString(R.string.common_device_disconnected_tips));
        // If an upload was running, its dialog is dismissed and the screen closes, since the
        // transfer cannot continue.
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
            requireActivity().finish();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        binding.tvWatchFaceTips.setText(getString(R.string.device_custom_watch_face_tips, "10"));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The preview URL stays empty when the argument is missing.
            watchFacePreviewUrl = bundle.getString("watchfacepreviewurl", "");
        }
        initPhotoManager();
        initPresetList();
        bindClickListeners();
        // Order matters: the adapter and listeners must exist before the presenter returns data,
        // and controllers come last because they need a finished layout.
        postInitControllers();
    }

    @Override
    public void onUploadSuccess() {
        // Saves the time style before closing so the band and stored config agree.
        saveWatchFaceConfig();
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }
        requireActivity().finish();
    }

    @Override
    public void onSetComplete() {
        List<String> currentNames = getPhotoNames();
        // Called after the photos are set on the band: names go to the presenter, selection and
        // style are saved, and names are stored as both current and synced unless only the default
        // id is present.
        uploader.updatePhotoNames(currentNames);
        stopPreview();
        persistSelection();
        saveWatchFaceConfig();
        if (currentNames.size() >= 1 && !isDefaultId(currentNames.get(0))) {
            PhotoWatchFaceStore.savePhotoNames(currentNames);
            PhotoWatchFaceStore.saveSyncedPhotoNames(currentNames);
        }
        // Tells other screens that the photo watch face changed.
        EventBus.getDefault().post(new PhotoWatchFaceChangedEvent());
        // Photo mode still needs the selected image sent as a preview before the screen can close.
        if (displayModeController.isPhotoMode()) {
            uploadSelectedItem();
        } else {
            if (uploadingDialog != null) {
                uploadingDialog.dismiss();
            }
            requireActivity().finish();
        }
    }

    @Override
    protected void attachPresenter() {
        super.attachPresenter();

        uploader.setView(this);
        // Ask for the current photo set only after the view is attached, since the answer arrives
        // through onPhotoPathsResult.
        uploader.queryWatchFace();
    }

    @Override
    public void onCircleSelected() {
        if (photoManager != null) {
            photoManager.setCropStyle(CropImageView.Style.CIRCLE);
        }
    }

    @Override
    public void onUploadError(int failed, List<String> failedFiles) {
        ToastUtils.showToast(requireContext(), getString(R.string.device_watch_face_update_fail_alrt_title));
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }
        UploadFailDialog dialog = new UploadFailDialog(requireActivity());
        // The failure dialog ignores taps outside it, so it must be closed through its own
        // controls.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        if (photoManager != null) {
            // Releases the shared picker state and drops the reference; onResume fetches the
            // instance again.
            photoManager.release();
            photoManager = null;
        }
        uploader.detachView();
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged", "NonConstantResourceId", "UseCompatLoadingForDrawables"})
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            // With no selection, deleting only removes the item.
            if (this.adapter.selectedPosition < 0) {
                this.adapter.getData().remove(position);
            } else {
                // Removing the last remaining item shows the remote preview URL and clears the
                // selection.
                if (position == 0 && this.adapter.getData().size() == 1) {
                    showPreview(watchFacePreviewUrl);
                    this.adapter.selectedPosition = -1;
                }
                // Deleting an item at or before the selection moves the selection to the first
                // item; with selection 3, deleting item 1 selects item 0.
                if (position <= this.adapter.selectedPosition) {
                    this.adapter.setSelectedPosition(0);
                }
                this.adapter.getData().remove(position);

                // After removal, the preview follows the selection while any item remains.
                if (this.adapter.selectedPosition >= 0 && !this.adapter.getData().isEmpty()) {
                    showPreview(this.adapter.getData().get(this.adapter.selectedPosition).path);
                }
            }
            updateWatchFaceNum();
            this.adapter.notifyDataSetChanged();
        } else if (id == R.id.iv_photo) {
            // Tapping a photo previews it and makes it the selection.
            PhotoItem selected = this.adapter.getItem(position);
            if (selected != null) {
                showPreview(selected.path);
            }
            this.adapter.setSelectedPosition(position);
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onResume() {
        super.onResume();
        photoManager = PhotoCropper.getInstance();
        // Photos picked in the selection activity are added at the front, and the selection is set
        // to at least 0 so one of them is previewed.
        if (!photoManager.getSelectedPhotos().isEmpty()) {
            adapter.addData(0, photoManager.getSelectedPhotos());
            adapter.selectedPosition = Math.max(adapter.selectedPosition, 0);
            PhotoItem selected = adapter.getItem(adapter.selectedPosition);
            if (selected != null) {
                showPreview(selected.path);
            }
            adapter.notifyDataSetChanged();
            // The shared list is cleared so the same photos are not added again on the next
            // resume.
            photoManager.getSelectedPhotos().clear();
        }
        updateWatchFaceNum();
        // At ten photos, the limit, the add button is hidden.
        if (adapter.getData().size() == 10) {
            binding.ivAddWatchFace.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPhotoPathsResult(List<String> photoPaths) {
        if (photoPaths == null || photoPaths.isEmpty()) {
            // No photos yet: prepare the preset pictures as the default list
            loadPreviewUrl();
            final CropBitmapTool cropTool = new CropBitmapTool();
            // The crop tool reports to this fragment once it has saved files.
            cropTool.setOnBitmapSaveCompleteListener(this);
            CRPWatchFaceScreenInfo screen = WatchFaceConfig.getScreenInfo();
            cropTool.setSize(screen.getWidth(), screen.getHeight(), screen.getWidth(), screen.getHeight());
            for (int i = 0; i < BandPresetWatchFaceProvider.PRESET_WATCH_FACE_RESID.length; i++) {
                String resourceName = String.valueOf(i);
                PhotoItem item = new PhotoItem();
                String resourcePath = CacheFiles.getPhotoDir() + resourceName + ".png";
                item.path = resourcePath;
                presetItems.add(item);
                File check = new File(resourcePath);
                // Presets already cached on disk count as ready at once; missing ones are decoded
                // from resources and cropped to the screen size under their index name.
                if (check.exists()) {
                    loadedPresetItems.add(item);
                    refreshPresetList();
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), BandPresetWatchFaceProvider.PRESET_WATCH_FACE_RESID[i]);
                    String folder = photoManager.getCropFolder(requireContext());
                    cropTool.saveCropped(getContext(), resourceName, bitmap, folder,
                            screen.getWidth(), screen.getHeight(), screen.getCornerRadius());
                }
            }
            return;
        }
        // Stored photos replace the preset path entirely; no presets are built.
        addPhotoPaths(photoPaths);
    }
}
