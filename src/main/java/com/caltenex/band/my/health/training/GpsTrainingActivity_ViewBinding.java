/*
 * Binds the GPS training screen's views to its activity with ButterKnife: the constructor fills
 * the activity's list field and sends back-icon clicks to onBackClick, and unbind undoes both.
 * unbind may run only once, because a second call finds target null and throws.
 */
package com.caltenex.band.my.health.training;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltenex.band.dafit.R;

public class GpsTrainingActivity_ViewBinding implements Unbinder {

    private GpsTrainingActivity target;

    private View titleBackView;

    @UiThread
    public GpsTrainingActivity_ViewBinding(final GpsTrainingActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once if the layout has no view with this id, naming the field in the error.
        target.rcvGpsTraining = Utils.findRequiredViewAsType(source, R.id.rcv_gps_training, "field 'rcvGpsTraining'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GpsTrainingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvGpsTraining = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
