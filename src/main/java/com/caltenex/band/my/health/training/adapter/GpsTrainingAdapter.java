/*
 * Shows each GpsTrainingModel as one row of the item_gps_training_list layout, with the model's
 * icon and its name.
 */
package com.caltenex.band.my.health.training.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.model.GpsTrainingModel;

public class GpsTrainingAdapter extends BaseQuickAdapter<GpsTrainingModel, BaseViewHolder> {

    public GpsTrainingAdapter() {
        super(R.layout.item_gps_training_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, GpsTrainingModel gpsTrainingModel) {
        // getIcon must return a drawable resource id, because setImageResource takes an id rather
        // than a Drawable.
        baseViewHolder.setImageResource(R.id.iv_gps_training_icon, gpsTrainingModel.getIcon());
        baseViewHolder.setText(R.id.tv_gps_training_name, gpsTrainingModel.getName());
    }
}
