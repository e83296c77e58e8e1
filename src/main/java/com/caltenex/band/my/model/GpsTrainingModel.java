package com.caltenex.band.my.model;

/**
 * One sport of the GPS training list: its icon (a drawable resource id) and its name.
 */
public class GpsTrainingModel {

    private final int icon;

    private final String name;

    public GpsTrainingModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
