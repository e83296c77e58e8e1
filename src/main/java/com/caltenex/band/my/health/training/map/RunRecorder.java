package com.caltenex.band.my.health.training.map;

import android.location.Location;
import android.os.SystemClock;

/**
 * Records a run from location fixes: the time spent running (pauses left out), the distance
 * between the fixes taken while running and the pace from both. After a pause the path starts
 * afresh at the next fix, so the way covered while paused is not counted.
 */
public class RunRecorder {

    private boolean started;

    private boolean running;

    private long runningSince;

    private long runMillis;

    private double distance;

    private double[] lastPoint;

    public void start() {
        started = true;
        resume();
    }

    public void pause() {
        if (running) {
            runMillis += SystemClock.elapsedRealtime() - runningSince;
            running = false;
            lastPoint = null;
        }
    }

    public void resume() {
        if (started && !running) {
            runningSince = SystemClock.elapsedRealtime();
            running = true;
        }
    }

    public void stop() {
        pause();
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Takes a fix while running and returns the previous point {latitude, longitude}, so that the
     * caller can draw the segment; null for the first fix of a stretch or when not running.
     */
    public double[] addPoint(double latitude, double longitude) {
        if (!running) return null;
        double[] previous = lastPoint;
        if (previous != null) {
            float[] metres = new float[1];
            Location.distanceBetween(previous[0], previous[1], latitude, longitude, metres);
            distance += metres[0];
        }
        lastPoint = new double[]{latitude, longitude};
        return previous;
    }

    public long getRunMillis() {
        return runMillis + (running ? SystemClock.elapsedRealtime() - runningSince : 0);
    }

    /** Metres. */
    public double getDistance() {
        return distance;
    }

    /** Seconds per kilometre, 0 until some distance is covered. */
    public int getPaceSeconds() {
        return distance <= 0 ? 0 : (int) (getRunMillis() / distance);
    }
}
