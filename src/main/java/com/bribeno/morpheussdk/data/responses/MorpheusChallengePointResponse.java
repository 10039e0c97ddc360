/*
 * Holds challenge point entries in results, alongside the paging counters it inherits from
 * MorpheusDataResponse.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusChallengePoint;

import java.util.List;

public class MorpheusChallengePointResponse extends MorpheusDataResponse {

    public List<MorpheusChallengePoint> results;

}
