/*
 * Scans the device's external image store through an AndroidX Loader and turns the rows into
 * PhotoItem objects grouped into PhotoFolder objects by parent directory. The constructor starts
 * the query at once; the loader calls onCreateLoader to build the query and onLoadFinished with
 * the cursor, which processCursor walks. Each usable image is reported through
 * ScanListener.onImageScanned as it is read. Then the folder list goes to PhotoCropper and the
 * full image list to onImagesLoaded. The same folders list is reused and rebuilt on each delivered
 * cursor.
 */
package com.caltenex.band.my.device.watchfacenew.photo.utils;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoFolder;
import com.caltenex.band.my.device.watchfacenew.photo.bean.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import picker.PhotoCropper;

public class PhotoDataSource implements LoaderManager.LoaderCallbacks<Cursor> {

    private final FragmentActivity activity;
    /**
     * Column order matters because the query code reads these by index: index 1 is the file path
     * and index 6 is the date added, used for sorting.
     */
    private final String[] projection = new String[]{
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED
    };

    /**
     * Cleared and refilled each time a cursor is delivered.
     */
    private final ArrayList<PhotoFolder> folders = new ArrayList<>();

    private final ScanListener listener;

    public PhotoDataSource(FragmentActivity activity, String path, ScanListener listener) {
        this.activity = activity;
        this.listener = listener;
        startLoader(activity, path);
    }


    /**
     * A null argument restarts loader 0, which reads all images and discards any earlier result.
     * Otherwise loader 1 filters by path, and initLoader keeps an existing loader with that id
     * together with its earlier arguments and last result.
     */
    public void startLoader(FragmentActivity activity, String colName) {
        LoaderManager loadManager = activity.getSupportLoaderManager();
        if (colName == null) {
            loadManager.restartLoader(0, null, this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("path", colName);
            loadManager.initLoader(1, bundle, this);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int type, Bundle args) {
        Log.e("onCreateLoader", Thread.currentThread().getName());
        CursorLoader cursorLoader = null;
        // Newest images come first, so the first image seen for a folder, which becomes its cover,
        // is its most recently added one.
        String sortOrder = projection[6] + " DESC";

        if (type == 0) {
            cursorLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    sortOrder
            );
        }

        if (type == 1) {
            // 路径作为查询参数传入，避免拼接到 SQL 中
            String selection = projection[1] + " like ?";
            // Matches any path containing the text, so "DCIM" selects
            // /storage/emulated/0/DCIM/Camera/a.jpg along with any other path that contains DCIM.
            String[] selectionArgs = new String[]{"%" + args.getString("path") + "%"};
            cursorLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
            );
        }

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        Log.e("onLoadFinished", Thread.currentThread().getName());
        // Rows are read here on the main thread: the loader owns the cursor and closes it when it
        // delivers the next one, so no other thread may still be reading it.
        processCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }

    private void processCursor(Cursor data) {
        // A cursor already closed by the loader is skipped without notifying the listener.
        if (data.isClosed()) return;
        // A cursor delivered again is read again from its start.
        data.moveToPosition(-1);
        ArrayList<PhotoItem> photoItems = new ArrayList<>();

        folders.clear();

        while (data.moveToNext()) {
            String fileName = data.getString(data.getColumnIndexOrThrow(projection[0]));
            String filePath = data.getString(data.getColumnIndexOrThrow(projection[1]));
            long fileSize = data.getLong(data.getColumnIndexOrThrow(projection[2]));
            int photoWidth = data.getInt(data.getColumnIndexOrThrow(projection[3]));
            int photoHeight = data.getInt(data.getColumnIndexOrThrow(projection[4]));
            String type = data.getString(data.getColumnIndexOrThrow(projection[5]));

            // Rows with a size of zero or less, and rows whose file no longer exists, are dropped
            // before any callback.
            if (fileSize <= 0) continue;

            PhotoItem photoItem = new PhotoItem();
            photoItem.name = fileName;
            photoItem.path = filePath;
            photoItem.size = fileSize;
            photoItem.width = photoWidth;
            photoItem.height = photoHeight;
            photoItem.mimeType = type;

            File file = new File(filePath);
            if (!file.exists()) continue;
            photoItems.add(photoItem);
            listener.onImageScanned(photoItem);

            File parentFile = file.getParentFile();
            PhotoFolder folder = new PhotoFolder();
            // A file with no parent directory is still listed in photoItems but joins no folder.
            if (parentFile != null) {
                folder.name = parentFile.getName();
                folder.path = parentFile.getAbsolutePath();

                // The lookup uses PhotoFolder.equals, which compares paths only; the first image
                // seen for a directory becomes its cover.
                if (!folders.contains(folder)) {
                    ArrayList<PhotoItem> images = new ArrayList<>();
                    images.add(photoItem);
                    folder.cover = photoItem;
                    folder.images = images;
                    folders.add(folder);
                } else {
                    //取出已经存在的当前文件夹的对象
                    PhotoFolder photoFolder = folders.get(folders.indexOf(folder));
                    photoFolder.images.add(photoItem);
                }
            }
        }

        // PhotoCropper receives the folders before the listener is told the scan has ended.
        PhotoCropper.getInstance().setFolders(folders);

        listener.onImagesLoaded(photoItems);
    }

    public interface ScanListener {
        void onImageScanned(PhotoItem photoItem);
        void onImagesLoaded(List<PhotoItem> photoItems);
    }
}
