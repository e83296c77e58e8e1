/*
 * Renders one training record per row. Type name and icon come from the training type; date and
 * time come from the start date. Average heart rate and calories show a blank placeholder when
 * they are null or not positive. Types from WALKING to ON_FOOT get a distance layout, with
 * duration, pace and distance in the current unit system, plus an origin icon chosen by whether
 * heart rate exists. Every other type shows whole minutes and a watch icon, with duration and pace
 * hidden.
 */
package com.caltenex.band.my.health.training.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.model.GpsTrainingModel;
import com.caltenex.band.my.model.band.provider.BandUnitSystemProvider;
import com.caltenex.band.my.model.net.TrainingRecordsEntity;

import dateutil.DateFormatter;

import trainingutil.PaceFormatter;
import trainingutil.TrainingTypeResources;

import timeutil.DurationFormatter;
import timeutil.TimeFormatter;

import unitutil.DistanceUnitConverter;

public class TrainingHistoryAdapter extends BaseQuickAdapter<TrainingRecordsEntity, BaseViewHolder> {

    public TrainingHistoryAdapter() {
        super(R.layout.item_training_history_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder,
                           TrainingRecordsEntity trainingRecordsEntity) {
        int distance;
        // A null distance becomes 0, so the pace and distance formatters always get a number.
        if (trainingRecordsEntity.getDistance() == null) {
            distance = 0;
        } else {
            distance = trainingRecordsEntity.getDistance();
        }
        int trainingType = trainingRecordsEntity.getTrainingType();
        bindTrainingType(trainingType, baseViewHolder);

        // Read each time a row is bound, so rows bound after a unit change use the new system.
        int unitSystem = BandUnitSystemProvider.getUnitSystem();
        String trainingDate = DateFormatter.format(trainingRecordsEntity.getStartDate(), mContext.getString(R.string.year_month_day_format));
        String trainingTime = TimeFormatter.formatTime(mContext, trainingRecordsEntity.getStartDate());
        baseViewHolder.setText(R.id.tv_training_date, trainingDate);
        baseViewHolder.setText(R.id.tv_training_time, trainingTime);

        Integer hr = trainingRecordsEntity.getAvgHr();
        // Zero or a negative value counts as missing, the same as null.
        if (hr != null && 0 < hr) {
            baseViewHolder.setText(R.id.tv_training_hr, hr + mContext.getString(R.string.heart_rate_unit));
        } else {
            baseViewHolder.setText(R.id.tv_training_hr, mContext.getString(R.string.data_blank) + mContext.getString(R.string.heart_rate_unit));
        }

        Float calories = trainingRecordsEntity.getCalories();
        if (calories != null && 0f < calories) {
            // The Float is turned into text by its toString, so 12.5 shows as "12.5" and 12 shows
            // as "12.0" before the unit.
            baseViewHolder.setText(R.id.tv_training_calories, calories + mContext.getString(R.string.calorie_unit));
        } else {
            baseViewHolder.setText(R.id.tv_training_calories, mContext.getString(R.string.data_blank) + mContext.getString(R.string.calorie_unit));
        }

        int trainingSeconds = trainingRecordsEntity.getTrainingSeconds();
        // The check compares the enum values numerically, inclusive at both ends; any other value,
        // including one outside the known types, takes the minutes layout.
        if (trainingType >= GpsTrainingModel.GpsTrainingType.WALKING.getValue()
                && trainingType <= GpsTrainingModel.GpsTrainingType.ON_FOOT.getValue()) {
            // Visibility is set again here because a recycled holder may have had these views
            // hidden by the other branch.
            baseViewHolder.setVisible(R.id.tv_training_duration, true);
            baseViewHolder.setVisible(R.id.tv_training_pace, true);
            baseViewHolder.setText(R.id.tv_training_duration, DurationFormatter.formatDuration(trainingSeconds));
            baseViewHolder.setText(R.id.tv_training_pace,
                    PaceFormatter.formatPace(
                            distance,
                            trainingRecordsEntity.getStartDate(),
                            trainingRecordsEntity.getEndDate()));

            // The unit label comes from the same distance and unit system as the converted value,
            // so the label matches the number shown.
            int unitRes = DistanceUnitConverter.getDistanceUnitRes(distance, unitSystem);
            baseViewHolder.setText(R.id.tv_training_top_info, DistanceUnitConverter.convertDistance(distance, unitSystem) + mContext.getString(unitRes));
            // A heart rate reading selects the connected-device icon; without one the phone icon
            // is shown.
            if (hr != null && 0 < hr) {
                baseViewHolder.setImageResource(R.id.iv_data_origin, R.drawable.ic_gps_connect);
            } else {
                baseViewHolder.setImageResource(R.id.iv_data_origin, R.drawable.ic_gps_phone);
            }
        } else {
            // A false flag makes both views GONE, so they take no space in the row.
            baseViewHolder.setGone(R.id.tv_training_duration, false);
            baseViewHolder.setGone(R.id.tv_training_pace, false);

            // Integer division truncates, so 150 seconds shows as 2 followed by the minutes
            // string.
            String min = trainingSeconds / 60 + mContext.getString(R.string.training_record_mins);
            baseViewHolder.setText(R.id.tv_training_top_info, min);
            baseViewHolder.setImageResource(R.id.iv_data_origin, R.drawable.ic_gps_watch);
        }
    }

    /**
     * When the name or drawable lookup returns null, the view keeps whatever it showed before,
     * which on a recycled holder is the previous row's value.
     */
    private void bindTrainingType(int trainingType, BaseViewHolder baseViewHolder) {
        String trainingTypeName = TrainingTypeResources.getTrainingName(mContext, trainingType);
        if (trainingTypeName != null) {
            baseViewHolder.setText(R.id.tv_training_name, trainingTypeName);
        }

        Drawable trainingTypeDrawable = TrainingTypeResources.getTrainingIcon(mContext, trainingType);
        if (trainingTypeDrawable != null) {
            baseViewHolder.setImageDrawable(R.id.iv_training, trainingTypeDrawable);
        }
    }
}
