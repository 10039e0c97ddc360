/*
 * Holds challenge results in results, together with the inherited returned, count, per_page and
 * next/previous fields.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusChallengeResult;

import java.util.List;

public class MorpheusChallengeResultResponse extends MorpheusDataResponse {

    public List<MorpheusChallengeResult> results;

}
