/*
 * Binds TimeSelectDialog's views: the constructor finds four wheel pickers and two buttons in the
 * source view, stores the pickers on the dialog, and routes cancel and done clicks to its onCancel
 * and onDone. unbind reverses this once by clearing the picker fields and the button listeners.
 */
package com.caltenex.band.my.health.widgets.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltenex.band.dafit.R;
import com.dravelio.dafit.module.common.widgets.wheelpicker.WheelPicker;

public class TimeSelectDialog_ViewBinding implements Unbinder {
  private TimeSelectDialog target;

  private View cancelView;

  private View doneView;

  @UiThread
  public TimeSelectDialog_ViewBinding(final TimeSelectDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or has the wrong type, and the quoted
    // name appears in that error.
    target.wpTimeHour = Utils.findRequiredViewAsType(source, R.id.wp_time_hour, "field 'wpTimeHour'", WheelPicker.class);
    target.wpTimeMinute = Utils.findRequiredViewAsType(source, R.id.wp_time_minute, "field 'wpTimeMinute'", WheelPicker.class);
    target.wpTimeHourType = Utils.findRequiredViewAsType(source, R.id.wp_time_hour_type, "field 'wpTimeHourType'", WheelPicker.class);
    target.wpEnTimeHourType = Utils.findRequiredViewAsType(source, R.id.wp_time_hour_type_en, "field 'wpEnTimeHourType'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    cancelView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call onCancel
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onDone'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSelectDialog target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wpTimeHour = null;
    target.wpTimeMinute = null;
    target.wpTimeHourType = null;
    target.wpEnTimeHourType = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
