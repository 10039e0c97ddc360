/*
 * Wraps a list of app versions in results, without the shared paging fields.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAppVersion;

import java.util.List;

public class MorpheusAppVersionResponse {

    public List<MorpheusAppVersion> results;

}
