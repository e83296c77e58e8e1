/*
 * Builds a photo watch face for the band from a horizontal list of user photos, a preview image, a
 * display-mode control and a time-style control, then pushes the result to the device. The
 * fragment registers itself as the PhotoListManager callback before asking it to load saved
 * photos, and the path callbacks fill the adapter and preview. The set button runs applyWatchFace,
 * which checks the connection and battery, then has the manager crop photos or saves the selection
 * and uploads. The three controllers are built only after the preview is laid out, so code that
 * touches them assumes initControllers has run. Upload progress goes to one uploading dialog, and
 * a finished upload closes the activity.
 */
package com.caltenex.band.my.device.watchfacenew.photo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.databinding.FragmentDressWatchFaceBinding;
import com.caltenex.band.my.device.watchface.AiWatchFaceCameraActivity;
import com.caltenex.band.my.device.watchfacenew.photo.adapter.PhotoWatchFaceAdapter;
import com.caltenex.band.my.device.watchfacenew.photo.adapter.PhotoWatchFaceItemTouchHelperCallback;
import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoItem;
import com.caltenex.band.my.device.watchfacenew.photo.utils.CropBitmapTool;
import com.caltenex.band.my.device.watchfacenew.photo.view.UploadFailDialog;
import com.caltenex.band.my.model.band.provider.BandBatteryProvider;
import com.caltenex.ble.conn.bean.CRPWatchFaceScreenInfo;
import com.caltenex.ble.conn.type.CRPWatchFaceType;
import com.dravelio.dafit.module.common.baseui.BaseCustomUploadingDialog;
import com.dravelio.dafit.module.common.baseui.BaseVBFragment;
import com.dravelio.dafit.module.common.widgets.decoration.SpacesItemDecoration;

import manager.WatchFaceManager;

import watchface.WatchFaceConfig;
import watchface.TimeStyleController;
import watchface.PickerPreviewController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.ToastUtils;
import utils.CollectionUtils;
import com.dravelio.dafit.module.common.utils.DensityUtils;

import custom.DisplayModeController;
import store.PhotoPathStore;

import photolist.PhotoListManager;

import picker.PhotoCropper;

import callback.PhotoUploadCallback;

import connection.BandConnectionManager;

import cache.CacheFiles;

import event.PhotoWatchFaceChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class DressStyleWatchFaceFragment extends BaseVBFragment<FragmentDressWatchFaceBinding>
        implements BaseQuickAdapter.OnItemChildClickListener, PhotoUploadCallback {

    /**
     * Base name for the default cropped image and the single photo name used when the list is
     * empty.
     */
    private final String watchFaceId = "102";
    /**
     * Its editMode and selectedPosition fields are read and written directly here; a
     * selectedPosition of -1 means no photo is selected.
     */
    private final PhotoWatchFaceAdapter photoAdapter = new PhotoWatchFaceAdapter();
    private final PhotoListManager photoListManager = new PhotoListManager();
    /**
     * The three controllers stay null until initControllers runs from the posted preview setup.
     */
    private PickerPreviewController previewController;
    private DisplayModeController displayModeController;
    private TimeStyleController timeStyleController;
    /**
     * Replaced by a fresh dialog at each upload start, so at most one is kept.
     */
    private BaseCustomUploadingDialog uploadingDialog;


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initViews() {
        super.initViews();
        initPhotoList();
        postPreviewSetup();
        setClickListeners();
    }

    @SuppressLint("SetTextI18n")
    private void onSetWatchFaceClick(View v) {
        // Applying is ignored while the list is in edit mode.
        if (photoAdapter.editMode) {
            return;
        }
        applyWatchFace();
    }

    private void onAddPhotoClick(View v) {
        startActivityForResult(AiWatchFaceCameraActivity.getStartIntent(getContext()), 102);
    }

    @SuppressLint("SetTextI18n")
    private void onEditClick(View v) {
        if (photoAdapter.editMode) {
            photoAdapter.setEditMode(false);
            // On leaving edit mode, the add button comes back only while there are fewer than ten
            // photos (more than nine items hides it).
            binding.ivAddWatchFace.setVisibility(photoAdapter.getItemCount() > 9 ? View.GONE : View.VISIBLE);
            binding.tvFaceEdit.setText(R.string.edit);
            setEditControlsEnabled(true);
            // Deletions in edit mode can change the selection, so the preview is redrawn from the
            // current selected item.
            if (photoAdapter.selectedPosition > -1) {
                PhotoItem item = photoAdapter.getItem(photoAdapter.selectedPosition);
                if (item != null) {
                    showPreviewImage(item.path);
                }
            }
        } else {
            photoAdapter.setEditMode(true);
            setEditControlsEnabled(false);
            binding.ivAddWatchFace.setVisibility(View.GONE);
            binding.tvFaceEdit.setText(R.string.done);
        }
    }

    /**
     * Requires initControllers to have run, since all three controllers are dereferenced.
     */
    private void setEditControlsEnabled(boolean enabled) {
        previewController.setEnabled(enabled);
        displayModeController.setEnabled(enabled);
        timeStyleController.setEnabled(enabled);
    }

    /**
     * Decodes the bundled default image and saves a crop matching the current screen's width,
     * height and corner radius under watchFaceId in the crop folder, giving a default photo when
     * the user has none.
     */
    private void cropDefaultPreview() {
        PhotoCropper photoCropper = PhotoCropper.getInstance();
        CropBitmapTool cropBitmapTool = new CropBitmapTool();
        CRPWatchFaceScreenInfo currentWatchFaceInfo = WatchFaceConfig.getScreenInfo();
        cropBitmapTool.setSize(currentWatchFaceInfo.getWidth(), currentWatchFaceInfo.getHeight(), currentWatchFaceInfo.getWidth(), currentWatchFaceInfo.getHeight());

        Bitmap createBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_watchface_dress_default);
        cropBitmapTool.saveCropped(getContext(), watchFaceId, createBitmap, photoCropper.getCropFolder(requireContext()), currentWatchFaceInfo.getWidth(), currentWatchFaceInfo.getHeight(), currentWatchFaceInfo.getCornerRadius());
    }

    private void applyWatchFace() {
        // Connection is checked before battery, so a disconnected band only shows the disconnect
        // toast.
        if (BandConnectionManager.getInstance().isDisconnected()) {
            onDeviceDisconnected();
            return;
        }

        if (BandBatteryProvider.isOtaLowBattery()) {
            showLowBatteryHint();
            return;
        }

        List<File> filePath = getPhotoFiles();
        // Outside photo mode, a newly chosen photo forces a re-crop instead of an upload; for
        // example, a stored index of 0 and a selection of 2 calls cropPhotos with position 2.
        if (!displayModeController.isPhotoMode() && photoAdapter.selectedPosition >= 0 && photoAdapter.selectedPosition != PhotoPathStore.getSelectedIndex()) {
            photoListManager.cropPhotos(filePath, photoAdapter.selectedPosition, timeStyleController.isDefaultStyle());
            return;
        }

        // When the manager reports the files as saved, the selection is persisted, and an upload
        // runs only in photo mode or after a time-style change; otherwise the activity simply
        // closes.
        if (photoListManager.isSaved(filePath, false)) {
            releasePreviewController();
            saveSelection();

            if (displayModeController.isPhotoMode() || timeStyleController.isChanged()) {
                sendPhotoWatchFace();
            } else {
                requireActivity().finish();
            }
        } else {
            photoListManager.cropPhotos(filePath, photoAdapter.selectedPosition, timeStyleController.isDefaultStyle());
        }
    }

    private void saveSelection() {
        photoListManager.saveDisplayMode(displayModeController.getDisplayMode());
        WatchFaceConfig.saveDisplayMode(displayModeController.getDisplayMode());
        // A selection of -1 is stored as 0.
        PhotoPathStore.saveSelectedIndex(Math.max(photoAdapter.selectedPosition, 0));
    }

    private void sendPhotoWatchFace() {
        // The position is clamped to 0; if the adapter has no item there, getItem gives null and
        // the bundled default image is decoded and sent instead.
        int position = Math.max(photoAdapter.selectedPosition, 0);
        PhotoItem item = photoAdapter.getItem(position);
        Bitmap cropBitmap = item != null ? BitmapFactory.decodeFile(item.path) : BitmapFactory.decodeResource(getResources(), R.drawable.img_watchface_dress_default);
        photoListManager.sendWatchFace(position, cropBitmap, timeStyleController.isDefaultStyle());
        onUploadStarted();
    }

    private void releasePreviewController() {
        // The preview controller is released only when a non-default time style is chosen.
        if (timeStyleController.isDefaultStyle()) return;
        if (previewController != null) {
            previewController.release();
        }
    }

    private void saveWatchFaceType() {
        // With no time style chosen nothing is stored; otherwise the style goes both to the watch
        // face manager and to the saved config.
        if (timeStyleController.getTimeStyle() == null) return;
        WatchFaceManager.getInstance().setWatchFaceStyle(CRPWatchFaceType.PHOTO_WATCH_FACE, timeStyleController.getTimeStyle());
        WatchFaceConfig.saveWatchFaceStyle(CRPWatchFaceType.PHOTO_WATCH_FACE, timeStyleController.getTimeStyle());
    }

    @SuppressLint("SetTextI18n")
    private void updateWatchFaceCount() {
        if (photoAdapter.getData().isEmpty()) {
            // The label shows the photo count against a cap of ten, e.g. three photos give "title
            // (3/10)".
            binding.tvWatchFaceNum.setText(getString(R.string.device_custom_style_watch_face_title) + " (0/10)");
        } else {
            binding.tvWatchFaceNum.setText(String.format(getString(R.string.device_custom_style_watch_face_title) + " (%s/10)", photoAdapter.getData().size() + ""));
        }
    }

    private void showPreviewImage(String photo) {
        PhotoCropper.getInstance().getImageLoader().showImage(requireActivity(), photo, binding.ivWatchFacePreview);
    }

    private void showUploadingDialog() {
        // Any previous dialog is dismissed first so two dialogs never stack.
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }
        uploadingDialog = new BaseCustomUploadingDialog(requireActivity());
        uploadingDialog.setUploadingText(R.string.device_custom_watch_face_uploading);
        uploadingDialog.prepare();
        uploadingDialog.show();
    }

    private List<File> getPhotoFiles() {
        List<File> files = new ArrayList<>();
        // Files follow adapter order; with no photos a single default path, watchFaceId plus
        // ".png" in the photo directory, is returned, so the list handed to the manager is never
        // empty.
        for (PhotoItem item : photoAdapter.getData()) {
            files.add(new File(item.path));
        }
        if (files.isEmpty()) {
            files.add(new File(CacheFiles.getPhotoDir(), watchFaceId + ".png"));
        }
        return files;
    }

    private List<String> getPhotoNames() {
        List<String> names = new ArrayList<>();
        if (CollectionUtils.isEmpty(photoAdapter.getData())) {
            names.add(watchFaceId);
        } else {
            // Each name is the file name without its last extension, e.g. "/dir/abc.png" gives
            // "abc"; an empty list yields just watchFaceId.
            for (PhotoItem item : photoAdapter.getData()) {
                String name = new File(item.path).getName();
                names.add(name.substring(0, name.lastIndexOf(".")));
                Log.d("photoName", "getPhotoNames: " + name.substring(0, name.lastIndexOf(".")));
            }
        }
        return names;
    }

    // the controllers need the measured height of the preview
    private void postPreviewSetup() {
        binding.ivWatchFacePreview.post(this::initControllers);
    }

    @SuppressLint("NonConstantResourceId")
    private void setClickListeners() {
        binding.btnSetWatchFace.setOnClickListener(this::onSetWatchFaceClick);
        binding.ivAddWatchFace.setOnClickListener(this::onAddPhotoClick);
        binding.tvFaceEdit.setOnClickListener(this::onEditClick);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initPhotoList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.rcvPresetList.setLayoutManager(linearLayoutManager);
        binding.rcvPresetList.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(requireContext(), 10.0F)));
        binding.rcvPresetList.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(this);
        // Attaches a touch callback built on the adapter to the photo list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new PhotoWatchFaceItemTouchHelperCallback(photoAdapter));
        itemTouchHelper.attachToRecyclerView(binding.rcvPresetList);
    }

    /**
     * Given to TimeStyleController as the hook that turns the layout picker on or off.
     */
    private void setPickerEnabled(boolean enabled) {
        previewController.setLayoutPickerEnabled(enabled);
    }

    private void initControllers() {
        // The measured height is still 0 before layout, which is why this runs from a posted task.
        int previewHeight = binding.ivWatchFacePreview.getMeasuredHeight();

        previewController = new PickerPreviewController(previewHeight, CRPWatchFaceType.PHOTO_WATCH_FACE, binding.includeLayoutLabel, binding.includeLayoutPicker);
        displayModeController = new DisplayModeController(binding.includeDisplayMode);
        timeStyleController = new TimeStyleController(binding.includeTimeStyle, CRPWatchFaceType.PHOTO_WATCH_FACE, this::setPickerEnabled);
    }

    @Override
    public void onUploadStarted() {
        showUploadingDialog();
        // A new upload always starts the dialog's progress at 0.
        uploadingDialog.setProgress(0);
    }

    @Override
    public void onUploadProgress(int progress) {
        // Progress that arrives with no dialog is dropped.
        if (uploadingDialog != null) {
            uploadingDialog.setProgress(progress);
        }
    }

    @Override
    public void onUploadStateChanged(int errorCode) {
    }

    public void showLowBatteryHint() {
        ToastUtils.show(requireContext(), getString(R.string.measure_low_battery_hint));
    }

    @Override
    public void onDeviceDisconnected() {
        ToastUtils.show(requireContext(), getString(R.string.common_device_disconnected_tips));

        // The activity is closed only when the band drops during a visible upload; otherwise just
        // the toast appears.
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
            requireActivity().finish();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void loadData() {
        super.loadData();
        // The default image is shown at once; saved photos replace it when onPhotoPathsLoaded
        // runs.
        binding.ivWatchFacePreview.setImageDrawable(getResources().getDrawable(R.drawable.img_watchface_dress_default));
        // The callback is set before loading so load results reach this fragment.
        photoListManager.setCallback(this);
        photoListManager.loadSavedPhotos();
        cropDefaultPreview();
    }

    @Override
    public void onUploadComplete() {
        // The chosen time style is saved only once the upload has completed.
        saveWatchFaceType();
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }
        requireActivity().finish();
    }

    @Override
    public void onPhotosReady() {
        // Once cropping is done, photo names are written both to the manager and to
        // PhotoPathStore, as both the photo list and the uploaded list, and a change event is
        // posted before the upload or exit.
        List<String> list = getPhotoNames();
        photoListManager.savePhotoNames(list);
        releasePreviewController();
        saveSelection();
        saveWatchFaceType();
        PhotoPathStore.savePhotoNames(list);
        PhotoPathStore.saveUploadedNames(list);
        EventBus.getDefault().post(new PhotoWatchFaceChangedEvent());

        // Only photo mode uploads here; other modes dismiss any dialog and close.
        if (displayModeController.isPhotoMode()) {
            sendPhotoWatchFace();
        } else {
            if (uploadingDialog != null) {
                uploadingDialog.dismiss();
            }
            requireActivity().finish();
        }
    }

    @Override
    public void onUploadCancelled() {
    }

    @Override
    public void onUploadFailed(int status, List<String> errFlid) {
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }
        // Touching outside cannot dismiss the failure dialog.
        Dialog uploadFailDialog = new UploadFailDialog(requireActivity());
        uploadFailDialog.setCanceledOnTouchOutside(false);
        uploadFailDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is released with the fragment.
        photoListManager.release();
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "NotifyDataSetChanged", "NonConstantResourceId"})
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Tapping a photo both previews it and makes it the selection.
        if (id == R.id.iv_photo) {
            PhotoItem item = photoAdapter.getItem(position);
            if (item != null) {
                showPreviewImage(item.path);
                photoAdapter.setSelectedPosition(position);
            }
        } else if (id == R.id.iv_close) {
            // With nothing selected, the item is removed with no preview or selection changes.
            if (photoAdapter.selectedPosition < 0) {
                photoAdapter.getData().remove(position);
            } else {
                // a photo is selected: keep the selection and the preview valid after the removal
                if (position == 0 && photoAdapter.getData().size() == 1) {
                    binding.ivWatchFacePreview.setImageDrawable(getResources().getDrawable(R.drawable.img_watchface_dress_default));
                    photoAdapter.selectedPosition = -1;
                }
                // A removal at or before the selection resets the selection to 0 rather than
                // shifting it, e.g. selection 3 and removal at 1 gives selection 0; removing the
                // last remaining item has already set the selection to -1, so this is skipped.
                if (position <= photoAdapter.selectedPosition) {
                    photoAdapter.setSelectedPosition(0);
                }

                // The image loader's entry for the removed path is invalidated before the item
                // leaves the list.
                if (new File(photoAdapter.getData().get(position).path).exists()) {
                    PhotoCropper.getInstance().getImageLoader().invalidate(photoAdapter.getData().get(position).path);
                }

                photoAdapter.getData().remove(position);
                // The preview follows the new selection unless the list is now empty.
                if (photoAdapter.selectedPosition >= 0 && !photoAdapter.getData().isEmpty()) {
                    showPreviewImage(photoAdapter.getData().get(photoAdapter.selectedPosition).path);
                }
            }
            // The count label is updated first, then the whole list is redrawn.
            updateWatchFaceCount();
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateWatchFaceCount();
    }

    @Override
    public void onPhotoPathsLoaded(List<String> fileid) {
        // With no saved paths, only the default crop is made and the list stays empty.
        if (fileid == null || fileid.isEmpty()) {
            cropDefaultPreview();
        } else {
            for (String path : fileid) {
                // Paths whose files no longer exist are skipped, so adapter indices can be lower
                // than in the saved list.
                if (new File(path).exists()) {
                    PhotoItem item = new PhotoItem();
                    item.path = path;
                    photoAdapter.addData(item);
                }
            }
            int savePos = PhotoPathStore.getSelectedIndex();
            // The saved index is applied only when it falls inside the loaded list.
            if (savePos >= 0 && savePos < photoAdapter.getData().size()) {
                photoAdapter.setSelectedPosition(savePos);
            }
            updateWatchFaceCount();
            // With no valid selection the first photo is previewed, if any.
            PhotoItem photoItem = photoAdapter.getItem(Math.max(photoAdapter.selectedPosition, 0));
            if (photoItem != null) {
                showPreviewImage(photoItem.path);
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addPhoto(String mCurrentPhotoPath) {
        PhotoItem item = new PhotoItem();
        item.path = mCurrentPhotoPath;
        Log.e("imagePath", mCurrentPhotoPath);
        // New photos go to the front of the list.
        photoAdapter.addData(0, item);
        photoAdapter.notifyDataSetChanged();
        // The selection is raised to at least 0, so the first photo becomes selected when none
        // was.
        photoAdapter.selectedPosition = Math.max(photoAdapter.selectedPosition, 0);
        PhotoItem photoItem = photoAdapter.getItem(photoAdapter.selectedPosition);
        if (photoItem != null) {
            showPreviewImage(photoItem.path);
        }

        // The add button hides once exactly ten photos are in the list.
        if (photoAdapter.getData().size() == 10) {
            binding.ivAddWatchFace.setVisibility(View.GONE);
        }
    }
}
