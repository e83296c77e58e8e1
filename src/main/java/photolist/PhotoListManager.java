/*
 * Adapts PhotoWatchFacePresenter, bound to the style face, to the style screen's
 * PhotoUploadCallback: setCallback wraps the callback in a PhotoWatchFaceView, and each other
 * public method hands straight on to one presenter method. setCallback has to run before
 * loadSavedPhotos, cropPhotos or sendWatchFace, since those reach the view at once. After release,
 * a transfer under way still finishes, but its reports are dropped.
 */
package photolist;

import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

import callback.PhotoUploadCallback;
import contract.PhotoWatchFaceView;
import presenter.PhotoWatchFacePresenter;
import store.PhotoPathStore;

/**
 * The style face's photos on the band, through the same PhotoWatchFacePresenter as the gallery
 * face, under the names that the style screen calls.
 */
public class PhotoListManager {

    /**
     * The STYLE key keeps this face's photo names and synced names apart from the gallery face's
     * in PhotoPathStore.
     */
    private final PhotoWatchFacePresenter presenter = new PhotoWatchFacePresenter(PhotoPathStore.STYLE);

    public void setCallback(final PhotoUploadCallback callback) {
        // A new view replaces any earlier one, so only the latest callback hears events.
        presenter.setView(new PhotoWatchFaceView() {
            @Override
            public void onPhotoPathsResult(List<String> photoPaths) {
                callback.onPhotoPathsLoaded(photoPaths);
            }

            // Shape events are dropped here and in onCircleSelected; the style screen gets only
            // paths and upload events.
            @Override
            public void onRectangleSelected(int index) {
            }

            @Override
            public void onCircleSelected() {
            }

            @Override
            public void onUploadStart() {
                callback.onUploadStarted();
            }

            @Override
            public void onUploadProgress(int progress) {
                callback.onUploadProgress(progress);
            }

            @Override
            public void onUploadFileError(File file) {
                // Reported as state -1 without the file's name; a read failure is then followed by
                // onUploadFailed, a copy failure by onPhotosReady.
                callback.onUploadStateChanged(-1);
            }

            @Override
            public void onUploadError(int failed, List<String> failedFiles) {
                callback.onUploadFailed(failed, failedFiles);
            }

            @Override
            public void showDisconnected() {
                callback.onDeviceDisconnected();
            }

            @Override
            public void onSetComplete() {
                // onSetComplete comes only after every photo was sent and its copy kept, so this
                // marks the whole batch done.
                callback.onPhotosReady();
            }

            @Override
            public void onUploadSuccess() {
                // onUploadSuccess comes only from the preview transfer, so this follows
                // sendWatchFace, not cropPhotos.
                callback.onUploadComplete();
            }
        });
    }

    public void loadSavedPhotos() {
        presenter.queryWatchFace();
    }

    public boolean isSaved(List<File> files, boolean ordered) {
        // Compares the files' names, extension dropped, with the names saved by savePhotoNames;
        // ordered demands the same order, otherwise the same count and members.
        return presenter.isSynced(files, ordered);
    }

    public void cropPhotos(List<File> files, int selectedIndex, boolean defaultStyle) {
        // Sends the files to the band one at a time, with progress over the whole list.
        presenter.uploadPhotos(files, selectedIndex, defaultStyle);
    }

    public void sendWatchFace(int selectedIndex, Bitmap bitmap, boolean defaultStyle) {
        // The bitmap goes out as the PNG "style_preview.png"; a null bitmap reports a file error
        // at once.
        presenter.uploadPreview(selectedIndex, bitmap, defaultStyle);
    }

    public void savePhotoNames(List<String> names) {
        presenter.updatePhotoNames(names);
    }

    public void saveDisplayMode(int displayMode) {
        // Goes straight to the band setting "photo_display_mode"; nothing is kept on the phone.
        presenter.setDisplayMode(displayMode);
    }

    public void release() {
        presenter.detachView();
    }
}
