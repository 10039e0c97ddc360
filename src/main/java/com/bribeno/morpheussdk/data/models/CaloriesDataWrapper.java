/*
 * CaloriesData plus a float calorie value beside the inherited Integer one.
 */
package com.bribeno.morpheussdk.data.models;

public class CaloriesDataWrapper extends CaloriesData {
    public float caloriesFloat;
}
