/*
 * Holds a page of sleep records in results, with the inherited paging fields.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep;

import java.util.List;

public class MorpheusSleepResponse extends MorpheusDataResponse {

    public List<MorpheusSleep> results;

}
