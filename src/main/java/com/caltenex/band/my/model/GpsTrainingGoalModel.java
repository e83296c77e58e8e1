package com.caltenex.band.my.model;

/**
 * One choice of the goal grid: its label, an optional second line and the goal value in the
 * fragment's unit. Only the chosen item is checked.
 */
public class GpsTrainingGoalModel {

    private final String goal;

    private final String hint;

    private final float value;

    private boolean checked;

    public GpsTrainingGoalModel(String goal, String hint, float value) {
        this.goal = goal;
        this.hint = hint;
        this.value = value;
    }

    public String getGoal() {
        return goal;
    }

    public String getHint() {
        return hint;
    }

    public float getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
