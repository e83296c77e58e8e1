/*
 * Shows training goals as rows whose look depends on whether the model is checked: a checked row
 * gets the highlighted background and white text, an unchecked one gets the normal background,
 * black goal text and a grey hint. The hint line appears only when the model has hint text.
 */
package com.caltenex.band.my.health.training.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.model.GpsTrainingGoalModel;

public class GpsTrainingGoalAdapter extends BaseQuickAdapter<GpsTrainingGoalModel, BaseViewHolder> {

    public GpsTrainingGoalAdapter() {
        super(R.layout.item_gps_training_goal);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, GpsTrainingGoalModel gpsTrainingGoalModel) {
        // Both branches set the background and both text colors, because a recycled holder would
        // otherwise keep the previous row's styling.
        if (gpsTrainingGoalModel.isChecked()) {
            baseViewHolder.setBackgroundRes(R.id.ll_gps_training_goal, R.drawable.shape_gps_training_goal_bg_h);
            baseViewHolder.setTextColor(R.id.tv_training_goal, Color.WHITE);
            baseViewHolder.setTextColor(R.id.tv_training_goal_hint, Color.WHITE);
        } else {
            baseViewHolder.setBackgroundRes(R.id.ll_gps_training_goal, R.drawable.shape_gps_training_goal_bg_n);
            baseViewHolder.setTextColor(R.id.tv_training_goal, ContextCompat.getColor(mContext, R.color.black));
            baseViewHolder.setTextColor(R.id.tv_training_goal_hint, ContextCompat.getColor(mContext, R.color.grey));
        }

        baseViewHolder.setText(R.id.tv_training_goal, gpsTrainingGoalModel.getGoal());
        String hint = gpsTrainingGoalModel.getHint();
        boolean hasHit = !TextUtils.isEmpty(hint);
        // The flag means visible, so a null or empty hint removes the view from the layout (GONE)
        // rather than leaving a blank gap.
        baseViewHolder.setGone(R.id.tv_training_goal_hint, hasHit);
        if (hasHit) {
            baseViewHolder.setText(R.id.tv_training_goal_hint, hint);
        }
    }
}
