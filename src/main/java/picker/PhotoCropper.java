package picker;

import android.content.Context;

import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoFolder;
import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoItem;
import com.caltenex.band.my.device.watchfacenew.photo.utils.loader.PhotoLoader;
import com.caltenex.band.my.device.watchfacenew.photo.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cache.CacheFiles;

/**
 * The photo picking of a custom watch face, from selection to crop: the photos chosen (up to the
 * select limit), the crops made of them, where crops are cached, the crop frame's size and style,
 * and the band's free space in kB. One instance for the app.
 */
public final class PhotoCropper {

    private static final PhotoCropper INSTANCE = new PhotoCropper();

    private final ArrayList<PhotoItem> selectedImages = new ArrayList<>();

    private final ArrayList<PhotoItem> croppedImages = new ArrayList<>();

    private final List<OnImageSelectedListener> imageSelectedListeners = new ArrayList<>();

    private ArrayList<PhotoFolder> folders = new ArrayList<>();

    private PhotoLoader imageLoader;

    private File cropCacheFolder;

    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    private int selectLimit = 10;

    private int focusWidth = 466;

    private int focusHeight = 466;

    private int freeSpace;

    private int totalSize;

    private boolean showCamera;

    private boolean crop = true;

    private boolean saveRectangle;

    public interface OnImageSelectedListener {
        void onImageSelected(int position, PhotoItem item, boolean isAdd);
    }

    private PhotoCropper() {
    }

    public static PhotoCropper getInstance() {
        return INSTANCE;
    }

    /** Starts a new pick: nothing selected or cropped, no listeners. */
    public void reset() {
        selectedImages.clear();
        croppedImages.clear();
        imageSelectedListeners.clear();
    }

    public void addOnImageSelectedListener(OnImageSelectedListener listener) {
        imageSelectedListeners.add(listener);
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener listener) {
        imageSelectedListeners.remove(listener);
    }

    public void setItemSelected(int position, PhotoItem item, boolean isAdd) {
        if (isAdd) {
            selectedImages.add(item);
        } else {
            for (int i = selectedImages.size() - 1; i >= 0; i--) {
                if (selectedImages.get(i).path.equals(item.path)) selectedImages.remove(i);
            }
        }
        for (OnImageSelectedListener listener : imageSelectedListeners) {
            listener.onImageSelected(position, item, isAdd);
        }
    }

    public ArrayList<PhotoItem> getSelectedImages() {
        return selectedImages;
    }

    public ArrayList<PhotoItem> getCroppedImages() {
        return croppedImages;
    }

    public void setFolders(ArrayList<PhotoFolder> folders) {
        this.folders = folders;
    }

    public PhotoLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(PhotoLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setCropCacheFolder(File cropCacheFolder) {
        this.cropCacheFolder = cropCacheFolder;
    }

    /** The crop cache, by default "cropTemp" in the app's cache; made when missing. */
    public File getCropCacheFolder(Context context) {
        if (cropCacheFolder == null) cropCacheFolder = new File(context.getCacheDir(), "cropTemp");
        cropCacheFolder.mkdirs();
        return cropCacheFolder;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setCropEnabled(boolean crop) {
        this.crop = crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getFreeSpace() {
        return freeSpace;
    }

    /** The band's free space in kB, all of it still available. */
    public void setFreeSpace(int freeSpace) {
        this.totalSize = freeSpace;
        this.freeSpace = freeSpace;
    }

    public int getTotalSize() {
        return totalSize;
    }

    /** What is left of the free space for new photos. */
    public void setAvailableSize(int availableSize) {
        this.freeSpace = availableSize;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.selectLimit = maxSelectCount;
    }

    public void setCropStyle(CropImageView.Style style) {
        this.style = style;
    }

    /** The crops of the last pick, which the watch-face screen takes. */
    public ArrayList<PhotoItem> getSelectedPhotos() {
        return croppedImages;
    }

    /** Where the watch-face photos and the preset crops are kept; ends with a separator. */
    public String getCropFolder(Context context) {
        return CacheFiles.getPhotoDir();
    }

    /** A screen that listened lets go. */
    public void release() {
        imageSelectedListeners.clear();
    }
}
