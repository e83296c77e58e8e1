/*
 * Part of the band stand-in (the band's SDK is not served here): the size of the watch screen in
 * pixels and the radius of its corners.
 */
package com.caltenex.ble.conn.bean;

public class CRPWatchFaceScreenInfo {

    private final int width;

    private final int height;

    private final int cornerRadius;

    public CRPWatchFaceScreenInfo(int width, int height, int cornerRadius) {
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }
}
