/*
 * The app's Application: hands the app's context to the settings store, the database and the
 * metrics upload, installs the membership source behind MembershipAccess and starts the band
 * connection.
 */
package com.caltenex.band.my;

import android.app.Application;

import com.caltenex.band.my.health.metricsupload.MetricsUploadManager;
import com.caltenex.band.my.model.db.DaoManager;
import com.caltenex.band.my.profile.premium.provider.MembershipProvider;
import com.squareup.picasso.PicassoProvider;

import connection.BandConnectionManager;
import store.AppSettings;
import util.AppContextHolder;

public class BandApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.init(this);
        AppContextHolder.init(this);
        // The image loader's start-up provider, which this unmerged manifest does not declare.
        new PicassoProvider().attachInfo(this, null);
        DaoManager.getInstance().init(this);
        MetricsUploadManager.getInstance().init(this);
        MembershipProvider.getInstance(this);
        BandConnectionManager.getInstance();
    }
}
