/*
 * Hosts the running screen shared by every map provider: it binds the time, distance, speed, heart
 * rate, step and calorie views, passes itself to MapRunPresenter in several setup calls and starts
 * recording in onCreate. The presenter pushes values back through the set* methods. Subclasses
 * supply positioning and track drawing by overriding stopLocating, restartLocating and
 * showRunResult. Pausing needs the pause button held until a chain of 10 ms timers raises
 * pauseProgress to 100, after which the finish and continue options replace the button. Continue
 * resumes recording and locating; finish saves the record, opens the result and closes the
 * activity.
 */
package com.caltenex.band.my.view.activity.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import log.LogUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.MapView;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.view.activity.base.BaseActivity;
import com.caltenex.band.my.view.component.CircleProgressView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

import listener.RunControlListener;
import listener.RunDataListener;

import manager.BandManager;

import presenter.MapRunPresenter;

import util.MapTypeUtil;

/**
 * 地图运动基类
 * 不同地图的子类分别实现定位和轨迹绘制
 */

public abstract class BaseMapRunActivity extends BaseActivity implements RunDataListener, RunControlListener {
    @BindView(R.id.ll_runing_map)
    LinearLayout llRuningMap;
    @BindView(R.id.tv_runing_map_gps_state)
    TextView tvRuningMapGpsState;
    @BindView(R.id.ll_runing_gps)
    LinearLayout llRuningGps;
    @BindView(R.id.ll_runing_map_gps)
    LinearLayout llRuningMapGps;
    @BindView(R.id.tv_runing_gps_state)
    TextView tvRuningGpsState;
    @BindView(R.id.tv_runing_map_second)
    TextView tvRuningMapSecond;
    @BindView(R.id.view_first_line)
    View firstLineView;
    @BindView(R.id.view_second_line)
    View secondLineView;
    @BindView(R.id.ll_runing_firstline)
    LinearLayout llRuningFirstline;
    @BindView(R.id.tv_runing_second)
    TextView tvRuningSecond;
    @BindView(R.id.tv_runing_map_minute)
    TextView tvRuningMapMinute;
    @BindView(R.id.ll_runing_map_time)
    LinearLayout llRuningMapTime;


    @BindView(R.id.tv_runing_minute)
    TextView tvRuningMinute;

    @BindView(R.id.tv_runing_hour)
    TextView tvRuningHour;

    @BindView(R.id.ll_runing_time)
    LinearLayout llRuningTime;
    @BindView(R.id.tv_runing_map_hour)
    TextView tvRuningMapHour;
    @BindView(R.id.tv_runing_speed_unit)
    TextView tvRuningSpeedUnit;


    @BindView(R.id.tv_runing_speed)
    TextView tvRuningSpeed;

    @BindView(R.id.tv_runing_finish)
    TextView tvRuningFinish;


    @BindView(R.id.tv_runing_continue)
    TextView tvRuningContinue;

    @BindView(R.id.ll_runing_option)
    LinearLayout llRuningOption;

    @BindView(R.id.cpv_runing_pasue_progress)
    CircleProgressView cpvRuningPasueProgress;

    @BindView(R.id.iv_runing_pause)
    ImageView ivRuningPause;
    @BindView(R.id.rl_runing_pause)
    RelativeLayout rlRuningPause;

    @BindView(R.id.tv_runing_calories)
    TextView tvRuningCalories;

    @BindView(R.id.ll_running_hr)
    LinearLayout llRunningHr;

    @BindView(R.id.ll_running_calorie)
    LinearLayout llRunningCalories;

    @BindView(R.id.tv_runing_step)
    TextView tvRuningStep;

    @BindView(R.id.tv_runing_map_distance_unit)
    TextView tvRuningMapDistanceUnit;
    @BindView(R.id.tv_runing_heart)
    TextView tvRuningHeart;
    @BindView(R.id.ll_running_steps)
    LinearLayout llRunningSteps;
    @BindView(R.id.tv_runing_map_distance)
    TextView tvRuningMapDistance;

    @BindView(R.id.tv_runing_distance)
    TextView tvRuningDistance;

    @BindView(R.id.tv_runing_distance_unit)
    TextView tvRuningDistanceUnit;
    @BindView(R.id.rl_run_normal)
    RelativeLayout rlRunNormal;
    @BindView(R.id.rl_run_map)
    RelativeLayout rlRunMap;
    @BindView(R.id.ll_runing_ordinary)
    LinearLayout llRuningOrdinary;

    @BindView(R.id.ll_runing_distance)
    LinearLayout llRuningDistance;

    @BindView(R.id.iv_location)
    ImageView ivLocation;

    /**
     * Subclasses reach these protected map views directly; AMapRunActivity makes aMapView visible
     * and forwards its lifecycle.
     */
    @BindView(R.id.google_map_view)
    protected com.google.android.gms.maps.MapView googleMapView;
    @BindView(R.id.amap_view)
    protected MapView aMapView;
    @BindView(R.id.huawei_map_view)
    protected com.huawei.hms.maps.MapView huaweiMapView;
    /**
     * Created at construction, so it exists before onCreate and subclasses can feed it location
     * fixes.
     */
    protected MapRunPresenter presenter = new MapRunPresenter();
    /**
     * Pending single 10 ms timer of the pause countdown; each tick replaces it with the next one.
     */
    private Disposable timerDisposable;
    /**
     * Countdown progress from 0 to 100, one step per tick, so a full hold takes about 100 ticks of
     * 10 ms, roughly one second plus scheduling delay; reset to 0 on release, on completion and on
     * destroy.
     */
    private int pauseProgress = 0;


    /**
     * 根据地图类型新建地图跑步Activity
     *
     * @param context context
     * @return Intent
     */
    public static Intent newIntent(Context context) {
        // Case 1 opens the AMap screen and case 3 the Huawei one; every other value falls back to
        // the Google screen.
        int mapType = MapTypeUtil.getMapType();
        switch (mapType) {
            case 1:
                return new Intent(context, AMapRunActivity.class);
            case 3:
                return new Intent(context, HuaweiMapRunActivity.class);
            default:
                return new Intent(context, GoogleMapRunActivity.class);
        }
    }

    /**
     * 初始化P层View
     */
    private void initPresenterView() {
        presenter.attachView(this);
    }

    /**
     * cpv进度条读秒
     */
    private void startPauseCountdown() {
        ivRuningPause.setVisibility(View.GONE);
        cpvRuningPasueProgress.setVisibility(View.VISIBLE);
        scheduleTick();
    }

    private void cancelPauseCountdown() {
        // Only a hold released before completion is undone. onCancelPause sets pauseProgress back
        // to 0, so the ACTION_UP after a completed hold still passes this check and restores the
        // icon inside the now hidden pause layout.
        if (pauseProgress < 100) {
            cancelTick();
            ivRuningPause.setVisibility(View.VISIBLE);
            cpvRuningPasueProgress.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化运动状态
     */
    private void initRunState() {
        presenter.initRunData(this);
        presenter.initRunUi(this);
    }

    /**
     * 初始化地图回调
     */
    private void initMapCallbacks() {
        presenter.setMapCallback(this);
    }

    /**
     * 读秒到100后关闭
     */
    private void onPauseProgressTick() {
        // Because of the pre-increment, the first tick shows 1, and the hundredth shows 100 and
        // ends the chain instead of scheduling another tick.
        cpvRuningPasueProgress.setProgress(++pauseProgress);
        if (pauseProgress >= 100) {
            onCancelPause();
        } else {
            scheduleTick();
        }
    }

    private void setupPauseTouch() {
        ivRuningPause.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event keeps the gesture, so ACTION_UP reaches this
                // listener; all other actions are ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startPauseCountdown();
                        break;
                    case MotionEvent.ACTION_UP:
                        cancelPauseCountdown();
                        break;
                }
                return true;
            }
        });
    }

    private void showExtraLines() {
        // The calorie and step rows and the first divider are shown only when BandManager reports
        // a current band; otherwise they keep the layout's visibility.
        if (BandManager.getInstance().getCurrentBand() != null) {
            llRunningCalories.setVisibility(View.VISIBLE);
            llRunningSteps.setVisibility(View.VISIBLE);
            firstLineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 时间读秒,每10毫秒推进一次
     */
    private void scheduleTick() {
        // Observable.timer emits once after 10 ms on a background scheduler; observeOn moves the
        // callback to the main thread because it updates views.
        timerDisposable = Observable.timer(10L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onPauseProgressTick();
                    }
                });
    }

    /**
     * 开始记录定位点
     */
    private void startRecording() {
        presenter.startRecord();
        // Recording is started and then resumed at once, so the run is live as soon as the screen
        // opens.
        resumeRecording();
    }

    private void resumeRecording() {
        presenter.resumeRecord();
    }

    private void cancelTick() {
        pauseProgress = 0;
        // Disposing keeps a pending tick from firing after release or destroy; the null check
        // covers a countdown that never started.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * 释放地图资源
     */
    private void releaseMapView() {
        presenter.releaseMapView(this);
    }

    /**
     * 停止记录
     */
    private void stopRecording() {
        presenter.stopRecord(this);
    }

    @Override
    public void onStopRun() {
        // Saves the record and releases the timer before locating stops and the result opens;
        // finish() closes the run screen last.
        presenter.saveRunRecord();
        presenter.releaseTimer();
        stopLocating();
        showRunResult();
        finish();
    }

    @Override
    public void onContinueRun() {
        presenter.pauseRecord();
        resumeRecording();

        restartLocating();

        // Returns to the running layout: options hidden, pause button back, progress ring hidden
        // until the next hold.
        llRuningOption.setVisibility(View.GONE);
        rlRuningPause.setVisibility(View.VISIBLE);
        cpvRuningPasueProgress.setVisibility(View.GONE);

    }

    @Override
    public void setSpeedUnit(String speedUnit) {
        tvRuningSpeedUnit.setText(speedUnit);
    }

    @Override
    public void onCancelPause() {
        // Reached when a hold completes or on back while running: swaps the pause button for the
        // finish and continue options, stops locating and clears pause and timer state in the
        // presenter.
        rlRuningPause.setVisibility(View.GONE);
        llRuningOption.setVisibility(View.VISIBLE);

        pauseProgress = 0;
        stopLocating();
        presenter.clearRunState();
        presenter.clearPause();
        presenter.releaseTimer();
    }

    @Override
    public void setStepCount(int step) {
        // Zero or negative counts show the blank placeholder instead of a number.
        if (step <= 0) {
            tvRuningStep.setText(R.string.data_blank);
        } else {
            tvRuningStep.setText(String.valueOf(step));
        }
    }


    @Override
    public void setSpeed(String speed) {
        tvRuningSpeed.setText(speed);
    }

    @Override
    public void setGpsState(int gpsState) {
        // Values other than 1, 2 and 3 keep -1, which fails the check below, so both GPS labels
        // keep their previous text; a 4, for example, changes nothing.
        int stateResId = -1;

        switch (gpsState) {
            case 1:
                stateResId = R.string.disenable;
                break;

            case 2:
                stateResId = R.string.normal;
                break;

            case 3:
                stateResId = R.string.unavallable;
                break;

            default:
                break;
        }

        if (stateResId > 0) {
            tvRuningGpsState.setText(stateResId);
            tvRuningMapGpsState.setText(stateResId);
        }
    }

    @Override
    public void setCalories(float calories) {
        // One decimal place, so 12.34 shows as 12.3; zero or negative shows the blank placeholder.
        NumberFormat formatDecimal = new DecimalFormat("0.0");
        if (calories <= 0) {
            tvRuningCalories.setText(R.string.data_blank);
        } else {
            tvRuningCalories.setText(formatDecimal.format(calories));
        }
    }

    @Override
    public void handleBack() {
        LogUtil.d("onBackPressedSupport");

        // Back first pauses a running session, and on a paused one stops it; when neither layout
        // is visible it does nothing.
        if (rlRuningPause.getVisibility() == View.VISIBLE) {
            onCancelPause();
            return;
        }

        if (llRuningOption.getVisibility() == View.VISIBLE) {
            onStopRun();
            return;
        }
    }

    @Override
    public void setHeartRate(int heartRate) {
        // Any heart rate call, even with 0, makes the heart row and second divider visible; only
        // the text switches to the placeholder.
        llRunningHr.setVisibility(View.VISIBLE);
        secondLineView.setVisibility(View.VISIBLE);
        if (heartRate <= 0) {
            tvRuningHeart.setText(R.string.data_blank);
        } else {
            tvRuningHeart.setText(String.valueOf(heartRate));
        }
    }

    @Override
    public void setDistanceUnit(String distanceUnit) {
        tvRuningDistanceUnit.setText(distanceUnit);
        tvRuningMapDistanceUnit.setText(distanceUnit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_map);
        // Must run after setContentView and before anything reads the bound fields, including the
        // subclass onCreate that continues after this method returns.
        ButterKnife.bind(this);

        //初始化view
        presenter.setupView(this);
        //初始化data
        presenter.setupData(this);
        // 初始化P层,将本层对象赋予给P层
        initPresenterView();
        //初始化地图回调
        initMapCallbacks();
        //初始化运动状态数据
        initRunState();

        //设置触摸事件
        setupPauseTouch();
        //开始记录
        startRecording();
        //显示额外信息(步数,卡路里)
        showExtraLines();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop recording, release the map view, destroy the presenter, then cancel
        // any pending pause tick so it no longer fires.
        super.onDestroy();
        stopRecording();
        releaseMapView();
        presenter.destroy();
        cancelTick();
    }

    /**
     * 定位自己
     */
    @OnClick(R.id.iv_location)
    public void onMapLocationClicked() {
        presenter.locateMe();
    }

    /**
     * 显示地图模式
     */
    @OnClick(R.id.ll_runing_map)
    public void onMapModeClicked() {
        // The normal panel leaves with a resource animation while the map panel slides in over
        // 1500 ms from an offset of its own width and height, that is from the bottom right; only
        // the normal panel's visibility changes.
        Animation normalOut = AnimationUtils.loadAnimation(this, R.anim.map_push_in);

        Animation mapIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mapIn.setDuration(1500);

        rlRunNormal.setAnimation(normalOut);
        rlRunMap.setAnimation(mapIn);

        rlRunNormal.setVisibility(View.GONE);
    }

    /**
     * 显示普通模式
     */
    @OnClick(R.id.ll_runing_ordinary)
    public void onNormalModeClicked() {
        Animation normalIn = AnimationUtils.loadAnimation(this, R.anim.map_push_out);


        rlRunNormal.setAnimation(normalIn);
        // The map panel's visibility is left as it is; only the normal panel comes back.
        rlRunNormal.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pauseMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resumeMap();
    }

    /**
     * 继续跑步
     */
    @OnClick(R.id.tv_runing_continue)
    public void onRunContinueClicked() {
        onContinueRun();
    }

    /**
     * 结束跑步
     */
    @OnClick(R.id.tv_runing_finish)
    public void onRunStopClicked() {
        onStopRun();
    }

    @Override
    public void setDistance(String distance) {
        tvRuningMapDistance.setText(distance);
        tvRuningDistance.setText(distance);
    }

    @Override
    public void setElapsedTime(int hour, int minute, int second) {
        // Pads to two digits: 5 becomes 05, while 123 stays 123. Each value goes to both the
        // normal panel and the map panel.
        NumberFormat formatTime = new DecimalFormat("00");
        String hourString = formatTime.format(hour);
        String minuteString = formatTime.format(minute);
        String secondString = formatTime.format(second);

        tvRuningHour.setText(hourString);
        tvRuningMapHour.setText(hourString);
        tvRuningMinute.setText(minuteString);
        tvRuningMapMinute.setText(minuteString);
        tvRuningSecond.setText(secondString);
        tvRuningMapSecond.setText(secondString);
    }

    @Override
    protected int getRunColor() {
        return ContextCompat.getColor(this, R.color.color_gps_run);
    }

    /**
     * 显示运动结果
     */
    protected abstract void showRunResult();

    @Override
    public void stopLocating() {
        // By default pause and resume hand off to onLocationPaused and onLocationRetry;
        // AMapRunActivity overrides both to drive its own location client.
        onLocationPaused();
    }

    /**
     * 当按下继续时开始重新定位
     */
    @Override
    public void restartLocating() {
        onLocationRetry();
    }
}
