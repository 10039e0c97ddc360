/*
 * Holds a page of firmware entries in results, with the inherited paging fields.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusFirmware;

import java.util.List;

public class MorpheusFirmwareResponse extends MorpheusDataResponse {

    public List<MorpheusFirmware> results;

}
