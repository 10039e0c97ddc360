/*
 * Holds a page of workout types in results, with the inherited paging fields.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutType;

import java.util.List;

public class MorpheusWorkoutTypeResponse extends MorpheusDataResponse {

    public List<MorpheusWorkoutType> results;

}
