/*
 * Supplies pace goal choices as whole minutes per kilometre or per mile, chosen by the inherited
 * isImperialUnits flag. Each model's label is the same formatted value that the model stores, so
 * formatGoalValue produces both the list text and the shown goal. getGoalUnit joins the minute
 * unit to the chosen distance unit with a slash.
 */
package com.caltenex.band.my.health.training;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.model.TrainingGoalType;
import com.caltenex.band.my.model.GpsTrainingGoalModel;

import util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class GpsTrainingPaceGoalFragment extends BaseGpsTrainingGoalFragment {

    /**
     * Ordered from slowest to fastest. The default index 2 picks 6 per kilometre here, or 10 per
     * mile from milePaceValues.
     */
    private static final int[] kmPaceValues = {10,8,6,5,4,3};

    private static final int[] milePaceValues = {16,13,10,8,6,5};

    @Override
    protected List<GpsTrainingGoalModel> getGoalModels() {
        List<GpsTrainingGoalModel> models = new ArrayList<>();
        int[] intervals = isImperialUnits ? milePaceValues : kmPaceValues;
        for (int interval : intervals) {
            GpsTrainingGoalModel model =
                    new GpsTrainingGoalModel(formatGoalValue(interval),null,interval);
            models.add(model);
        }
        return models;
    }

    // Whole minutes followed by zero seconds
    @Override
    protected String formatGoalValue(float goalValue) {
        return NumberFormatUtils.format(goalValue,"00") + "\u2019" + NumberFormatUtils.format(0.0,"00") + "\u201d";
    }

    @Override
    protected String getGoalUnit() {
        String unit = isImperialUnits
                ? getString(R.string.distance_unit_miles)
                : getString(R.string.distance_unit_km);
        return getString(R.string.minute_unit) + "/" + unit;
    }

    @Override
    protected int getDefaultGoalIndex() {
        return 2;
    }

    @Override
    public TrainingGoalType getGoalType() {
        return TrainingGoalType.PACE;
    }
}
