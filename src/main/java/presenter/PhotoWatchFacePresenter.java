/*
 * Photos go out as a chain: uploadPhotos checks the connection, then sendPhoto sends one file and,
 * from that transfer's onComplete, calls itself with the next index until the list ends, so only
 * one transfer runs at a time. The face key, GALLERY unless given, picks which names
 * PhotoPathStore reads and writes and prefixes the preview's file name. Once a chain has started
 * the view is optional: transfer callbacks check it, so detachView stops the reports but not the
 * sending.
 */
package presenter;

import android.graphics.Bitmap;

import com.caltenex.ble.conn.bean.CRPWatchFaceScreenInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import cache.CacheFiles;
import connection.BandConnectionManager;
import contract.PhotoWatchFaceView;
import manager.WatchFaceManager;
import stub.band.Band;
import store.PhotoPathStore;
import watchface.WatchFaceConfig;

/**
 * Puts a custom photo watch face (the gallery face, or the face given) on the band: sends its
 * photos one after the other with the progress over all of them, keeps a copy of each sent photo
 * under its name in the photo folder, and sends the preview of the selected photo. It reads the
 * face's saved photos for the screen and tells it the band's screen shape.
 */
public class PhotoWatchFacePresenter {

    /**
     * Key prefix in PhotoPathStore and in the preview name, such as "style_preview.png".
     */
    private final String face;

    private PhotoWatchFaceView view;

    public PhotoWatchFacePresenter() {
        this(PhotoPathStore.GALLERY);
    }

    public PhotoWatchFacePresenter(String face) {
        this.face = face;
    }

    public void setView(PhotoWatchFaceView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void queryWatchFace() {
        CRPWatchFaceScreenInfo screen = WatchFaceConfig.getScreenInfo();
        // Round when twice the corner radius reaches the width: width 466 with radius 233 gives
        // 466 ≥ 466, round; radius 40 is rectangular, as is a missing screen info.
        if (screen != null && screen.getCornerRadius() * 2 >= screen.getWidth()) {
            view.onCircleSelected();
        } else {
            view.onRectangleSelected(0);
        }
        // Only names whose PNG still exists in the photo folder come back, so the list can be
        // shorter than the saved names.
        view.onPhotoPathsResult(PhotoPathStore.getPhotoPaths(face));
    }

    /** Whether the band has these photos; in this order when ordered. */
    public boolean isSynced(List<File> files, boolean ordered) {
        List<String> names = namesOf(files);
        List<String> synced = PhotoPathStore.getNames(face, "uploaded_names");
        // Names drop the extension, so "a.png" matches a saved "a"; unordered, equal size plus
        // containment counts as a match.
        return ordered ? names.equals(synced) : names.size() == synced.size() && synced.containsAll(names);
    }

    /** The names of the photos now on the band. */
    public void updatePhotoNames(List<String> photoNames) {
        // Overwrites the list isSynced compares against; the caller decides when the band holds
        // these photos.
        PhotoPathStore.saveNames(face, "uploaded_names", photoNames);
    }

    public void setDisplayMode(int displayMode) {
        WatchFaceManager.getInstance().setDisplayMode(displayMode);
    }

    public void uploadPhotos(List<File> files, int selectedIndex, boolean defaultStyle) {
        if (BandConnectionManager.getInstance().isDisconnected()) {
            // Nothing is sent while disconnected, and onUploadStart is not called.
            view.showDisconnected();
            return;
        }
        view.onUploadStart();
        // An empty list goes straight to completion with no transfer.
        sendPhoto(files, 0);
    }

    private void sendPhoto(final List<File> files, final int index) {
        // Reached only from the last file's onComplete, so copies are kept only when every file
        // was sent.
        if (index == files.size()) {
            keepSentPhotos(files);
            if (view != null) view.onSetComplete();
            return;
        }
        final File file = files.get(index);
        try {
            WatchFaceManager.getInstance().sendFile(file, new Band.TransferListener() {
                @Override
                public void onProgress(int percent) {
                    // Progress over the whole list: with 3 files, the second (index 1) at 50%
                    // gives (100 + 50) / 3 = 50.
                    if (view != null) view.onUploadProgress((index * 100 + percent) / files.size());
                }

                @Override
                public void onComplete() {
                    // The next file starts only when this one completed, so transfers never
                    // overlap.
                    sendPhoto(files, index + 1);
                }

                @Override
                public void onError(int error) {
                    // The failing file and every one after it count as not sent, and the chain
                    // stops.
                    failed(error, files.subList(index, files.size()));
                }
            });
        } catch (IOException e) {
            if (view != null) view.onUploadFileError(file);
            // An unreadable file stops the chain too, reporting the same remaining files.
            failed(0, files.subList(index, files.size()));
        }
    }

    private void failed(int error, List<File> notSent) {
        if (view == null) return;
        // A disconnect gets its own notice besides the failure count.
        if (error == Band.ERROR_DISCONNECTED) {
            view.showDisconnected();
        }
        view.onUploadError(notSent.size(), namesOf(notSent));
    }

    private void keepSentPhotos(List<File> files) {
        for (File file : files) {
            // Kept under the same file name in the photo folder, where getPhotoPaths looks for the
            // name plus ".png".
            File kept = new File(CacheFiles.getPhotoDir(), file.getName());
            try {
                // File.equals compares paths, so a file already in the photo folder is not copied
                // onto itself; REPLACE_EXISTING overwrites an older photo of the same name.
                if (!kept.equals(file)) Files.copy(file.toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                // A failed copy is reported for that file only; the loop goes on and onSetComplete
                // still follows.
                if (view != null) view.onUploadFileError(file);
            }
        }
    }

    /** Sends the selected photo as the face's preview. */
    public void uploadPreview(int selectedIndex, Bitmap bitmap, boolean defaultStyle) {
        if (bitmap == null) {
            // A missing bitmap reports a file error with no file, and nothing is sent.
            view.onUploadFileError(null);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        WatchFaceManager.getInstance().sendFile(face + "_preview.png", out.toByteArray(), new Band.TransferListener() {
            @Override
            public void onProgress(int percent) {
                // Here progress covers the preview alone, 0 to 100, not a share of a batch.
                if (view != null) view.onUploadProgress(percent);
            }

            @Override
            public void onComplete() {
                if (view != null) view.onUploadSuccess();
            }

            @Override
            public void onError(int error) {
                // An empty list, so a failed preview shows as zero files failed.
                failed(error, new ArrayList<>());
            }
        });
    }

    private static List<String> namesOf(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File file : files) {
            String name = file.getName();
            // Cuts at the last dot: "a.b.png" becomes "a.b"; a name without a dot stays whole.
            names.add(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        }
        return names;
    }
}
