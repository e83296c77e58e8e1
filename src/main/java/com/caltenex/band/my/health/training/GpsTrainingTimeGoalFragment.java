/*
 * Supplies time goal choices of six durations in minutes, each labelled as the number followed by
 * the minute unit. formatGoalValue treats its argument as a count of seconds and splits it into
 * minutes and seconds joined by a colon. getGoalUnit returns a subtitle string rather than a unit.
 */
package com.caltenex.band.my.health.training;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.model.TrainingGoalType;
import com.caltenex.band.my.model.GpsTrainingGoalModel;

import util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class GpsTrainingTimeGoalFragment extends BaseGpsTrainingGoalFragment {

    private static final int[] timeValues = {10,20,30,60,90,120};

    @Override
    protected List<GpsTrainingGoalModel> getGoalModels() {
        List<GpsTrainingGoalModel> models = new ArrayList<>();
        for (int time : timeValues) {
            GpsTrainingGoalModel model =
                    new GpsTrainingGoalModel(formatGoalLabel(time),null,time);
            models.add(model);
        }
        return models;
    }

    @Override
    protected String formatGoalValue(float goalTime) {
        // For 150, minutes is 2 and the remainder gives 30 seconds. Both casts drop any fraction.
        int minutes = (int) (goalTime / 60);
        int seconds = (int) (goalTime % 60);
        return NumberFormatUtils.format(minutes,"00") + ":" + NumberFormatUtils.format(seconds,"00");
    }

    private String formatGoalLabel(int time) {
        return time + " " + getString(R.string.minute_unit);
    }

    @Override
    protected String getGoalUnit() {
        return getString(R.string.gps_training_goal_set_time_subtitle);
    }

    @Override
    protected int getDefaultGoalIndex() {
        // As an index into timeValues' order, 2 picks 30 minutes.
        return 2;
    }

    @Override
    public TrainingGoalType getGoalType() {
        return TrainingGoalType.TIME;
    }
}
