package com.caltenex.band.my.health.training.model;

/**
 * What a GPS training goal measures: minutes, distance, pace in minutes per unit, or calories.
 */
public enum TrainingGoalType {
    TIME, DISTANCE, PACE, CALORIES
}
