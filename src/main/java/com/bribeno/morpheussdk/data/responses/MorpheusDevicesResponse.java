/*
 * Holds a page of devices in results; the counts and next/previous come from the base class.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDevice;

import java.util.List;

public class MorpheusDevicesResponse extends MorpheusDataResponse {

    public List<MorpheusDevice> results;

}
