/*
 * Part of the band stand-in (the band's SDK is not served here): the kinds of watch face.
 */
package com.caltenex.ble.conn.type;

public enum CRPWatchFaceType {
    PHOTO_WATCH_FACE
}
