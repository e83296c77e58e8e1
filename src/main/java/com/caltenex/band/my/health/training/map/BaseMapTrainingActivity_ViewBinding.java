/*
 * Puts the views of an inflated layout into the fields of a BaseMapTrainingActivity and connects
 * seven clickable views to its handler methods, then undoes all of it. The constructor looks up
 * each view by resource id inside the source view and casts it where the field has a concrete
 * type. For each clickable view it keeps a private handle so the listener can be removed later.
 * Every listener is a DebouncingOnClickListener that forwards to one onXxxClick method of the
 * target. unbind may run only once after construction: it nulls every bound field on the target
 * and detaches every stored listener.
 */
package com.caltenex.band.my.health.training.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.widgets.GpsSignalView;
import com.caltenex.band.my.health.training.widgets.RectangleProgressView;
import com.google.android.gms.maps.MapView;

public class BaseMapTrainingActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is set once in the constructor and cleared by unbind,
   * which uses null here to detect a second call.
   */
  private BaseMapTrainingActivity target;

  /**
   * Private handles to the clicked views, kept only so unbind can detach their listeners. The
   * title back, goal setting and start views have no matching activity field, so these handles are
   * their only reference here.
   */
  private View locationView;

  private View screenLockView;

  private View endView;

  private View pauseView;

  private View titleBackView;

  private View goalSettingView;

  private View trainingStartView;

  /**
   * Must run on the UI thread. A required id missing from source makes the lookup throw, and the
   * quoted description passed with each id names the field or method in that error.
   */
  @UiThread
  public BaseMapTrainingActivity_ViewBinding(BaseMapTrainingActivity target, View source) {
    this.target = target;

    target.googleMapView = Utils.findRequiredViewAsType(source, R.id.google_map_view, "field 'googleMapView'", MapView.class);
    // One local variable is reused for every clickable lookup. Each view is first found as a plain
    // View, then cast into the activity field, then stored in its private handle, and only then
    // given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onMapLocationClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    locationView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released on the main loop, so a fast double tap calls onMapLocationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        target.onMapLocationClick();
      }
    });
    target.rlCountDownTimer = Utils.findRequiredViewAsType(source, R.id.rl_count_down_timer, "field 'rlCountDownTimer'", RelativeLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.gpsSignalView = Utils.findRequiredViewAsType(source, R.id.gps_signal_view, "field 'gpsSignalView'", GpsSignalView.class);
    target.llTrainingSetting = Utils.findRequiredViewAsType(source, R.id.ll_training_setting, "field 'llTrainingSetting'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTrainingDetail = Utils.findRequiredViewAsType(source, R.id.ll_training_detail, "field 'llTrainingDetail'", LinearLayout.class);
    target.tvTrainingCurrentValue = Utils.findRequiredViewAsType(source, R.id.tv_training_current_value, "field 'tvTrainingCurrentValue'", TextView.class);
    target.tvTrainingGoalAchieved = Utils.findRequiredViewAsType(source, R.id.tv_training_goal_achieved, "field 'tvTrainingGoalAchieved'", TextView.class);
    target.tvTrainingGoalValue = Utils.findRequiredViewAsType(source, R.id.tv_training_goal_value, "field 'tvTrainingGoalValue'", TextView.class);
    target.progressBarTrainingGoal = Utils.findRequiredViewAsType(source, R.id.progressbar_training_goal, "field 'progressBarTrainingGoal'", ProgressBar.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.lineTrainingDefault = Utils.findRequiredView(source, R.id.line_training_default, "field 'lineTrainingDefault'");
    target.tvTrainingDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_training_detail_1, "field 'tvTrainingDetail1'", TextView.class);
    target.tvTrainingDetailName1 = Utils.findRequiredViewAsType(source, R.id.tv_training_detail_name_1, "field 'tvTrainingDetailName1'", TextView.class);
    target.tvTrainingDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_training_detail_2, "field 'tvTrainingDetail2'", TextView.class);
    target.tvTrainingDetailName2 = Utils.findRequiredViewAsType(source, R.id.tv_training_detail_name_2, "field 'tvTrainingDetailName2'", TextView.class);
    target.tvTrainingDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_training_detail_3, "field 'tvTrainingDetail3'", TextView.class);
    target.tvTrainingDetailName3 = Utils.findRequiredViewAsType(source, R.id.tv_training_detail_name_3, "field 'tvTrainingDetailName3'", TextView.class);
    target.tvTrainingHr = Utils.findRequiredViewAsType(source, R.id.tv_training_hr, "field 'tvTrainingHr'", TextView.class);
    target.llTrainingHr = Utils.findRequiredViewAsType(source, R.id.ll_training_hr, "field 'llTrainingHr'", LinearLayout.class);
    target.rlScreenUnlock = Utils.findRequiredViewAsType(source, R.id.rl_screen_unlock, "field 'rlScreenUnlock'", RelativeLayout.class);
    target.progressViewUnlock = Utils.findRequiredViewAsType(source, R.id.progress_view_unlock, "field 'progressViewUnlock'", RectangleProgressView.class);
    target.llTrainingState = Utils.findRequiredViewAsType(source, R.id.ll_training_state, "field 'llTrainingState'", LinearLayout.class);
    // Same pattern as the location view: found once and used both as the typed button field and as
    // the click handle.
    view = Utils.findRequiredView(source, R.id.btn_screen_lock, "field 'btnScreenLock' and method 'onScreenLockClick'");
    target.btnScreenLock = Utils.castView(view, R.id.btn_screen_lock, "field 'btnScreenLock'", Button.class);
    screenLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenLockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_training_end, "field 'btnTrainingEnd' and method 'onEndClick'");
    target.btnTrainingEnd = Utils.castView(view, R.id.btn_training_end, "field 'btnTrainingEnd'", Button.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_training_pause, "field 'btnTrainingPause' and method 'onPauseClick'");
    target.btnTrainingPause = Utils.castView(view, R.id.btn_training_pause, "field 'btnTrainingPause'", Button.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseClick();
      }
    });
    // These three views are looked up only for their click methods; none of them is stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goal_setting, "method 'onGoalSettingClick'");
    goalSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoalSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_training_start, "method 'onTrainingStartClick'");
    trainingStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrainingStartClick();
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this version, or its bindings
   * would stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseMapTrainingActivity target = this.target;
    // A second call fails here rather than calling setOnClickListener on the handles that the
    // first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any repeated call.
    this.target = null;

    // Nulling the fields lets the activity drop its view references; code that touches these
    // fields after unbind gets null.
    target.googleMapView = null;
    target.ivLocation = null;
    target.rlCountDownTimer = null;
    target.tvCountDown = null;
    target.rlTitleBar = null;
    target.gpsSignalView = null;
    target.llTrainingSetting = null;
    target.tvTitle = null;
    target.llTrainingDetail = null;
    target.tvTrainingCurrentValue = null;
    target.tvTrainingGoalAchieved = null;
    target.tvTrainingGoalValue = null;
    target.progressBarTrainingGoal = null;
    target.lineTrainingDefault = null;
    target.tvTrainingDetail1 = null;
    target.tvTrainingDetailName1 = null;
    target.tvTrainingDetail2 = null;
    target.tvTrainingDetailName2 = null;
    target.tvTrainingDetail3 = null;
    target.tvTrainingDetailName3 = null;
    target.tvTrainingHr = null;
    target.llTrainingHr = null;
    target.rlScreenUnlock = null;
    target.progressViewUnlock = null;
    target.llTrainingState = null;
    target.btnScreenLock = null;
    target.btnTrainingEnd = null;
    target.btnTrainingPause = null;

    // Removing each listener breaks the link from the view to the anonymous listener and, through
    // it, to the captured target.
    locationView.setOnClickListener(null);
    locationView = null;
    screenLockView.setOnClickListener(null);
    screenLockView = null;
    endView.setOnClickListener(null);
    endView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    goalSettingView.setOnClickListener(null);
    goalSettingView = null;
    trainingStartView.setOnClickListener(null);
    trainingStartView = null;
  }
}
