/*
 * Contract for drawing an image file into an ImageView, optionally at a given size, and for
 * dropping cached copies; every implementation is Serializable.
 */
package com.caltenex.band.my.device.watchfacenew.photo.utils.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface PhotoLoader extends Serializable {
    void showImage(Activity activity, String path, ImageView imageView, int width, int height);

    void showImage(Activity activity, String path,ImageView imageView);

    /**
     * clear memory cache
     */
    void clearMemoryCache();

    void invalidate(String path);
}
