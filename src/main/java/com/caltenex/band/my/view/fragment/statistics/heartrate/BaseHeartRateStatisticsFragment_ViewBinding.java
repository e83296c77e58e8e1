/*
 * Connects the heart-rate statistics fragment's view fields to the views in its inflated layout,
 * and later clears them. The constructor looks up each view by id in source and assigns it to the
 * matching field. A lookup fails with an exception if the view is missing or has another type, and
 * the quoted field name appears in the message. unbind drops the fragment reference first and then
 * nulls every field.
 */
package com.caltenex.band.my.view.fragment.statistics.heartrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltenex.band.my.R;
import com.caltenex.band.my.view.component.HandleView;
import com.caltenex.band.my.view.component.chart.CrpBarChart;

public class BaseHeartRateStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null only between construction and the first unbind, and unbind uses it to detect
   * a second call.
   */
  private BaseHeartRateStatisticsFragment target;

  @UiThread
  public BaseHeartRateStatisticsFragment_ViewBinding(BaseHeartRateStatisticsFragment target,
      View source) {
    this.target = target;

    target.tvAverageHr = Utils.findRequiredViewAsType(source, R.id.tv_average_hr, "field 'tvAverageHr'", TextView.class);
    target.tvStatisticsDate = Utils.findRequiredViewAsType(source, R.id.tv_statistics_date, "field 'tvStatisticsDate'", TextView.class);
    target.tvHrType = Utils.findRequiredViewAsType(source, R.id.tv_hr_type, "field 'tvHrType'", TextView.class);
    target.llStatisticsDate = Utils.findRequiredViewAsType(source, R.id.ll_statistics_date, "field 'llStatisticsDate'", LinearLayout.class);
    target.heartRateBarChart = Utils.findRequiredViewAsType(source, R.id.heart_rate_bar_chart, "field 'heartRateBarChart'", CrpBarChart.class);
    target.hrHandleView = Utils.findRequiredViewAsType(source, R.id.hr_handle_view, "field 'hrHandleView'", HandleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHeartRateStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // It is cleared before the fields, so a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.tvAverageHr = null;
    target.tvStatisticsDate = null;
    target.tvHrType = null;
    target.llStatisticsDate = null;
    target.heartRateBarChart = null;
    target.hrHandleView = null;
  }
}
