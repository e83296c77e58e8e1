/*
 * Drives the running screens under Robolectric, with map_type set in AppSettings to choose which
 * screen BaseMapRunActivity.newIntent opens. Fake GPS fixes go either through the shadow
 * LocationManager or straight into a screen's location callback, and the main looper clock is
 * advanced so timers run. Band.get() carries the connection flag and the steps, calories and heart
 * rate the screens show. The tests check view texts and visibility, the pause and finish flow, the
 * saved distance, and that bad fixes are dropped.
 */
package com.caltenex.band.my.view.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.caltenex.band.dafit.R;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import store.AppSettings;
import stub.band.Band;

@RunWith(RobolectricTestRunner.class)
public class MapRunActivityTest {

    private Application app;

    @Before
    public void grantLocation() {
        // Each test starts with fine location granted and the band disconnected, so a band
        // connected in one test does not show steps in the next.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Band.get().setConnected(false);
    }

    /** At 47 degrees north 0.009 degrees of latitude are 1000.8 m. */
    private static Location fix(double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(8.5);
        location.setAccuracy(5);
        // 2.78 m/s gives 1000 / 2.78 = 359.7 s per km, which the tests expect shown as a pace of
        // 5'59".
        location.setSpeed(2.78f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private Activity open(int mapType) throws Exception {
        // newIntent picks the screen class from this setting, so the setting is stored before the
        // intent is made; the tests use 0, 1 and 3.
        AppSettings.getInstance().putInt("map_type", mapType);
        // This plain activity serves only as the context for newIntent.
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        Intent intent = BaseMapRunActivity.newIntent(screen);
        // Loads the class named in the intent's component, so the screen is built as whichever
        // subclass newIntent chose, with the intent attached.
        Activity run = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Runs work posted during start-up before the caller inspects any views.
        ShadowLooper.idleMainLooper();
        return run;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fixes come no more often than the clients ask: every 2 s. */
    private void simulateGps(double latitude) {
        // The 2 s advance before each fix keeps consecutive fixes an interval apart; the idle
        // after it delivers the callbacks queued on the main looper.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix(latitude));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newIntentOpensTheScreenOfTheMapType() throws Exception {
        // map_type 1 gives the AMap screen, 3 the Huawei one and 0 the Google one, each showing
        // its own map view.
        Activity amap = open(1);
        assertTrue(amap instanceof AMapRunActivity);
        assertEquals(View.VISIBLE, amap.findViewById(R.id.amap_view).getVisibility());
        Activity huawei = open(3);
        assertTrue(huawei instanceof HuaweiMapRunActivity);
        assertEquals(View.VISIBLE, huawei.findViewById(R.id.huawei_map_view).getVisibility());
        Band band = Band.get();
        band.setConnected(true);
        band.setSteps(1000);
        band.setCalories(40);
        Activity google = open(0);
        assertTrue(google instanceof GoogleMapRunActivity);
        assertEquals(View.VISIBLE, google.findViewById(R.id.google_map_view).getVisibility());
        // Steps and calories only with a band connected, counted from the run's start.
        assertEquals(View.VISIBLE, google.findViewById(R.id.ll_running_steps).getVisibility());
        // open(1) builds a fresh AMap screen after the band connected, so it shows calories too;
        // the Huawei screen opened before the band connected keeps steps hidden.
        assertEquals(View.VISIBLE, open(1).findViewById(R.id.ll_running_calorie).getVisibility());
        assertEquals(View.GONE, huawei.findViewById(R.id.ll_running_steps).getVisibility());
        band.setSteps(1150);
        band.setCalories(52.5f);
        band.setHeartRate(128);
        // One second lets the screen refresh. Steps read 1150 - 1000 = 150 and calories 52.5 - 40
        // = 12.5, while the heart rate shows as given, 128.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("150", text(google, R.id.tv_runing_step));
        assertEquals("12.5", text(google, R.id.tv_runing_calories));
        assertEquals("128", text(google, R.id.tv_runing_heart));
    }

    @Test
    public void runShowsItsValuesAndHoldToPauseThenFinishSavesAndShowsIt() throws Exception {
        Activity run = open(0);
        // No fix has arrived yet, so GPS reads off; the band is disconnected, so steps stay
        // hidden.
        assertEquals("GPS off", text(run, R.id.tv_runing_gps_state));
        assertEquals(View.GONE, run.findViewById(R.id.ll_running_steps).getVisibility());
        // Reads the screen's private locationCallback by reflection so fixes can be fed straight
        // into it.
        Field field = GoogleMapRunActivity.class.getDeclaredField("locationCallback");
        field.setAccessible(true);
        LocationCallback locationClient = (LocationCallback) field.get(run);
        locationClient.onLocationResult(LocationResult.create(Collections.singletonList(fix(47.0))));
        // The two fixes are 0.009 degrees of latitude apart, which is 1000.8 m, shown as 1.00 km.
        locationClient.onLocationResult(LocationResult.create(Collections.singletonList(fix(47.009))));
        // 360.5 s of looper time passes six minutes, so the minute field reads 06.
        ShadowLooper.idleMainLooper(360500, TimeUnit.MILLISECONDS);

        assertEquals("GPS normal", text(run, R.id.tv_runing_gps_state));
        assertEquals("1.00", text(run, R.id.tv_runing_map_distance));
        assertEquals("5'59\"", text(run, R.id.tv_runing_speed));
        assertEquals("06", text(run, R.id.tv_runing_minute));

        View pause = run.findViewById(R.id.iv_runing_pause);
        // Only ACTION_DOWN is sent and no ACTION_UP, so the press stays held until the pause
        // options appear.
        pause.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View options = run.findViewById(R.id.ll_runing_option);
        // Polls with real 5 ms sleeps plus looper idles, up to 1000 times (about 5 s), and stops
        // as soon as the options show.
        for (int i = 0; i < 1000 && options.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, options.getVisibility());
        run.findViewById(R.id.tv_runing_finish).performClick();
        ShadowLooper.idleMainLooper();

        // 1000.8 m is stored as 1000 and the 360.5 s run is shown as 00:06:00, so both drop the
        // fraction.
        assertEquals(1000, AppSettings.getInstance().getInt("run_distance", 0));
        assertEquals("Run saved: 1.00 km in 00:06:00", ShadowToast.getTextOfLatestToast());
        assertTrue(run.isFinishing());
    }

    @Test
    public void panelsToggleAndBackPausesThenStops() throws Exception {
        Activity run = open(0);
        // The map tab hides the normal panel, and the ordinary tab shows it again.
        run.findViewById(R.id.ll_runing_map).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, run.findViewById(R.id.rl_run_normal).getVisibility());
        run.findViewById(R.id.ll_runing_ordinary).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, run.findViewById(R.id.rl_run_normal).getVisibility());

        // The first back press pauses and shows the options with the screen still open; the second
        // one finishes it.
        run.onBackPressed();
        assertEquals(View.VISIBLE, run.findViewById(R.id.ll_runing_option).getVisibility());
        assertTrue(!run.isFinishing());
        run.onBackPressed();
        assertTrue(run.isFinishing());
    }

    @Test
    public void eachScreenTakesGpsFixesAndDropsNullAndFailedOnes() throws Exception {
        AMapRunActivity amap = (AMapRunActivity) open(1);
        simulateGps(47.0);
        // The error-12 fix and the null fix must both be dropped, or the fix at latitude 48.0
        // would add about 111 km to the distance.
        amap.onLocationChanged(new AMapLocation(fix(48.0), 12, "GPS is off"));
        amap.onLocationChanged(null);
        simulateGps(47.009);
        assertEquals("1.00", text(amap, R.id.tv_runing_distance));

        HuaweiMapRunActivity huawei = (HuaweiMapRunActivity) open(3);
        simulateGps(47.0);
        // A callback built apart from the screen's own client still reaches the screen; its result
        // with a null list must add nothing, leaving 1.00 km and 5'59".
        new HuaweiMapRunActivity.RunLocationCallback(huawei).onLocationResult(
                new com.huawei.hms.location.LocationResult(null));
        simulateGps(47.009);
        assertEquals("1.00", text(huawei, R.id.tv_runing_distance));
        assertEquals("5'59\"", text(huawei, R.id.tv_runing_speed));
    }

    @Test
    public void fixesAfterTheMapDeactivatesTheSourceAreStillRecorded() throws Exception {
        AMapRunActivity amap = (AMapRunActivity) open(1);
        // The source is deactivated before locating restarts, and the fixes after it must still
        // count toward the distance.
        amap.deactivate();
        amap.restartLocating();
        simulateGps(47.0);
        simulateGps(47.009);
        assertEquals("1.00", text(amap, R.id.tv_runing_distance));
        // Nothing is asserted after these calls, so they only have to run without throwing.
        amap.deactivate();
        amap.stopLocating();

        GoogleMapRunActivity google = (GoogleMapRunActivity) open(0);
        google.deactivate();
        // A fix fed after deactivate and a retry still sets the GPS state to normal once 2 s of
        // looper time pass.
        google.onLocationRetry();
        Field field = GoogleMapRunActivity.class.getDeclaredField("locationCallback");
        field.setAccessible(true);
        ((LocationCallback) field.get(google)).onLocationResult(
                LocationResult.create(Collections.singletonList(fix(47.0))));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("GPS normal", text(google, R.id.tv_runing_gps_state));
    }
}
