/*
 * Describes one image from the device media store: file name, absolute path, byte size, pixel
 * dimensions and MIME type, plus per-image editing and selection state.
 */
package com.caltenex.band.my.device.watchfacenew.photo.bean;

import android.graphics.Matrix;

import java.io.Serializable;

/**
 * 图片信息
 */
public class PhotoItem implements Serializable {

    public String name;
    public String path;

    /**
     * 切图的路径
     */
    public String cropPath;
    public long size;
    public int width;
    public int height;
    /**
     * The media scan does not fill selection, crop matrix or the add-photo marker, so they start
     * at false or null.
     */
    public boolean isCheck = false;
    public String mimeType;
    public Matrix matrix;
    public boolean isAddPhoto = false;

    @Override
    public String toString() {
        return "PhotoItem{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", cropPath='" + cropPath + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", height=" + height +
                ", isCheck=" + isCheck +
                ", mimeType='" + mimeType + '\'' +
                ", matrix=" + matrix +
                ", isAddPhoto=" + isAddPhoto +
                '}';
    }
}
