/*
 * Paged envelope for activity records: count, next and previous describe the page, and results
 * holds the items.
 */
package com.bribeno.morpheusmobile.data.responses;

import com.bribeno.morpheusmobile.data.models.ActivityData;

import java.util.List;

@SuppressWarnings({"Unused", "WeakerAccess"})
public class MorpheusActivitiesResponse {

    public Integer count;
    public String next;
    public String previous;
    public List<ActivityData> results;

}
