/*
 * Holds weekly workout results, each a date with its totals, plus the paging fields from
 * MorpheusDataResponse.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWeeklyWorkoutResult;

import java.util.List;

public class MorpheusWeeklyWorkoutsResponse extends MorpheusDataResponse {

    public List<MorpheusWeeklyWorkoutResult> results;

}
