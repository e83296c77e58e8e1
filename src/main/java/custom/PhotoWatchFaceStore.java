/*
 * Static wrappers that fix PhotoPathStore's GALLERY slot and key names for the gallery face; it
 * keeps no state of its own.
 */
package custom;

import java.util.List;

import store.PhotoPathStore;

/**
 * The gallery face's photos in PhotoPathStore: names, names the band has, selected index.
 */
public final class PhotoWatchFaceStore {

    private PhotoWatchFaceStore() {
    }

    public static int getSelectedIndex() {
        return PhotoPathStore.getSelectedIndex(PhotoPathStore.GALLERY);
    }

    public static void saveSelectedIndex(int index) {
        PhotoPathStore.saveSelectedIndex(PhotoPathStore.GALLERY, index);
    }

    public static List<String> getPhotoNames() {
        // Reads the "photo_names" list; the names the band has go to the separate "uploaded_names"
        // key, which the shown methods only write.
        return PhotoPathStore.getNames(PhotoPathStore.GALLERY, "photo_names");
    }

    public static void savePhotoNames(List<String> names) {
        PhotoPathStore.saveNames(PhotoPathStore.GALLERY, "photo_names", names);
    }

    public static void saveSyncedPhotoNames(List<String> names) {
        PhotoPathStore.saveNames(PhotoPathStore.GALLERY, "uploaded_names", names);
    }
}
