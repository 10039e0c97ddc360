/*
 * Retrofit description of the Garmin wellness endpoints for sleeps, activities and dailies, each
 * queried by an upload time window and returning the full retrofit Response around a list.
 */
package com.bribeno.morpheusmobile.data.services;

import com.bribeno.morpheusmobile.data.models.garmin.GarminActivity;
import com.bribeno.morpheusmobile.data.models.garmin.GarminSleep;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The method names do not match their paths: getCaloriesData reads wellness-api/rest/activities
 * and getActivitiesData reads wellness-api/rest/dailies, and both parse into GarminActivity lists.
 * The window bounds are passed as strings in the uploadStartTimeInSeconds and
 * uploadEndTimeInSeconds query parameters, so the caller converts times to epoch seconds before
 * the call.
 */
@SuppressWarnings("Unused")
public interface GarminApiService {

    // Sleeps
    // Example: https://apis.garmin.com/wellness-api/rest/sleeps
    @GET("wellness-api/rest/sleeps")
    Observable<Response<List<GarminSleep>>> getSleepData(@Query("uploadStartTimeInSeconds") String uploadStartTime,
                                                         @Query("uploadEndTimeInSeconds") String uploadEndTime);


    // Activities
    // Example : https://apis.garmin.com/wellness-api/rest/activities?uploadStartTimeInSeconds=CHANGE&uploadEndTimeInSeconds=CHANGE
    @GET("wellness-api/rest/activities")
    Observable<Response<List<GarminActivity>>> getCaloriesData(@Query("uploadStartTimeInSeconds") String uploadStartTime,
                                                               @Query("uploadEndTimeInSeconds") String uploadEndTime);

    // Dailies
    // Example: https://apis.garmin.com/wellness-api/rest/dailies?uploadStartTimeInSeconds=CHANGE&uploadEndTimeInSeconds=CHANGE
    @GET("wellness-api/rest/dailies")
    Observable<Response<List<GarminActivity>>> getActivitiesData(@Query("uploadStartTimeInSeconds") String uploadStartTime,
                                                                 @Query("uploadEndTimeInSeconds") String uploadEndTime);
}
