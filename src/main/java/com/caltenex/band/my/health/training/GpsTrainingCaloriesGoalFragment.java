/*
 * Supplies the calorie goal choices for the GPS training goal screen. getGoalModels pairs each of
 * six calorie amounts with a food name by array position and labels each as the amount plus the
 * calorie unit. The other overrides give the base class the value format, unit, default choice and
 * the CALORIES goal type.
 */
package com.caltenex.band.my.health.training;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.model.TrainingGoalType;
import com.caltenex.band.my.model.GpsTrainingGoalModel;

import util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class GpsTrainingCaloriesGoalFragment extends BaseGpsTrainingGoalFragment {

    private static final int[] calorieValues = {150, 300, 350, 400, 500, 700};

    /**
     * Must keep the same length and order as calorieValues, because getGoalModels reads both
     * arrays with one counter.
     */
    private static final int[] foodNameResIds = {
            R.string.toast,R.string.fries,R.string.chessecake,
            R.string.pizza,R.string.drumstick,R.string.hamburger
    };

    @Override
    protected List<GpsTrainingGoalModel> getGoalModels() {
        List<GpsTrainingGoalModel> models = new ArrayList<>();
        for (int i = 0; i < calorieValues.length; i++) {
            GpsTrainingGoalModel model =
                    new GpsTrainingGoalModel(formatGoalLabel(calorieValues[i]),
                            getString(foodNameResIds[i]),calorieValues[i]);
            models.add(model);

        }
        return models;
    }

    @Override
    protected String formatGoalValue(float goalValue) {
        return NumberFormatUtils.format(goalValue,"00");
    }

    private String formatGoalLabel(int calorie) {
        return calorie + " " + getGoalUnit();
    }

    @Override
    protected String getGoalUnit() {
        return getString(R.string.calorie_unit);
    }

    @Override
    protected int getDefaultGoalIndex() {
        // Read as an index into getGoalModels' list, 1 picks the 300 calorie entry.
        return 1;
    }

    @Override
    public TrainingGoalType getGoalType() {
        return TrainingGoalType.CALORIES;
    }
}
