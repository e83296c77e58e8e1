/*
 * Connects the day fragment's view fields to the views of its inflated line-chart layout, and
 * later clears them. Each lookup in the constructor goes by id in source and throws if the view is
 * absent or has another type, and the quoted field name appears in the message. unbind nulls the
 * stored fragment first and then every bound field, including the chart container and the time
 * axis. After that, the fragment holds no views once its view is destroyed.
 */
package com.caltenex.band.my.view.fragment.statistics.heartrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltenex.band.my.R;
import com.caltenex.band.my.view.component.DayAxisTimeView;
import com.caltenex.band.my.view.component.HandleView;
import com.caltenex.band.my.view.component.chart.CrpLineChart;

public class HeartRateDayStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null only until the first unbind, so a second call finds it null and throws.
   */
  private HeartRateDayStatisticsFragment target;

  @UiThread
  public HeartRateDayStatisticsFragment_ViewBinding(HeartRateDayStatisticsFragment target,
      View source) {
    this.target = target;

    target.tvAverageHr = Utils.findRequiredViewAsType(source, R.id.tv_average_hr, "field 'tvAverageHr'", TextView.class);
    target.tvStatisticsDate = Utils.findRequiredViewAsType(source, R.id.tv_statistics_date, "field 'tvStatisticsDate'", TextView.class);
    target.tvHrType = Utils.findRequiredViewAsType(source, R.id.tv_hr_type, "field 'tvHrType'", TextView.class);
    target.llStatisticsDate = Utils.findRequiredViewAsType(source, R.id.ll_statistics_date, "field 'llStatisticsDate'", LinearLayout.class);
    target.heartRateChart = Utils.findRequiredViewAsType(source, R.id.heart_rate_chart, "field 'heartRateChart'", CrpLineChart.class);
    target.hrHandleView = Utils.findRequiredViewAsType(source, R.id.hr_handle_view, "field 'hrHandleView'", HandleView.class);
    target.rlHeartRateChart = Utils.findRequiredViewAsType(source, R.id.rl_heart_rate_chart, "field 'rlHeartRateChart'", RelativeLayout.class);
    target.dayAxisTimeView = Utils.findRequiredViewAsType(source, R.id.day_axis_time_view, "field 'dayAxisTimeView'", DayAxisTimeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateDayStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // It is cleared before the fields, so the check above catches any repeated unbind.
    this.target = null;

    target.tvAverageHr = null;
    target.tvStatisticsDate = null;
    target.tvHrType = null;
    target.llStatisticsDate = null;
    target.heartRateChart = null;
    target.hrHandleView = null;
    target.rlHeartRateChart = null;
    target.dayAxisTimeView = null;
  }
}
