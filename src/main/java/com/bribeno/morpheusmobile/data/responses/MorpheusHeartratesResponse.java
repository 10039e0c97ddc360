/*
 * Paged envelope of heart-rate samples from getHeartrates, whose page query parameter selects the
 * page held here.
 */
package com.bribeno.morpheusmobile.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "Unused"})
public class MorpheusHeartratesResponse {

    public Integer count;
    public String next;
    public String previous;
    public List<MorpheusHeartrateSample> results;

}
