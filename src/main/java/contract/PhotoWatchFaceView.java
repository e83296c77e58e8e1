package contract;

import java.io.File;
import java.util.List;

/**
 * What PhotoWatchFacePresenter tells its screen.
 */
public interface PhotoWatchFaceView {

    void onPhotoPathsResult(List<String> photoPaths);

    void onRectangleSelected(int index);

    void onCircleSelected();

    void onUploadStart();

    void onUploadProgress(int progress);

    void onUploadFileError(File file);

    void onUploadError(int failed, List<String> failedFiles);

    void showDisconnected();

    /** The photos are on the band. */
    void onSetComplete();

    /** The preview is on the band. */
    void onUploadSuccess();
}
