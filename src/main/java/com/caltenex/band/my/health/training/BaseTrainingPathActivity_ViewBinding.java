/*
 * Binds the views of an inflated layout to the fields of a BaseTrainingPathActivity and later
 * releases them, following ButterKnife's Unbinder contract. The constructor looks up each required
 * view by resource id, casts it to the field's type and stores it on the activity. It then
 * attaches a debounced click listener to the back icon that calls onBackClicked. unbind reverses
 * this: it clears the stored activity, nulls every bound field and detaches the listener, and it
 * is allowed once per binding.
 */
package com.caltenex.band.my.health.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.map.MapContainer;
import com.caltenex.band.my.health.widgets.HeartRateRangeAnalysisView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dravelio.dafit.module.common.widgets.chart.CrpLineChart;

public class BaseTrainingPathActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity so unbind can reach its fields; it is null after unbind, which is how
   * a second unbind call is detected.
   */
  private BaseTrainingPathActivity activity;

  /**
   * Kept because unbind must detach this view's click listener, and the constructor's view
   * parameter no longer points to the layout root after it is reassigned.
   */
  private View backButton;

  /**
   * Must run on the UI thread. Each lookup fails with an error naming the field, from the
   * description string, if the id is absent under view or the view has another type, so
   * construction either binds every field or stops part way.
   */
  @UiThread
  public BaseTrainingPathActivity_ViewBinding(BaseTrainingPathActivity activity, View view) {
    this.activity = activity;

    activity.rcvTrainingInfo = Utils.findRequiredViewAsType(view, R.id.rcv_training_info, "field 'rcvTrainingInfo'", RecyclerView.class);
    activity.googleMapView = Utils.findRequiredViewAsType(view, R.id.google_map_view, "field 'googleMapView'", MapView.class);
    activity.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    activity.mapContainer = Utils.findRequiredViewAsType(view, R.id.fl_map, "field 'mapContainer'", MapContainer.class);
    activity.toolbarLayout = Utils.findRequiredViewAsType(view, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    activity.appbar = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.tvDistanceUnit = Utils.findRequiredViewAsType(view, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
    activity.chartHeartRate = Utils.findRequiredViewAsType(view, R.id.chart_heart_rate, "field 'chartHeartRate'", CrpLineChart.class);
    activity.tvHrStart = Utils.findRequiredViewAsType(view, R.id.tv_hr_start, "field 'tvHrStart'", TextView.class);
    activity.tvHrEnd = Utils.findRequiredViewAsType(view, R.id.tv_hr_end, "field 'tvHrEnd'", TextView.class);
    activity.chartSteps = Utils.findRequiredViewAsType(view, R.id.chart_steps, "field 'chartSteps'", CrpLineChart.class);
    activity.tvAvgRate = Utils.findRequiredViewAsType(view, R.id.tv_avg_rate, "field 'tvAvgRate'", TextView.class);
    activity.tvAvgStride = Utils.findRequiredViewAsType(view, R.id.tv_avg_stride, "field 'tvAvgStride'", TextView.class);
    activity.tvStepStart = Utils.findRequiredViewAsType(view, R.id.tv_step_start, "field 'tvStepStart'", TextView.class);
    activity.tvStepEnd = Utils.findRequiredViewAsType(view, R.id.tv_step_end, "field 'tvStepEnd'", TextView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvTotalZoneTime = Utils.findRequiredViewAsType(view, R.id.tv_total_zone_time, "field 'tvTotalZoneTime'", TextView.class);
    activity.llStepChart = Utils.findRequiredViewAsType(view, R.id.ll_step_chart, "field 'llStepChart'", LinearLayout.class);
    activity.llHeartRateChart = Utils.findRequiredViewAsType(view, R.id.ll_heart_rate_chart, "field 'llHeartRateChart'", LinearLayout.class);
    activity.llHeartRateZone = Utils.findRequiredViewAsType(view, R.id.ll_heart_rate_zone, "field 'llHeartRateZone'", LinearLayout.class);
    activity.heartRateRangeAnalysis = Utils.findRequiredViewAsType(view, R.id.heart_rate_range_analysis, "field 'heartRateRangeAnalysis'", HeartRateRangeAnalysisView.class);
    activity.ivDataOrigin = Utils.findRequiredViewAsType(view, R.id.iv_data_origin, "field 'ivDataOrigin'", ImageView.class);
    activity.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The view parameter is reassigned to the back icon here, so every root-based lookup must come
    // before this line.
    view = Utils.findRequiredView(view, R.id.iv_title_back, "method 'onBackClicked'");
    backButton = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap calls onBackClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after the instance field has already been nulled.
    BaseTrainingPathActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing before the field writes means a repeated unbind always reaches the exception above
    // instead of nulling fields twice.
    this.activity = null;

    activity.rcvTrainingInfo = null;
    activity.googleMapView = null;
    activity.tvDistance = null;
    activity.mapContainer = null;
    activity.toolbarLayout = null;
    activity.appbar = null;
    activity.toolbar = null;
    activity.tvDistanceUnit = null;
    activity.chartHeartRate = null;
    activity.tvHrStart = null;
    activity.tvHrEnd = null;
    activity.chartSteps = null;
    activity.tvAvgRate = null;
    activity.tvAvgStride = null;
    activity.tvStepStart = null;
    activity.tvStepEnd = null;
    activity.tvTitle = null;
    activity.tvTotalZoneTime = null;
    activity.llStepChart = null;
    activity.llHeartRateChart = null;
    activity.llHeartRateZone = null;
    activity.heartRateRangeAnalysis = null;
    activity.ivDataOrigin = null;
    activity.tvTime = null;

    // The anonymous listener captures the activity, so removing it stops the back view from
    // keeping the activity reachable.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
