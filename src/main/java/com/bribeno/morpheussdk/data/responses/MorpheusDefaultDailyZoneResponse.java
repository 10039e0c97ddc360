/*
 * Pairs one default daily zone object with a string key named pk.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDefaultDailyZone;

public class MorpheusDefaultDailyZoneResponse {

    public MorpheusDefaultDailyZone data;
    public String pk;

}
