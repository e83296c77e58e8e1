/*
 * The activity calls start, pause, resume and end and forwards each fix to onGpsLocationChanged;
 * the presenter keeps a RunRecorder and a one-second tick that runs only between start or resume
 * and pause or end. Every refresh recomputes all figures from the recorder, converting metres to
 * km or miles and seconds per km to seconds per unit, and fills the activity's views directly.
 * Every fix updates the signal bars and the location used by locateMe, but a segment is drawn only
 * when the recorder returns a previous point.
 */
package com.caltenex.band.my.health.training.map;

import android.os.Handler;
import android.os.Looper;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.model.TrainingGoalType;
import com.caltenex.band.my.model.band.provider.BandUnitSystemProvider;
import com.caltenex.band.my.model.gps.GpsLocation;

import java.util.Locale;

import util.NumberFormatUtils;

/**
 * Runs a map training for its screen: records the fixes with a RunRecorder, draws the path and
 * shows the time, distance, pace and the progress towards the goal, once a second and at each
 * fix. Distances and paces are in km or miles after the band's unit system.
 */
public class MapTrainingPresenter {

    private static final double METRES_PER_MILE = 1609.344;

    /** Estimated burn while running: about 1 kcal per kg per km, for 65 kg. */
    private static final double KCAL_PER_KM = 65;

    private final BaseMapTrainingActivity view;

    private final TrainingGoalType goalType;

    private final float goalValue;

    private final boolean imperialUnits = BandUnitSystemProvider.isImperialSystem();

    private final RunRecorder recorder = new RunRecorder();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTraining();
            handler.postDelayed(this, 1000);
        }
    };

    private GpsLocation lastLocation;

    public MapTrainingPresenter(BaseMapTrainingActivity view, TrainingGoalType goalType, float goalValue) {
        this.view = view;
        this.goalType = goalType;
        this.goalValue = goalValue;
    }

    public void onGpsLocationChanged(GpsLocation location) {
        lastLocation = location;
        float accuracy = location.getAccuracy();
        // Accuracy up to 10 lights three bars, up to 30 two, anything larger one.
        view.gpsSignalView.setSignalLevel(accuracy <= 10 ? 3 : accuracy <= 30 ? 2 : 1);
        double[] previous = recorder.addPoint(location.getLatitude(), location.getLongitude());
        if (previous != null) {
            view.drawPathSegment(previous[0], previous[1], location.getLatitude(), location.getLongitude());
        }
        // Fixes before start refresh nothing; after end started is false, so late fixes stop
        // updating the figures.
        if (recorder.isStarted()) showTraining();
    }

    public void start() {
        recorder.start();
        handler.post(tick);
    }

    public void pause() {
        recorder.pause();
        handler.removeCallbacks(tick);
        // One refresh on pause shows the figures as of the moment the clock stopped, since the
        // tick no longer runs.
        showTraining();
    }

    public void resume() {
        recorder.resume();
        handler.post(tick);
    }

    public void end() {
        recorder.stop();
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return recorder.isRunning();
    }

    public void locateMe() {
        if (lastLocation != null) view.moveCamera(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    private void showTraining() {
        long runSeconds = recorder.getRunMillis() / 1000;
        double distance = recorder.getDistance() / (imperialUnits ? METRES_PER_MILE : 1000);
        // Seconds per km times 1.609344 gives seconds per mile: 300 s/km becomes 482 s/mile after
        // truncation.
        int paceSeconds = (int) (recorder.getPaceSeconds() * (imperialUnits ? METRES_PER_MILE / 1000 : 1));
        // Calories always use km, whatever the unit system: 5000 m gives 5 * 65 = 325 kcal.
        double calories = recorder.getDistance() / 1000 * KCAL_PER_KM;

        view.tvTrainingDetail1.setText(formatDuration(runSeconds));
        view.tvTrainingDetail2.setText(NumberFormatUtils.format(distance, "0.00"));
        view.tvTrainingDetail3.setText(formatPace(paceSeconds));

        double reached;
        String currentText;
        String goalText;
        switch (goalType) {
            case TIME:
                // goalValue is in minutes: 15 minutes run against a 30-minute goal gives 0.5.
                reached = runSeconds / 60.0 / goalValue;
                currentText = formatDuration(runSeconds);
                goalText = formatDuration((long) goalValue * 60);
                break;
            case DISTANCE:
                reached = distance / goalValue;
                currentText = NumberFormatUtils.format(distance, "0.00");
                goalText = NumberFormatUtils.format(goalValue, "0.00");
                break;
            // With a 6-minute goal (360 s) and a pace of 400 s, reached is 0.9; a pace of 0 means
            // no distance yet and gives 0.
            case PACE:
                // Faster than the goal pace counts as reached.
                reached = paceSeconds == 0 ? 0 : goalValue * 60 / paceSeconds;
                currentText = formatPace(paceSeconds);
                goalText = formatPace((int) (goalValue * 60));
                break;
            // The default branch covers CALORIES, comparing the estimated kcal with goalValue.
            default:
                reached = calories / goalValue;
                currentText = NumberFormatUtils.format(calories, "0");
                goalText = NumberFormatUtils.format(goalValue, "0");
                break;
        }
        // Capped at 100, so the bar and percentage stop at full once the goal is passed; the int
        // cast drops fractions, 0.857 becoming 85.
        int progress = (int) Math.min(100, reached * 100);
        view.tvTrainingCurrentValue.setText(currentText);
        view.tvTrainingGoalValue.setText(view.getString(R.string.training_goal_value, goalText));
        view.tvTrainingGoalAchieved.setText(progress + "%");
        view.progressBarTrainingGoal.setProgress(progress);
    }

    private static String formatDuration(long seconds) {
        // Hours are not wrapped at a day: 3725 s shows as 01:02:05.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static String formatPace(int seconds) {
        // 482 s gives 08 minutes and 02 seconds between the two quote marks.
        return String.format(Locale.US, "%02d\u2019%02d\u201d", seconds / 60, seconds % 60);
    }
}
