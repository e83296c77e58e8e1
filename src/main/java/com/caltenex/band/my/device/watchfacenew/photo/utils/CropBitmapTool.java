package com.caltenex.band.my.device.watchfacenew.photo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Crops a photo to a watch screen: the middle of the photo with the screen's proportions, scaled
 * to the screen's size, corners rounded to the screen's radius, saved as name.png (a photo's crop
 * under a name of its own, apart from the presets' "0" ... "4"). The listener hears of each file
 * on the main thread.
 */
public class CropBitmapTool {

    public interface OnBitmapSaveCompleteListener {
        void onPresetFileReady(File file);

        void onUploadFileError(File file);
    }

    public volatile boolean isSaving;

    private OnBitmapSaveCompleteListener listener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.listener = listener;
    }

    /** The view and frame sizes of the crop screen; the crop takes the middle of the photo. */
    public void setCropSize(int viewWidth, int viewHeight, int focusWidth, int focusHeight) {
    }

    public void setSize(int viewWidth, int viewHeight, int focusWidth, int focusHeight) {
        setCropSize(viewWidth, viewHeight, focusWidth, focusHeight);
    }

    /** The photo behind a content Uri, or null when it cannot be read. */
    public Bitmap decodeBitmap(Context context, Uri uri) {
        if (uri == null) return null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void saveBitmap(Context context, int index, Bitmap bitmap, File folder, int width, int height,
                           boolean saveRectangle) {
        save("crop_" + UUID.randomUUID(), bitmap, folder, width, height, 0);
    }

    public void saveCropped(Context context, String name, Bitmap bitmap, String folder, int width, int height,
                            int cornerRadius) {
        save(name, bitmap, new File(folder), width, height, cornerRadius);
    }

    private void save(String name, Bitmap source, File folder, int width, int height, int cornerRadius) {
        isSaving = true;
        final File file = new File(folder, name + ".png");
        boolean saved = false;
        if (source != null) {
            float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
            float left = (width - source.getWidth() * scale) / 2;
            float top = (height - source.getHeight() * scale) / 2;
            Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cropped);
            if (cornerRadius > 0) {
                Path corners = new Path();
                corners.addRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, Path.Direction.CW);
                canvas.clipPath(corners);
            }
            canvas.drawBitmap(source, null, new RectF(left, top, left + source.getWidth() * scale,
                    top + source.getHeight() * scale), new Paint(Paint.FILTER_BITMAP_FLAG));
            folder.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                saved = cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                saved = false;
            }
        }
        isSaving = false;
        final boolean ok = saved;
        mainHandler.post(() -> {
            if (listener == null) return;
            if (ok) {
                listener.onPresetFileReady(file);
            } else {
                listener.onUploadFileError(file);
            }
        });
    }
}
