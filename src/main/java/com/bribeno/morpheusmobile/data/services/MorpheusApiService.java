/*
 * Retrofit description of the app's own REST backend: authentication and profile, daily activity,
 * workouts, calories, recovery, preferences and heart-rate samples. List reads filter by date__gte
 * and date__lte bounds (timestamp bounds for heart rate), creates use POST, and most updates use
 * PATCH with the record id as a path segment, while profile and preferences use PUT. Every path
 * ends in a slash and resolves against the base URL given to Retrofit. Auth calls mix JSON bodies
 * and form fields, so each call must keep its own encoding annotation.
 */
package com.bribeno.morpheusmobile.data.services;

import com.bribeno.morpheusmobile.data.models.ActivityData;
import com.bribeno.morpheusmobile.data.models.AuthMeEmail;
import com.bribeno.morpheusmobile.data.models.Calories;
import com.bribeno.morpheusmobile.data.models.LoginCredentials;
import com.bribeno.morpheusmobile.data.models.PreferencesSection;
import com.bribeno.morpheusmobile.data.models.Recovery;
import com.bribeno.morpheusmobile.data.models.user.UserData;
import com.bribeno.morpheusmobile.data.responses.MorpheusActivitiesResponse;
import com.bribeno.morpheusmobile.data.responses.MorpheusAuthMe;
import com.bribeno.morpheusmobile.data.responses.MorpheusAuthMeEmailResponse;
import com.bribeno.morpheusmobile.data.responses.MorpheusCaloriesResponse;
import com.bribeno.morpheusmobile.data.responses.MorpheusHeartratesResponse;
import com.bribeno.morpheusmobile.data.responses.MorpheusLoginResponse;
import com.bribeno.morpheusmobile.data.responses.MorpheusPreferencesResponse;
import com.bribeno.morpheusmobile.data.responses.MorpheusResetResponse;
import com.bribeno.morpheusmobile.data.responses.MorpheusResponse;
import com.bribeno.morpheusmobile.data.responses.MorpheusSignupResponse;
import com.bribeno.morpheusmobile.data.responses.MorpheusWorkoutResponse;
import com.bribeno.morpheusmobile.data.responses.MorpheusWorkoutsResponse;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout;
import com.bribeno.morpheussdk.data.responses.MorpheusRecoveryResponse;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Because every call wraps its body type in Response, non-2xx replies arrive in onNext with their
 * status and error body, and only network or parse failures reach onError.
 */
@SuppressWarnings("Unused")
public interface MorpheusApiService {

    //user
    @GET("auth/me/")
    Observable<Response<MorpheusAuthMe>> getAuthMe();

    /**
     * Sends the whole UserData as a JSON body and parses the reply into the same MorpheusAuthMe
     * shape that getAuthMe returns.
     */
    @PUT("auth/me/")
    Observable<Response<MorpheusAuthMe>> setAuthMe(@Body UserData userData);

    /**
     * The email change is sent as a JSON body, and the reply's email key is read as a string
     * array.
     */
    @PUT("auth/me/email/")
    Observable<Response<MorpheusAuthMeEmailResponse>> setEmail(@Body AuthMeEmail authMeEmail);

    /**
     * Logout sends no body, and the reply maps to the generic status, messages and detail fields.
     */
    @POST("auth/logout/")
    Observable<Response<MorpheusResponse>> logoutUser();

    /**
     * Credentials go as a JSON body here, while refresh, signup and reset below send form fields.
     */
    @POST("auth/login/")
    Observable<Response<MorpheusLoginResponse>> loginUser(@Body LoginCredentials loginCredentials);

    @FormUrlEncoded
    @POST("auth/login/refresh/")
    Observable<Response<MorpheusLoginResponse>> refreshToken(@Field("token") String token);

    /**
     * Both password copies are sent as password1 and password2 form fields, and the reply carries
     * email and password1 arrays next to token and user_id.
     */
    @FormUrlEncoded
    @POST("auth/signup/")
    Observable<Response<MorpheusSignupResponse>> signup(@Field("email") String email,
                                                        @Field("password1") String password1,
                                                        @Field("password2") String password2);

    /**
     * The form carries only the email field.
     */
    @FormUrlEncoded
    @POST("auth/password/reset/")
    Observable<Response<MorpheusResetResponse>> resetPassword(@Field("email") String email);

    //activity
    @GET("activity/")
    Observable<Response<MorpheusActivitiesResponse>> getActivities(@Query("date__gte") String startDate,
                                                                   @Query("date__lte") String endDate);

    /**
     * Creates an activity record from the JSON body and parses the reply as ActivityData.
     */
    @POST("activity/")
    Observable<Response<ActivityData>> addActivity(@Body ActivityData activityData);

    /**
     * Retrofit URL-encodes the string id into the path, and the body holds the fields to change.
     */
    @PATCH("activity/{id}/")
    Observable<Response<ActivityData>> updateActivity(@Path("id") String id, @Body ActivityData activityData);

    //workouts
    @GET("workouts/")
    Observable<Response<MorpheusWorkoutsResponse>> getWorkouts(@Query("date__gte") String startDate,
                                                               @Query("date__lte") String endDate);

    /**
     * Creating a workout returns MorpheusWorkoutResponse, which adds modified to the SDK workout
     * type.
     */
    @POST("workouts/")
    Observable<Response<MorpheusWorkoutResponse>> sendWorkout(@Body MorpheusWorkout workout);

    /**
     * Unlike sendWorkout, this reply is parsed as plain MorpheusWorkout, so modified is not read.
     */
    @PATCH("workouts/{id}/")
    Observable<Response<MorpheusWorkout>> updateWorkout(@Path("id") String id, @Body MorpheusWorkout workout);

    /**
     * DELETE carries only the id path segment, and its reply is read as MorpheusWorkoutResponse.
     */
    @DELETE("workouts/{id}/")
    Observable<Response<MorpheusWorkoutResponse>> deleteWorkout(@Path("id") String id);

    //calories
    @GET("calories/")
    Observable<Response<MorpheusCaloriesResponse>> getCalories(@Query("date__gte") String startDate,
                                                               @Query("date__lte") String endDate);

    /**
     * Follows the same create and update pair as activity, with Calories as both request and reply
     * body.
     */
    @POST("calories/")
    Observable<Response<Calories>> addCalories(@Body Calories calories);

    /**
     * The id selects the existing calories record to patch.
     */
    @PATCH("calories/{id}/")
    Observable<Response<Calories>> updateCalories(@Path("id") String id, @Body Calories calories);

    //recovery
    @GET("recovery/")
    Observable<Response<MorpheusRecoveryResponse>> getRecoveries(@Query("ordering") String ordering,
                                                                 @Query("date__gte") String startDate,
                                                                 @Query("date__lte") String endDate);

    /**
     * Creating a recovery returns the SDK MorpheusRecoveryResponse, the same type getRecoveries
     * returns, while updateRecovery returns a bare Recovery.
     */
    @POST("recovery/")
    Observable<Response<MorpheusRecoveryResponse>> sendRecovery(@Body Recovery recovery);

    /**
     * The id selects the recovery record, and the reply is a single Recovery.
     */
    @PATCH("recovery/{id}/")
    Observable<Response<Recovery>> updateRecovery(@Path("id") String id, @Body Recovery recovery);

    //preferences
    @GET("auth/me/preferences/")
    Observable<Response<MorpheusPreferencesResponse>> getPreferences();

    /**
     * PUT replaces the one preferences section chosen by id, yet the reply is parsed as the paged
     * list wrapper rather than a single section.
     */
    @PUT("auth/me/preferences/{id}/")
    Observable<Response<MorpheusPreferencesResponse>> updatePreferences(@Path("id") String id,
                                                                        @Body PreferencesSection preferencesSection);


    //heartrate
    @GET("heartrate/")
    Observable<Response<MorpheusHeartratesResponse>> getHeartrates(@Query("timestamp__gte") String startTime,
                                                                   @Query("timestamp__lte") String endTime,
                                                                   @Query("page") int page);


    /**
     * Uploads many samples as one JSON array in a single request, and the reply body is read as a
     * single Integer.
     */
    @POST("heartrate/")
    Observable<Response<Integer>> addHeartrate(@Body List<MorpheusHeartrateSample> heartRateSamples);
}
