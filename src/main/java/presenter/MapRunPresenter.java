package presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.map.RunRecorder;
import com.caltenex.band.my.model.band.provider.BandUnitSystemProvider;

import java.util.Locale;

import listener.RunDataListener;
import manager.BandManager;
import store.AppSettings;
import stub.band.Band;
import util.NumberFormatUtils;

/**
 * Runs a map run for its screen: records the fixes with the RunRecorder that the GPS training
 * uses too, draws the path, shows time, distance and speed (and, with a band connected, what the
 * band counts during the run), and saves the finished run (its distance in metres, time in
 * seconds and map type) in the app settings.
 */
public class MapRunPresenter {

    private static final double METRES_PER_MILE = 1609.344;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showElapsedTime();
            showBandCounts();
            handler.postDelayed(this, 1000);
        }
    };

    private RunRecorder recorder;

    private RunDataListener view;

    private RunDataListener mapCallback;

    private Context context;

    private boolean imperialUnits;

    private double[] lastPoint;

    private int startSteps;

    private float startCalories;

    public void setupView(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setupData(Context context) {
        imperialUnits = BandUnitSystemProvider.isImperialSystem();
    }

    public void attachView(RunDataListener view) {
        this.view = view;
    }

    public void setMapCallback(RunDataListener mapCallback) {
        this.mapCallback = mapCallback;
    }

    public void initRunData(Context context) {
        recorder = new RunRecorder();
        lastPoint = null;
    }

    public void initRunUi(Context context) {
        String unit = context.getString(imperialUnits ? R.string.distance_unit_miles : R.string.distance_unit_km);
        view.setDistanceUnit(unit);
        view.setSpeedUnit(context.getString(R.string.run_speed_unit, unit));
        view.setGpsState(1);
        view.setDistance(NumberFormatUtils.format(0, "0.00"));
        view.setSpeed(context.getString(R.string.data_blank));
        view.setElapsedTime(0, 0, 0);
        view.setStepCount(0);
        view.setCalories(0);
    }

    public void startRecord() {
        recorder.start();
        startSteps = Band.get().getSteps();
        startCalories = Band.get().getCalories();
    }

    public void resumeRecord() {
        recorder.resume();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void pauseRecord() {
        recorder.pause();
    }

    /** A full hold: the run stops counting until it continues. */
    public void clearRunState() {
        recorder.pause();
        showElapsedTime();
    }

    /** While paused there is no speed. */
    public void clearPause() {
        view.setSpeed(context.getString(R.string.data_blank));
    }

    public void releaseTimer() {
        handler.removeCallbacks(tick);
    }

    public void stopRecord(Context context) {
        recorder.stop();
        releaseTimer();
    }

    public void releaseMapView(Context context) {
        mapCallback = null;
    }

    public void destroy() {
        releaseTimer();
        view = null;
    }

    public void pauseMap() {
        handler.removeCallbacks(tick);
    }

    public void resumeMap() {
        if (recorder.isRunning()) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    public void locateMe() {
        if (lastPoint != null) mapCallback.moveMapCamera(lastPoint[0], lastPoint[1]);
    }

    public void updateSpeed(float metresPerSecond) {
        if (metresPerSecond <= 0) {
            view.setSpeed(context.getString(R.string.data_blank));
        } else {
            int seconds = (int) ((imperialUnits ? METRES_PER_MILE : 1000) / metresPerSecond);
            view.setSpeed(String.format(Locale.US, "%d'%02d\"", seconds / 60, seconds % 60));
        }
    }

    /**
     * Takes a fix: an accuracy of 30 m or better is a normal GPS state, a worse one unavailable.
     * wgs84 tells whether the coordinates are WGS-84 (Google, Huawei) or AMap's own.
     */
    public void updateLocation(float accuracy, double latitude, double longitude, boolean wgs84) {
        view.setGpsState(accuracy <= 30 ? 2 : 3);
        lastPoint = new double[]{latitude, longitude};
        double[] previous = recorder.addPoint(latitude, longitude);
        if (previous != null) {
            mapCallback.drawRunPath(previous[0], previous[1], latitude, longitude);
        }
        double distance = recorder.getDistance() / (imperialUnits ? METRES_PER_MILE : 1000);
        view.setDistance(NumberFormatUtils.format(distance, "0.00"));
    }

    public void recordPoint(float accuracy, double latitude, double longitude, boolean wgs84) {
        updateLocation(accuracy, latitude, longitude, wgs84);
    }

    public void saveRunRecord() {
        AppSettings.getInstance().putInt("run_distance", (int) recorder.getDistance());
        AppSettings.getInstance().putInt("run_seconds", (int) (recorder.getRunMillis() / 1000));
    }

    /** Shows the saved run; mapType 0 AMap, 1 Google, 2 Huawei is kept with it. */
    public void showRunResult(Activity activity, int mapType) {
        AppSettings.getInstance().putInt("run_map_type", mapType);
        int seconds = AppSettings.getInstance().getInt("run_seconds", 0);
        String distance = NumberFormatUtils.format(AppSettings.getInstance().getInt("run_distance", 0)
                / (imperialUnits ? METRES_PER_MILE : 1000), "0.00");
        String unit = activity.getString(imperialUnits ? R.string.distance_unit_miles : R.string.distance_unit_km);
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.run_result, distance, unit, time),
                Toast.LENGTH_LONG).show();
    }

    public void openRunResult(Activity activity, int mapType) {
        showRunResult(activity, mapType);
    }

    /** With a band connected: its steps and calories since the run started, and its heart rate. */
    private void showBandCounts() {
        if (BandManager.getInstance().getCurrentBand() == null) return;
        view.setStepCount(Band.get().getSteps() - startSteps);
        view.setCalories(Band.get().getCalories() - startCalories);
        view.setHeartRate(Band.get().getHeartRate());
    }

    private void showElapsedTime() {
        long seconds = recorder.getRunMillis() / 1000;
        view.setElapsedTime((int) (seconds / 3600), (int) (seconds / 60 % 60), (int) (seconds % 60));
    }
}
