package cache;

import java.io.File;

import util.AppContextHolder;

/**
 * The app's folders for watch-face photos: the photos on the band (by name) and the crop cache.
 */
public final class CacheFiles {

    private CacheFiles() {
    }

    /** Ends with a separator, so that a file name can follow it. */
    public static String getPhotoDir() {
        return folder("watch_face_photo") + File.separator;
    }

    public static String getCropCachePath() {
        return folder("watch_face_crop");
    }

    private static String folder(String name) {
        File folder = new File(AppContextHolder.getAppContext().getCacheDir(), name);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
