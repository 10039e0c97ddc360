/*
 * Holds a page of calorie entries in results, plus the inherited count and next/previous paging
 * fields.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusCalories;

import java.util.List;

public class MorpheusCaloriesResponse extends MorpheusDataResponse {

    public List<MorpheusCalories> results;

}
