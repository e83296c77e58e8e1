/*
 * Binds the views of the training history screen to fields of a TrainingHistoryActivity and routes
 * back-button clicks to its onBackClicked handler. The constructor looks up each view by id in the
 * source view and checks its type. It also keeps the back view in its own field so unbind can
 * detach its click listener. unbind nulls every field the constructor set and may run only once,
 * since a second call finds target already null and throws.
 */
package com.caltenex.band.my.health.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltenex.band.dafit.R;
import com.google.android.material.tabs.TabLayout;

public class TrainingHistoryActivity_ViewBinding implements Unbinder {
  private TrainingHistoryActivity target;

  /**
   * Held separately because unbind clears target.ivBack before it removes this view's click
   * listener.
   */
  private View backView;

  @UiThread
  public TrainingHistoryActivity_ViewBinding(TrainingHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error Butter Knife raises when no view with this
    // id exists in the source.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The anonymous listener captures the activity, so it keeps the activity reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvTrainingHistory = Utils.findRequiredViewAsType(source, R.id.rcv_training_history, "field 'rcvTrainingHistory'", RecyclerView.class);
    target.tvTotalTrainingTime = Utils.findRequiredViewAsType(source, R.id.tv_total_exercise_time, "field 'tvTotalTrainingTime'", TextView.class);
    target.tvTotalTimes = Utils.findRequiredViewAsType(source, R.id.tv_total_times, "field 'tvTotalTimes'", TextView.class);
    target.tvTotalCalories = Utils.findRequiredViewAsType(source, R.id.tv_total_calories, "field 'tvTotalCalories'", TextView.class);
    target.tvMaxTimePerDay = Utils.findRequiredViewAsType(source, R.id.tv_max_time_per_day, "field 'tvMaxTimePerDay'", TextView.class);
    target.rlMaxTimePerDay = Utils.findRequiredViewAsType(source, R.id.rl_max_time_per_day, "field 'rlMaxTimePerDay'", RelativeLayout.class);
    target.recordsTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_training_records_tab, "field 'recordsTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingHistoryActivity target = this.target;
    // A repeat call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rcvTrainingHistory = null;
    target.tvTotalTrainingTime = null;
    target.tvTotalTimes = null;
    target.tvTotalCalories = null;
    target.tvMaxTimePerDay = null;
    target.rlMaxTimePerDay = null;
    target.recordsTabLayout = null;

    // Dropping the listener releases the listener's captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
