/*
 * Binds the GPS training goal screen to its activity. The constructor fills the tab layout and
 * view pager fields and sends clicks on the back icon and the enter button to onBackClick and
 * onEnterClick. Each lookup searches the given source view and fails at once if its id is missing.
 * unbind clears the fields and detaches both listeners. It sets target to null first, so a second
 * call throws instead of touching the views again.
 */
package com.caltenex.band.my.health.training;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltenex.band.dafit.R;
import com.google.android.material.tabs.TabLayout;

public class GpsTrainingGoalActivity_ViewBinding implements Unbinder {

    private GpsTrainingGoalActivity target;

    private View titleBackView;

    private View goalEnterView;

    @UiThread
    public GpsTrainingGoalActivity_ViewBinding(final GpsTrainingGoalActivity target, View source) {
        this.target = target;

        // One local variable is reused for both clickable views. Each view is also kept in its own
        // field so that unbind can detach its listener.
        View view;
        target.goalTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_gps_training_tab, "field 'goalTabLayout'", TabLayout.class);
        target.goalViewPager = Utils.findRequiredViewAsType(source, R.id.vp_gps_training_goal_content, "field 'goalViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_goal_enter, "method 'onEnterClick'");
        goalEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEnterClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GpsTrainingGoalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goalTabLayout = null;
        target.goalViewPager = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
        goalEnterView.setOnClickListener(null);
        goalEnterView = null;
    }
}
