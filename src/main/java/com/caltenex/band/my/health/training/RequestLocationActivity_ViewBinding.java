/*
 * Binds the location request screen's two buttons to its activity. Clicks on "no thanks" go to
 * onNoThanlsClicked and clicks on turn-on go to onTurnOnClicked, and each receives the clicked
 * view. No activity fields are set, so unbind only detaches the two listeners after setting target
 * to null, and a repeat call throws.
 */
package com.caltenex.band.my.health.training;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltenex.band.dafit.R;

public class RequestLocationActivity_ViewBinding implements Unbinder {

    private RequestLocationActivity target;

    private View noThanksView;

    private View turnOnView;

    @UiThread
    public RequestLocationActivity_ViewBinding(final RequestLocationActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id, using the method description in the
        // message.
        view = Utils.findRequiredView(source, R.id.tv_no_thanks, "method 'onNoThanlsClicked'");
        noThanksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNoThanlsClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_turn_on, "method 'onTurnOnClicked'");
        turnOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTurnOnClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching each listener releases the anonymous class's reference to the activity.
        noThanksView.setOnClickListener(null);
        noThanksView = null;
        turnOnView.setOnClickListener(null);
        turnOnView = null;
    }
}
