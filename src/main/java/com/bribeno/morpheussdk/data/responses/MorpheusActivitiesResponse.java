/*
 * Represents a paged list of activities. The paging fields come from MorpheusDataResponse and the
 * items sit in results.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity;

import java.util.List;

public class MorpheusActivitiesResponse extends MorpheusDataResponse {

    public List<MorpheusActivity> results;

}
