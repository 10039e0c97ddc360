/*
 * Pairs a date string with that date's weekly workout totals object.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusWeeklyWorkoutResult {

    public String date;
    public MorpheusWeeklyWorkoutData data;

}
