/*
 * Paged envelope of preference sections returned by both the read and update calls.
 */
package com.bribeno.morpheusmobile.data.responses;

import com.bribeno.morpheusmobile.data.models.PreferencesSection;

import java.util.List;

@SuppressWarnings({"Unused", "WeakerAccess"})
public class MorpheusPreferencesResponse {

    public int count;
    public String next;
    public String previous;
    public List<PreferencesSection> results;
}
