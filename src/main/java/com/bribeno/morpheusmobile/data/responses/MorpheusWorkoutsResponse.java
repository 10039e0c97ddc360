/*
 * Paged envelope of SDK workouts returned by the date-range query.
 */
package com.bribeno.morpheusmobile.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout;

import java.util.List;

@SuppressWarnings({"Unused", "WeakerAccess"})
public class MorpheusWorkoutsResponse {

    public Integer count;
    public String next;
    public String previous;
    public List<MorpheusWorkout> results;

}
