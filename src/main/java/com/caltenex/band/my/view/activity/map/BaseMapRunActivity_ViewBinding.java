/*
 * Connects a BaseMapRunActivity to the views of its inflated layout through ButterKnife. The
 * constructor finds each view by id in source, casts it to the field's type and stores it on the
 * activity. It also wires five views to click handlers on the activity. All three map views (AMap,
 * Google and Huawei) are bound, so the layout must contain every one of them. unbind() reverses
 * this work: it clears the activity's view fields and removes the click listeners, and it may run
 * only once per binding.
 */
package com.caltenex.band.my.view.activity.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.view.component.CircleProgressView;

public class BaseMapRunActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which is how a second unbind()
   * is detected.
   */
  private BaseMapRunActivity target;

  /**
   * Kept so unbind() can remove the click listener from the location button. The other four fields
   * ending in View do the same for their clickable views.
   */
  private View ivLocationView;

  private View llRuningOrdinaryView;

  private View tvRuningFinishView;

  private View tvRuningContinueView;

  private View llRuningMapView;

  /**
   * Runs the lookups in order. If an id is missing from source, or a view has the wrong class,
   * ButterKnife throws an IllegalStateException whose message includes the quoted description.
   * Fields assigned before that point stay set, so the activity is left partly bound.
   */
  public BaseMapRunActivity_ViewBinding(final BaseMapRunActivity target, View source) {
    this.target = target;

    View view;
    // The views of all three map providers are looked up, whichever one the subclass later shows.
    target.aMapView = Utils.findRequiredViewAsType(source, R.id.amap_view, "field 'aMapView'", MapView.class);
    target.googleMapView = Utils.findRequiredViewAsType(source, R.id.google_map_view, "field 'googleMapView'", com.google.android.gms.maps.MapView.class);
    target.huaweiMapView = Utils.findRequiredViewAsType(source, R.id.huawei_map_view, "field 'huaweiMapView'", com.huawei.hms.maps.MapView.class);
    // A view that is both stored and clicked is found once as a plain View and then cast for the
    // field, and that same View gets the listener. The description names both the field and the
    // method, so a failure points at either one.
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onMapLocationClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    // The debouncing listener keeps a burst of quick taps from each running the handler. The
    // anonymous class captures target, so the view holds a path to the activity until unbind()
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapLocationClicked();
      }
    });
    target.tvRuningMapDistance = Utils.findRequiredViewAsType(source, R.id.tv_runing_map_distance, "field 'tvRuningMapDistance'", TextView.class);
    target.tvRuningMapDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_runing_map_distance_unit, "field 'tvRuningMapDistanceUnit'", TextView.class);
    target.tvRuningMapHour = Utils.findRequiredViewAsType(source, R.id.tv_runing_map_hour, "field 'tvRuningMapHour'", TextView.class);
    target.tvRuningMapMinute = Utils.findRequiredViewAsType(source, R.id.tv_runing_map_minute, "field 'tvRuningMapMinute'", TextView.class);
    target.tvRuningMapSecond = Utils.findRequiredViewAsType(source, R.id.tv_runing_map_second, "field 'tvRuningMapSecond'", TextView.class);
    target.llRuningMapTime = Utils.findRequiredViewAsType(source, R.id.ll_runing_map_time, "field 'llRuningMapTime'", LinearLayout.class);
    target.tvRuningMapGpsState = Utils.findRequiredViewAsType(source, R.id.tv_runing_map_gps_state, "field 'tvRuningMapGpsState'", TextView.class);
    target.llRuningMapGps = Utils.findRequiredViewAsType(source, R.id.ll_runing_map_gps, "field 'llRuningMapGps'", LinearLayout.class);
    // This row gets the handler for normal mode, and llRuningMap below gets the one for map mode;
    // the other layouts bound here are fields only.
    view = Utils.findRequiredView(source, R.id.ll_runing_ordinary, "field 'llRuningOrdinary' and method 'onNormalModeClicked'");
    target.llRuningOrdinary = Utils.castView(view, R.id.ll_runing_ordinary, "field 'llRuningOrdinary'", LinearLayout.class);
    llRuningOrdinaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNormalModeClicked();
      }
    });
    target.rlRunMap = Utils.findRequiredViewAsType(source, R.id.rl_run_map, "field 'rlRunMap'", RelativeLayout.class);
    target.tvRuningDistance = Utils.findRequiredViewAsType(source, R.id.tv_runing_distance, "field 'tvRuningDistance'", TextView.class);
    target.tvRuningDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_runing_distance_unit, "field 'tvRuningDistanceUnit'", TextView.class);
    target.llRuningDistance = Utils.findRequiredViewAsType(source, R.id.ll_runing_distance, "field 'llRuningDistance'", LinearLayout.class);
    target.tvRuningHour = Utils.findRequiredViewAsType(source, R.id.tv_runing_hour, "field 'tvRuningHour'", TextView.class);
    target.tvRuningMinute = Utils.findRequiredViewAsType(source, R.id.tv_runing_minute, "field 'tvRuningMinute'", TextView.class);
    target.tvRuningSecond = Utils.findRequiredViewAsType(source, R.id.tv_runing_second, "field 'tvRuningSecond'", TextView.class);
    target.llRuningTime = Utils.findRequiredViewAsType(source, R.id.ll_runing_time, "field 'llRuningTime'", LinearLayout.class);
    target.tvRuningCalories = Utils.findRequiredViewAsType(source, R.id.tv_runing_calories, "field 'tvRuningCalories'", TextView.class);
    target.tvRuningSpeed = Utils.findRequiredViewAsType(source, R.id.tv_runing_speed, "field 'tvRuningSpeed'", TextView.class);
    target.tvRuningSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_runing_speed_unit, "field 'tvRuningSpeedUnit'", TextView.class);
    target.llRuningFirstline = Utils.findRequiredViewAsType(source, R.id.ll_runing_firstline, "field 'llRuningFirstline'", LinearLayout.class);
    target.tvRuningStep = Utils.findRequiredViewAsType(source, R.id.tv_runing_step, "field 'tvRuningStep'", TextView.class);
    target.tvRuningHeart = Utils.findRequiredViewAsType(source, R.id.tv_runing_heart, "field 'tvRuningHeart'", TextView.class);
    target.ivRuningPause = Utils.findRequiredViewAsType(source, R.id.iv_runing_pause, "field 'ivRuningPause'", ImageView.class);
    target.cpvRuningPasueProgress = Utils.findRequiredViewAsType(source, R.id.cpv_runing_pasue_progress, "field 'cpvRuningPasueProgress'", CircleProgressView.class);
    target.rlRuningPause = Utils.findRequiredViewAsType(source, R.id.rl_runing_pause, "field 'rlRuningPause'", RelativeLayout.class);
    // Finish and continue each get their own listener, and each has a View field so unbind() can
    // detach it.
    view = Utils.findRequiredView(source, R.id.tv_runing_finish, "field 'tvRuningFinish' and method 'onRunStopClicked'");
    target.tvRuningFinish = Utils.castView(view, R.id.tv_runing_finish, "field 'tvRuningFinish'", TextView.class);
    tvRuningFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRunStopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_runing_continue, "field 'tvRuningContinue' and method 'onRunContinueClicked'");
    target.tvRuningContinue = Utils.castView(view, R.id.tv_runing_continue, "field 'tvRuningContinue'", TextView.class);
    tvRuningContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRunContinueClicked();
      }
    });
    target.llRuningOption = Utils.findRequiredViewAsType(source, R.id.ll_runing_option, "field 'llRuningOption'", LinearLayout.class);
    target.tvRuningGpsState = Utils.findRequiredViewAsType(source, R.id.tv_runing_gps_state, "field 'tvRuningGpsState'", TextView.class);
    target.llRuningGps = Utils.findRequiredViewAsType(source, R.id.ll_runing_gps, "field 'llRuningGps'", LinearLayout.class);
    // This row is the counterpart of llRuningOrdinary: clicking it calls onMapModeClicked instead
    // of onNormalModeClicked.
    view = Utils.findRequiredView(source, R.id.ll_runing_map, "field 'llRuningMap' and method 'onMapModeClicked'");
    target.llRuningMap = Utils.castView(view, R.id.ll_runing_map, "field 'llRuningMap'", LinearLayout.class);
    llRuningMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapModeClicked();
      }
    });
    target.rlRunNormal = Utils.findRequiredViewAsType(source, R.id.rl_run_normal, "field 'rlRunNormal'", RelativeLayout.class);
    // The field name and the id differ here (calories for the field, calorie for the id); the
    // description string follows the field name.
    target.llRunningCalories = Utils.findRequiredViewAsType(source, R.id.ll_running_calorie, "field 'llRunningCalories'", LinearLayout.class);
    target.llRunningSteps = Utils.findRequiredViewAsType(source, R.id.ll_running_steps, "field 'llRunningSteps'", LinearLayout.class);
    target.llRunningHr = Utils.findRequiredViewAsType(source, R.id.ll_running_hr, "field 'llRunningHr'", LinearLayout.class);
    // Bound as a plain View with no cast, since only the base type is needed.
    target.firstLineView = Utils.findRequiredView(source, R.id.view_first_line, "field 'firstLineView'");
    target.secondLineView = Utils.findRequiredView(source, R.id.view_second_line, "field 'secondLineView'");
  }

  @Override
  public void unbind() {
    // Copies target into a local and nulls the field before anything else. A repeated call
    // therefore throws the IllegalStateException instead of clearing the fields twice.
    BaseMapRunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets the views be collected even while the activity
    // object still exists.
    target.aMapView = null;
    target.googleMapView = null;
    target.huaweiMapView = null;
    target.ivLocation = null;
    target.tvRuningMapDistance = null;
    target.tvRuningMapDistanceUnit = null;
    target.tvRuningMapHour = null;
    target.tvRuningMapMinute = null;
    target.tvRuningMapSecond = null;
    target.llRuningMapTime = null;
    target.tvRuningMapGpsState = null;
    target.llRuningMapGps = null;
    target.llRuningOrdinary = null;
    target.rlRunMap = null;
    target.tvRuningDistance = null;
    target.tvRuningDistanceUnit = null;
    target.llRuningDistance = null;
    target.tvRuningHour = null;
    target.tvRuningMinute = null;
    target.tvRuningSecond = null;
    target.llRuningTime = null;
    target.tvRuningCalories = null;
    target.tvRuningSpeed = null;
    target.tvRuningSpeedUnit = null;
    target.llRuningFirstline = null;
    target.tvRuningStep = null;
    target.tvRuningHeart = null;
    target.ivRuningPause = null;
    target.cpvRuningPasueProgress = null;
    target.rlRuningPause = null;
    target.tvRuningFinish = null;
    target.tvRuningContinue = null;
    target.llRuningOption = null;
    target.tvRuningGpsState = null;
    target.llRuningGps = null;
    target.llRuningMap = null;
    target.rlRunNormal = null;
    target.llRunningCalories = null;
    target.llRunningSteps = null;
    target.llRunningHr = null;
    target.firstLineView = null;
    target.secondLineView = null;

    // Removing each listener breaks the reference from the view to the activity held through the
    // captured target. The stored View is then dropped as well.
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    llRuningOrdinaryView.setOnClickListener(null);
    llRuningOrdinaryView = null;
    tvRuningFinishView.setOnClickListener(null);
    tvRuningFinishView = null;
    tvRuningContinueView.setOnClickListener(null);
    tvRuningContinueView = null;
    llRuningMapView.setOnClickListener(null);
    llRuningMapView = null;
  }
}
