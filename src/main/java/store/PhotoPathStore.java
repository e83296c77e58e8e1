package store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cache.CacheFiles;
import util.AppContextHolder;

/**
 * The photos of the custom watch faces, kept in the app settings per face (GALLERY or STYLE):
 * their names in order, the names the band has, and the selected photo's index (-1 for none). A
 * name is a file in CacheFiles' photo folder. The methods without a face are the style face's.
 */
public final class PhotoPathStore {

    public static final String GALLERY = "gallery";

    public static final String STYLE = "style";

    private PhotoPathStore() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences("watch_face_photos", Context.MODE_PRIVATE);
    }

    public static int getSelectedIndex(String face) {
        return prefs().getInt(face + "_selected_index", -1);
    }

    public static void saveSelectedIndex(String face, int index) {
        prefs().edit().putInt(face + "_selected_index", index).apply();
    }

    public static List<String> getNames(String face, String kind) {
        String names = prefs().getString(face + "_" + kind, "");
        return names.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names.split("/")));
    }

    public static void saveNames(String face, String kind, List<String> names) {
        prefs().edit().putString(face + "_" + kind, TextUtils.join("/", names)).apply();
    }

    /** The saved photos of the face that are on disk, in order. */
    public static List<String> getPhotoPaths(String face) {
        List<String> paths = new ArrayList<>();
        for (String name : getNames(face, "photo_names")) {
            File file = new File(CacheFiles.getPhotoDir(), name + ".png");
            if (file.exists()) paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    public static List<String> getGalleryPhotoPaths() {
        return getPhotoPaths(GALLERY);
    }

    public static List<String> getStylePhotoPaths() {
        return getPhotoPaths(STYLE);
    }

    public static int getSelectedIndex() {
        return getSelectedIndex(STYLE);
    }

    public static void saveSelectedIndex(int index) {
        saveSelectedIndex(STYLE, index);
    }

    public static void savePhotoNames(List<String> names) {
        saveNames(STYLE, "photo_names", names);
    }

    public static void saveUploadedNames(List<String> names) {
        saveNames(STYLE, "uploaded_names", names);
    }
}
