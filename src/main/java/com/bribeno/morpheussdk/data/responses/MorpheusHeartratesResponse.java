/*
 * Holds a page of heart-rate samples in results, plus the inherited paging counters and links.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample;

import java.util.List;

public class MorpheusHeartratesResponse extends MorpheusDataResponse {

    public List<MorpheusHeartrateSample> results;

}
