/*
 * Supplies the distance goal choices, taking kilometre or mile values according to the inherited
 * isImperialUnits flag. getGoalModels builds six models in a fixed order. The first four use the
 * number and unit as their label and have no subtitle. The last two use the half-marathon and
 * marathon strings as their label and move the number-and-unit text to the subtitle. getGoalUnit
 * reads the same flag, so the values and the unit switch together.
 */
package com.caltenex.band.my.health.training;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.model.TrainingGoalType;
import com.caltenex.band.my.model.GpsTrainingGoalModel;

import util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class GpsTrainingDistanceGoalFragment extends BaseGpsTrainingGoalFragment {

    private static final float[] kmValues = {3, 5, 10, 15, 21.0975f, 42.195f};

    /**
     * Needs six entries, like kmValues, because getGoalModels reads indexes 0 to 5 from whichever
     * array it picks.
     */
    private static final float[] milesValues = {2, 3, 6, 10, 13.109375f, 26.21875f};

    @Override
    protected List<GpsTrainingGoalModel> getGoalModels() {
        List<GpsTrainingGoalModel> models = new ArrayList<>();
        // The flag is read on each call, so the list follows its value at the time the list is
        // built.
        float[] distanceValues = isImperialUnits ? milesValues : kmValues;

        GpsTrainingGoalModel firstModel =
                new GpsTrainingGoalModel(formatGoalLabel(distanceValues[0]),
                        null,distanceValues[0]);
        models.add(firstModel);

        GpsTrainingGoalModel secondModel =
                new GpsTrainingGoalModel(formatGoalLabel(distanceValues[1]),
                        null,distanceValues[1]);
        models.add(secondModel);

        GpsTrainingGoalModel thirdModel =
                new GpsTrainingGoalModel(formatGoalLabel(distanceValues[2]),
                        null,distanceValues[2]);
        models.add(thirdModel);

        GpsTrainingGoalModel fourthModel =
                new GpsTrainingGoalModel(formatGoalLabel(distanceValues[3]),
                        null,distanceValues[3]);
        models.add(fourthModel);

        GpsTrainingGoalModel modelHalfMarathon =
                new GpsTrainingGoalModel(getString(R.string.gps_training_goal_set_half_marathon),
                        formatGoalLabel(distanceValues[4]),distanceValues[4]);
        models.add(modelHalfMarathon);

        GpsTrainingGoalModel modelMarathon =
                new GpsTrainingGoalModel(getString(R.string.gps_training_goal_set_marathon),
                        formatGoalLabel(distanceValues[5]),distanceValues[5]);
        models.add(modelMarathon);

        return models;
    }

    @Override
    protected String formatGoalValue(float goalValue) {
        return  NumberFormatUtils.format(goalValue,"0.00");
    }

    private String formatGoalLabel(float goalValue) {
        // This is float concatenation: 3 becomes "3.0" and 21.0975f becomes "21.0975", and the
        // unit follows with no space.
        return goalValue + getGoalUnit();
    }

    @Override
    protected String getGoalUnit() {
        return isImperialUnits
                ? getString(R.string.distance_unit_miles)
                : getString(R.string.distance_unit_km);
    }

    @Override
    protected int getDefaultGoalIndex() {
        // As an index into getGoalModels' list, 1 picks 5 km or 3 miles.
        return 1;
    }

    @Override
    public TrainingGoalType getGoalType() {
        return TrainingGoalType.DISTANCE;
    }
}
