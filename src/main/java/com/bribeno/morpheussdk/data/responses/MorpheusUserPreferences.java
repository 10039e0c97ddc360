/*
 * Holds a page of preference sections with count and next/previous strings. It declares its own
 * paging fields rather than extending MorpheusDataResponse.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.PreferencesSection;

import java.util.List;

public class MorpheusUserPreferences {

    public int count;
    public String next;
    public String previous;
    public List<PreferencesSection> results;

}
