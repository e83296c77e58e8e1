/*
 * Drives the training screen through its phases by showing and hiding layout groups: the setting
 * group until start, then the countdown, then the detail and state groups, with the unlock overlay
 * replacing the state group while locked. All timing runs on one main-looper handler, which
 * onDestroy clears before ending the presenter. The name, goal type and goal value come from the
 * intent built by getCallingIntent; the presenter writes the figures into the views itself, while
 * subclasses supply the map calls declared abstract and the reaction to a granted location
 * permission.
 */
package com.caltenex.band.my.health.training.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.GpsTrainingGoalActivity;
import com.caltenex.band.my.health.training.model.TrainingGoalType;
import com.caltenex.band.my.health.training.widgets.GpsSignalView;
import com.caltenex.band.my.health.training.widgets.RectangleProgressView;
import com.caltenex.band.my.model.band.provider.BandUnitSystemProvider;
import com.google.android.gms.maps.MapView;

/**
 * A GPS training on a map: the goal and start first, a 3-second countdown, then time, distance,
 * pace and the goal's progress with pause, end and a screen lock that is held to unlock. The
 * subclass brings the map and the location fixes, which it hands to the presenter.
 */
public abstract class BaseMapTrainingActivity extends AppCompatActivity {
    private static final String EXTRA_TRAINING_NAME = "training_name";
    private static final String EXTRA_GOAL_TYPE = "training_goal_type";
    private static final String EXTRA_GOAL_VALUE = "training_goal_value";
    private static final int REQUEST_LOCATION = 1;

    MapView googleMapView;
    ImageView ivLocation;
    RelativeLayout rlCountDownTimer;
    TextView tvCountDown;
    RelativeLayout rlTitleBar;
    GpsSignalView gpsSignalView;
    LinearLayout llTrainingSetting;
    TextView tvTitle;
    LinearLayout llTrainingDetail;
    TextView tvTrainingCurrentValue;
    TextView tvTrainingGoalAchieved;
    TextView tvTrainingGoalValue;
    ProgressBar progressBarTrainingGoal;
    View lineTrainingDefault;
    TextView tvTrainingDetail1;
    TextView tvTrainingDetailName1;
    TextView tvTrainingDetail2;
    TextView tvTrainingDetailName2;
    TextView tvTrainingDetail3;
    TextView tvTrainingDetailName3;
    TextView tvTrainingHr;
    LinearLayout llTrainingHr;
    RelativeLayout rlScreenUnlock;
    RectangleProgressView progressViewUnlock;
    LinearLayout llTrainingState;
    Button btnScreenLock;
    Button btnTrainingEnd;
    Button btnTrainingPause;

    protected MapTrainingPresenter presenter;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Seconds left in the start countdown; countDownTick shows and decrements it.
     */
    private int countDown;

    private final Runnable countDownTick = new Runnable() {
        @Override
        public void run() {
            // With countDown set to 3 the texts 3, 2 and 1 appear one second apart and the run
            // starts on the fourth call, about three seconds after Start.
            if (countDown > 0) {
                tvCountDown.setText(String.valueOf(countDown--));
                handler.postDelayed(this, 1000);
            } else {
                rlCountDownTimer.setVisibility(View.GONE);
                llTrainingDetail.setVisibility(View.VISIBLE);
                llTrainingState.setVisibility(View.VISIBLE);
                // The run clock starts only here, so the countdown is not counted as training
                // time.
                presenter.start();
            }
        }
    };

    private final Runnable unlockTick = new Runnable() {
        @Override
        public void run() {
            // One step every 10 ms while the finger is down; a release before MAX_PROGRESS removes
            // this chain and empties the bar in the touch listener.
            progressViewUnlock.setProgress(progressViewUnlock.getProgress() + 1);
            if (progressViewUnlock.getProgress() < RectangleProgressView.MAX_PROGRESS) {
                handler.postDelayed(this, 10);
            } else {
                rlScreenUnlock.setVisibility(View.GONE);
                llTrainingState.setVisibility(View.VISIBLE);
            }
        }
    };

    public static Intent getCallingIntent(Context context, Class<? extends BaseMapTrainingActivity> screen,
                                          String trainingName, TrainingGoalType goalType, float goalValue) {
        // The goal type travels as its enum name and is turned back with valueOf in onCreate.
        return new Intent(context, screen)
                .putExtra(EXTRA_TRAINING_NAME, trainingName)
                .putExtra(EXTRA_GOAL_TYPE, goalType.name())
                .putExtra(EXTRA_GOAL_VALUE, goalValue);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_training);
        ButterKnife.bind(this);
        // Reads the extras written by getCallingIntent; the goal value falls back to 0 when
        // absent.
        presenter = new MapTrainingPresenter(this, TrainingGoalType.valueOf(getIntent().getStringExtra(EXTRA_GOAL_TYPE)),
                getIntent().getFloatExtra(EXTRA_GOAL_VALUE, 0));
        tvTitle.setText(getIntent().getStringExtra(EXTRA_TRAINING_NAME));
        // The distance and pace labels take their unit from the band's unit system, the same
        // setting the presenter reads when converting the figures.
        String unit = getString(BandUnitSystemProvider.isImperialSystem() ? R.string.distance_unit_miles : R.string.distance_unit_km);
        tvTrainingDetailName2.setText(getString(R.string.training_detail_distance, unit));
        tvTrainingDetailName3.setText(getString(R.string.training_detail_pace, unit));
        rlScreenUnlock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Holding starts the unlock chain; lifting or cancelling stops it and empties the
                // bar, so unlocking needs one unbroken hold.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    handler.post(unlockTick);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks(unlockTick);
                    progressViewUnlock.setProgress(0);
                }
                // Returning true claims the gesture, so the listener keeps receiving the UP or
                // CANCEL that ends it.
                return true;
            }
        });
        // onLocationPermissionGranted is called only from the permission result below, after the
        // user grants the request made here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onLocationPermissionGranted();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown and unlock ticks so neither runs against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // Ending again after onEndClick does no harm: RunRecorder.stop only pauses a recorder that
        // is running.
        presenter.end();
        super.onDestroy();
    }

    public abstract void onLocationPermissionGranted();

    public abstract int getMapType();

    public abstract void stopLocationTracking();

    public abstract void drawPathSegment(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude);

    public abstract void moveCamera(double latitude, double longitude);

    void onMapLocationClick() {
        presenter.locateMe();
    }

    /**
     * Hides the state group and shows the unlock overlay with an empty bar; the group comes back
     * only when a hold fills the bar.
     */
    void onScreenLockClick() {
        llTrainingState.setVisibility(View.GONE);
        progressViewUnlock.setProgress(0);
        rlScreenUnlock.setVisibility(View.VISIBLE);
    }

    /**
     * isRunning is false while paused, so the button toggles between pause and resume and its
     * label names the next action.
     */
    void onPauseClick() {
        if (presenter.isRunning()) {
            presenter.pause();
            btnTrainingPause.setText(R.string.training_continue);
        } else {
            presenter.resume();
            btnTrainingPause.setText(R.string.training_pause);
        }
    }

    void onEndClick() {
        presenter.end();
        stopLocationTracking();
        finish();
    }

    void onBackClick() {
        onEndClick();
    }

    /**
     * Reopens the goal screen with the same training name and finishes this one so it is not left
     * beneath it.
     */
    void onGoalSettingClick() {
        startActivity(GpsTrainingGoalActivity.getCallingIntent(this, getIntent().getStringExtra(EXTRA_TRAINING_NAME)));
        finish();
    }

    /**
     * Swaps the setting group for the countdown; the run itself starts when countDownTick reaches
     * 0.
     */
    void onTrainingStartClick() {
        llTrainingSetting.setVisibility(View.GONE);
        rlCountDownTimer.setVisibility(View.VISIBLE);
        countDown = 3;
        handler.post(countDownTick);
    }
}
