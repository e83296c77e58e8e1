/*
 * The app's Application: hands the app's context to the settings store and the database.
 */
package com.caltenex.band.my;

import android.app.Application;

import com.caltenex.band.my.d.d.DaoManager;

import bc.c_2;

public class BandApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        c_2.init(this);
        DaoManager.getInstance().init(this);
    }
}
