/*
 * Shows title and content rows in which the model's icon is drawn at the start edge of the content
 * text, and a missing value is replaced by a placeholder.
 */
package com.caltenex.band.my.health.training.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.model.gps.GpsTrainingInfoModel;

public class GpsTrainingInfoAdapter extends BaseQuickAdapter<GpsTrainingInfoModel, BaseViewHolder> {

    public GpsTrainingInfoAdapter() {
        super(R.layout.item_gps_training_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, GpsTrainingInfoModel gpsTrainingInfoModel) {
        baseViewHolder.setText(R.id.tv_gps_training_title, gpsTrainingInfoModel.getTitle());

        TextView contentTextView = baseViewHolder.getView(R.id.tv_gps_training_content);
        // Only null content gets the data_blank placeholder; an empty string is shown as it is.
        if (gpsTrainingInfoModel.getContent() == null) {
            contentTextView.setText(mContext.getString(R.string.data_blank));
        } else {
            contentTextView.setText(gpsTrainingInfoModel.getContent());
        }

        // The gap of 10 is in pixels, so its physical size varies with screen density.
        contentTextView.setCompoundDrawablePadding(10);
        // getIcon is used as a drawable resource id for the start position (left in left-to-right
        // layouts); the zeros leave the other three positions without a drawable.
        contentTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(gpsTrainingInfoModel.getIcon(), 0, 0, 0);
    }
}
