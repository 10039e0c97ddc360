/*
 * Retrofit description of the FitBit sleep and activity time-series endpoints, each returning an
 * RxJava Observable of the full retrofit Response. Paths are relative, so the host comes from the
 * Retrofit builder, and the "-" user segment stands for the authorised user. The three activity
 * calls share FitBitActivityResponse, and callers read the list that matches the resource they
 * asked for.
 */
package com.bribeno.morpheusmobile.data.services;

import com.bribeno.morpheusmobile.data.responses.FitBitActivityResponse;
import com.bribeno.morpheusmobile.data.responses.FitBitSleepResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Sleep is paged by the caller through limit and offset, with afterDate and sort as filters, while
 * the activity calls put a date range into the path, so both dates must already be formatted
 * strings such as 2018-01-01.
 */
@SuppressWarnings("Unused")
public interface FitBitApiService {

    // Example: https://api.fitbit.com/1.2/user/-/sleep/list.json?afterDate=1985-01-01&sort=asc&limit=10&offset=0
    @GET("1.2/user/-/sleep/list.json")
    Observable<Response<FitBitSleepResponse>> getSleepByDate(@Query("afterDate") String afterDate,
                                                            @Query("sort") String sort, @Query("limit") int limit,
                                                            @Query("offset") int offset);

    // Example: https://api.fitbit.com/1.2/user/-/activities/distance/date/2018-01-01/2018-06-30.json
    @GET("1.2/user/-/activities/distance/date/{base-date}/{end-date}.json")
    Observable<Response<FitBitActivityResponse>> getDistanceByDate(@Path("base-date") String baseDate,
                                                                   @Path("end-date") String endDate);

    // Example:  https://api.fitbit.com/1.2/user/-/activities/calories/date/2018-01-01/2018-06-30.json
    @GET("1.2/user/-/activities/calories/date/{base-date}/{end-date}.json")
    Observable<Response<FitBitActivityResponse>> getCaloriesByDate(@Path("base-date") String baseDate,
                                                                   @Path("end-date") String endDate);

    // Example: https://api.fitbit.com/1.2/user/-/activities/steps/date/2018-01-01/2018-06-01.json
    @GET("1.2/user/-/activities/steps/date/{base-date}/{end-date}.json")
    Observable<Response<FitBitActivityResponse>> getStepsByDate(@Path("base-date") String baseDate,
                                                                @Path("end-date") String endDate);

}
