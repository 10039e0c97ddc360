/*
 * Holds a page of challenges, with paging data inherited from the shared base class.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusChallenge;

import java.util.List;

public class MorpheusChallengeResponse extends MorpheusDataResponse {

    public List<MorpheusChallenge> results;

}
