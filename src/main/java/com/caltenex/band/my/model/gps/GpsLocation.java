package com.caltenex.band.my.model.gps;

/**
 * One location fix of a GPS training: position in degrees, accuracy and altitude in metres, speed
 * in metres per second. gps tells whether the fix came from the phone's location provider.
 */
public class GpsLocation {

    private final boolean gps;

    private float accuracy;

    private double latitude;

    private double longitude;

    private float speed;

    private double altitude;

    public GpsLocation(boolean gps) {
        this.gps = gps;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
