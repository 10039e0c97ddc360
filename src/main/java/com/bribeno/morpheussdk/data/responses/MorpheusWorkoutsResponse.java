/*
 * Holds a page of full workout records in results, plus the inherited paging counters.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout;

import java.util.List;

public class MorpheusWorkoutsResponse extends MorpheusDataResponse {

    public List<MorpheusWorkout> results;

}
