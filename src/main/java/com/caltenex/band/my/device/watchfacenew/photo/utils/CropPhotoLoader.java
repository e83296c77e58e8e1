/*
 * Loads image files into ImageViews through Picasso. The sized overload first turns the file path
 * into a media-store content Uri with getImageUri and loads that Uri. The plain overload and
 * invalidate both work on the File directly, so they share Picasso's cache key for that file.
 */
package com.caltenex.band.my.device.watchfacenew.photo.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.caltenex.band.my.device.watchfacenew.photo.utils.loader.PhotoLoader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 基于 Picasso 的图片加载器
 */
public class CropPhotoLoader implements PhotoLoader {
    @Override
    public void showImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Uri uri = getImageUri(activity, path);
        // Zero by zero means natural size; any other pair, say 300 by 300, is resized and
        // center-cropped to fill exactly 300 by 300.
        if (width == 0 && height == 0){
            Picasso.get().load(uri).into(imageView);
        }else {
            Picasso.get().load(uri).resize(width, height).centerCrop().into(imageView);
        }
    }

    @Override
    public void showImage(Activity activity, String path, ImageView imageView) {
        File file = new File(path);
        Picasso.get().load(file).into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void invalidate(String path) {
        File file = new File(path);
        Picasso.get().invalidate(file);
    }

    public static Uri getImageUri(Context context, String path) {
        Uri uri;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            uri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // With no row for this path, a new media-store row pointing at the file is inserted
            // and the Uri returned by the insert is used.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // The cursor is closed on both branches, after the id has been read.
        if (cursor != null) {
            cursor.close();
        }

        return uri;
    }

}
