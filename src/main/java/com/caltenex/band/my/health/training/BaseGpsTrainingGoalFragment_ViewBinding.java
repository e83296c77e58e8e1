/*
 * Assigns the three views of the goal fragment from the inflated root by id, and unbind clears
 * them again; unbind works only once, and a second call throws IllegalStateException.
 */
package com.caltenex.band.my.health.training;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltenex.band.dafit.R;

public class BaseGpsTrainingGoalFragment_ViewBinding implements Unbinder {
    private BaseGpsTrainingGoalFragment target;

    @UiThread
    public BaseGpsTrainingGoalFragment_ViewBinding(BaseGpsTrainingGoalFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup fail with an exception naming
        // the quoted field.
        target.tvTrainingGoal = Utils.findRequiredViewAsType(source, R.id.tv_training_goal, "field 'tvTrainingGoal'", TextView.class);
        target.tvTrainingGoalUnit = Utils.findRequiredViewAsType(source, R.id.tv_training_goal_unit, "field 'tvTrainingGoalUnit'", TextView.class);
        target.rcvGoalList = Utils.findRequiredViewAsType(source, R.id.rcv_goal_list, "field 'rcvGoalList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseGpsTrainingGoalFragment target = this.target;
        // Seeing a null target means this binding was already released, so the call fails rather
        // than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTrainingGoal = null;
        target.tvTrainingGoalUnit = null;
        target.rcvGoalList = null;
    }
}
