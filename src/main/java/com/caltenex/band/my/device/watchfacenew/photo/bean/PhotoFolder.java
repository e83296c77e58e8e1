/*
 * Holds one image directory: its display name, absolute path, cover image and the images found in
 * it. Identity rests on the path alone, so a list lookup can find an existing folder from a
 * freshly built probe.
 */
package com.caltenex.band.my.device.watchfacenew.photo.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片文件夹信息
 */
public class PhotoFolder implements Serializable {
    public String name;
    public String path;
    public PhotoItem cover;
    public ArrayList<PhotoItem> images;

    /**
     * Folders with the same path are equal even when their names or images differ, and two null
     * paths also match; any other kind of object falls back to identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PhotoFolder) {
            String otherPath = ((PhotoFolder) o).path;
            return TextUtils.equals(this.path, otherPath);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "ImageFolder{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", cover=" + cover +
                ", images=" + images +
                '}';
    }
}
