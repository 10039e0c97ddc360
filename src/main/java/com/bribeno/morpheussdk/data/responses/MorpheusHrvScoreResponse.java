/*
 * Holds a page of HRV score entries in results, with paging data from MorpheusDataResponse.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHrvScore;

import java.util.List;

public class MorpheusHrvScoreResponse extends MorpheusDataResponse {

    public List<MorpheusHrvScore> results;

}
