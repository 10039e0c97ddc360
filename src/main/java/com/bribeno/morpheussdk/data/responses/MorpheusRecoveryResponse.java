/*
 * Holds a page of recovery entries in results, with the inherited count, per_page and
 * next/previous fields.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery;

import java.util.List;

public class MorpheusRecoveryResponse extends MorpheusDataResponse {

    public List<MorpheusRecovery> results;

}
