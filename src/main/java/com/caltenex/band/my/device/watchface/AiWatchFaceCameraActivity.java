/*
 * Starts the system image-capture app once and, on its result, saves the returned bitmap as a PNG
 * in the crop cache folder and returns that file's Uri. Any other outcome leaves the result
 * cancelled, and the activity finishes in every case.
 */
package com.caltenex.band.my.device.watchface;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cache.CacheFiles;

/**
 * Takes a photo with the camera app and hands it back as the result's data, a file Uri; as far
 * as the watch-face screens call it.
 */
public class AiWatchFaceCameraActivity extends AppCompatActivity {

    private static final int REQUEST_CAPTURE = 1;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AiWatchFaceCameraActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches only on first creation; after a recreation the capture is already running and
        // its result still arrives.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no output Uri in the request, the capture app returns only a small bitmap under the
        // "data" extra.
        Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        // Otherwise no result is set, which leaves RESULT_CANCELED.
        if (resultCode == RESULT_OK && photo != null) {
            // Names each capture by the time it is saved.
            File file = new File(CacheFiles.getCropCachePath(), "camera_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
