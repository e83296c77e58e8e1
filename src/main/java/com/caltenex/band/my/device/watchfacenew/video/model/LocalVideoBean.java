/*
 * Plain data holder for one local video entry, or for the add-entry placeholder when isAddBtn is
 * set.
 */
package com.caltenex.band.my.device.watchfacenew.video.model;

public class LocalVideoBean {
    public int id;
    public String filePath;
    public String title;
    public int duration;
    public int size;

    public boolean isAddBtn;

    public LocalVideoBean() {
    }

    public LocalVideoBean(boolean isAddBtn) {
        this.isAddBtn = isAddBtn;
    }
}
