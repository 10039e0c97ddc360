/*
 * Paged envelope for calories records, with count, next and previous describing the page.
 */
package com.bribeno.morpheusmobile.data.responses;

import com.bribeno.morpheusmobile.data.models.Calories;

import java.util.List;

@SuppressWarnings({"Unused", "WeakerAccess"})
public class MorpheusCaloriesResponse {

    public Integer count;
    public String next;
    public String previous;
    public List<Calories> results;

}
