package com.caltenex.band.my.model.band.provider;

import com.caltenex.band.dafit.R;

/**
 * The band's preset photo watch faces, shown until the user's own photos replace them.
 */
public class BandPresetWatchFaceProvider {

    public static final int[] PRESET_WATCH_FACE_RESID = {
            R.drawable.img_preset_watch_face_0, R.drawable.img_preset_watch_face_1,
            R.drawable.img_preset_watch_face_2, R.drawable.img_preset_watch_face_3,
            R.drawable.img_preset_watch_face_4};

    private BandPresetWatchFaceProvider() {

    }
}
