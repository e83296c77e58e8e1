package callback;

import java.util.List;

/**
 * What PhotoListManager tells the style face's screen.
 */
public interface PhotoUploadCallback {

    void onPhotoPathsLoaded(List<String> photoPaths);

    void onUploadStarted();

    void onUploadProgress(int progress);

    void onUploadStateChanged(int errorCode);

    void onDeviceDisconnected();

    void onUploadFailed(int status, List<String> failedFiles);

    void onUploadCancelled();

    /** The photos are on the band. */
    void onPhotosReady();

    /** The preview is on the band. */
    void onUploadComplete();
}
