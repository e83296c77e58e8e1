/*
 * Runs one GPS session on GoogleMapTrainingActivity with a distance goal of 2, with fine location
 * granted. The private locationCallback is read by reflection and fed fixes directly, and the main
 * looper's clock is advanced to let time pass. Two fixes after start give distance 1.00 over 6
 * minutes, a pace of 06'00" and 50% of the goal. Fixes sent while paused leave the distance
 * unchanged, and pressing end finishes the screen.
 */
package com.caltenex.band.my.health.training.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.widget.TextView;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.model.TrainingGoalType;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapTrainingActivityTest {

    /** At 47 degrees north 0.009 degrees of latitude are 1000.8 m. */
    private static Location fix(double latitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(8.5);
        location.setAccuracy(5);
        return location;
    }

    @Test
    public void fixesMoveDistanceAndPaceUntilPauseAndEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GoogleMapTrainingActivity activity = Robolectric.buildActivity(GoogleMapTrainingActivity.class,
                BaseMapTrainingActivity.getCallingIntent(app, GoogleMapTrainingActivity.class, "Running",
                        TrainingGoalType.DISTANCE, 2f)).setup().get();
        ShadowLooper.idleMainLooper();
        // Reflection reaches the private callback so fixes can be delivered without a location
        // provider.
        Field field = GoogleMapTrainingActivity.class.getDeclaredField("locationCallback");
        field.setAccessible(true);
        LocationCallback locationClient = (LocationCallback) field.get(activity);

        activity.findViewById(R.id.btn_training_start).performClick();
        // Four seconds pass after start before the fixes arrive.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The null in the batch must be skipped; the two fixes 0.009 degrees apart add 1000.8 m,
        // shown as 1.00.
        locationClient.onLocationResult(LocationResult.create(Arrays.asList(fix(47.0), null, fix(47.009))));
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);

        assertEquals("1.00", text(activity, R.id.tv_training_detail_2));
        assertEquals("00:06:00", text(activity, R.id.tv_training_detail_1));
        // Pace is 6 minutes over 1.00, written with typographic single and double quote marks.
        assertEquals("06\u201900\u201d", text(activity, R.id.tv_training_detail_3));
        // 1.00 of the goal of 2 is 50%.
        assertEquals("50%", text(activity, R.id.tv_training_goal_achieved));

        activity.findViewById(R.id.btn_training_pause).performClick();
        // Fixes that arrive while paused are not added.
        locationClient.onLocationResult(LocationResult.create(Arrays.asList(fix(47.02), fix(47.03))));
        assertEquals("1.00", text(activity, R.id.tv_training_detail_2));

        // Drains pending work before end is pressed.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_training_end).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    private static String text(GoogleMapTrainingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
