/*
 * Holds a page of tracking entries in results, plus the inherited paging counters and
 * next/previous strings.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTracking;

import java.util.List;

public class MorpheusTrackingResponse extends MorpheusDataResponse {

    public List<MorpheusTracking> results;

}
