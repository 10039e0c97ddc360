/*
 * Holds a page of daily zone entries in results, plus the inherited paging fields.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDailyZone;

import java.util.List;

public class MorpheusDailyZoneResponse extends MorpheusDataResponse {

    public List<MorpheusDailyZone> results;

}
