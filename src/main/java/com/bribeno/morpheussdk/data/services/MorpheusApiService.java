/*
 * Declares, as a Retrofit interface, the HTTP calls the SDK makes to its backend, covering
 * accounts, health data, workouts, devices, firmware, lessons, challenges and invitations.
 * Retrofit builds the implementation at runtime, resolves each relative path against the base URL
 * of the Retrofit instance, and serializes bodies with that instance's converter. Every method
 * returns a cold RxJava 1 Observable, so a request goes out only when something subscribes, and
 * each new subscription sends it again. Most methods wrap the result in Response, so callers check
 * the status code and error body themselves. The three invitation actions return the body type
 * directly, so a non-2xx status reaches them as an error instead.
 */
package com.bribeno.morpheussdk.data.services;

import com.bribeno.morpheussdk.data.models.JoinChallenge;
import com.bribeno.morpheussdk.data.models.LessonRead;
import com.bribeno.morpheussdk.data.models.MorpheusGarminSkippedWorkouts;
import com.bribeno.morpheussdk.data.models.garmin.GarminWorkout;
import com.bribeno.morpheussdk.data.models.morpheus.LoginCredentials;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivityUpdate;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthMeEmail;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusCalories;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusCaloriesUpdate;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDailyZone;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDevice;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHrvScore;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInternalWorkoutData;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusIntervalWorkout;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusIntervalWorkoutResponse;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitation;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitationAccepted;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitationPermission;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoveryCheck;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoverySet;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoverySkipSet;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoveryUpdate;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleepUpdate;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTracking;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTrackingSet;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusUserDataSet;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWeeklyScore;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutCalculations;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutHrDataLight;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutUpdate;
import com.bribeno.morpheussdk.data.models.morpheus.PreferencesSection;
import com.bribeno.morpheussdk.data.models.morpheus.SignupCredentials;
import com.bribeno.morpheussdk.data.responses.MorpheusActivitiesResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusAppVersionResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusAuthMeEmailResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusCaloriesResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusChallengePointResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusChallengeResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusChallengeResultResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusDailyZoneResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusDefaultDailyZoneResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusDevicesResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusFirmwareLinkResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusFirmwareResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusGarminPermissionsResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusHeartratesResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusHrvScoreResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusInvitationResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusLessonResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusLoginResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusRecoveryResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusResetResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusSignupResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusSleepResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusSyncDatesResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusTrackingResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusUserData;
import com.bribeno.morpheussdk.data.responses.MorpheusUserPreferences;
import com.bribeno.morpheussdk.data.responses.MorpheusWeeklyHRTrainZoneResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusWeeklyWorkoutsResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusWorkoutCalculationsResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusWorkoutTypeResponse;
import com.bribeno.morpheussdk.data.responses.MorpheusWorkoutsResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit reads only the annotations and parameter types, so method names can be renamed freely,
 * but verbs, paths and query keys must match what the server expects.
 */
public interface MorpheusApiService {

  /**
   * Takes no parameters; the platform and application identifier are fixed in the path string.
   */
  @GET("app-versions/android/com.bribeno.morpheusmobile/")
  Observable<Response<MorpheusAppVersionResponse>> getAppVersion();

  /**
   * The credentials object becomes the request body; read Response.body() only after
   * isSuccessful(), since it is null for error statuses.
   */
  @POST("auth/login/")
  Observable<Response<MorpheusLoginResponse>> loginUser(@Body LoginCredentials loginCredentials);

  /**
   * No body or header is declared here, so only what the shared HTTP client adds travels with the
   * request.
   */
  @POST("auth/logout/")
  Observable<Response<MorpheusResponse>> logoutUser();

  @FormUrlEncoded
  @POST("auth/login/refresh/")
  Observable<Response<MorpheusLoginResponse>> refreshToken(@Field("token") String existingToken);

  /**
   * Signup without an image; signupWithMugshot posts to the same path as multipart.
   */
  @POST("auth/signup/")
  Observable<Response<MorpheusSignupResponse>> signup(@Body SignupCredentials signupCredentials);

  /**
   * Each map entry becomes one part named by its key, and the mugshot part carries its own name
   * and filename. A null key or value in the map makes Retrofit throw when the request is built.
   */
  @Multipart
  @POST("auth/signup/")
  Observable<Response<MorpheusSignupResponse>> signupWithMugshot(@PartMap Map<String, RequestBody> map,
                                                                 @Part MultipartBody.Part mugshot);

  @FormUrlEncoded
  @POST("auth/password/reset/")
  Observable<Response<MorpheusResetResponse>> resetPassword(@Field("email") String email);

  /**
   * Sends only what MorpheusUserDataSet serializes; the reply has the same type that getAuthMe
   * returns.
   */
  @PATCH("auth/me/")
  Observable<Response<MorpheusUserData>> setAuthMe(@Body MorpheusUserDataSet userDataSet);

  /**
   * Distinct from deleteUserAccount, which calls auth/deactivate/ and ignores any reply body.
   */
  @DELETE("auth/me/")
  Observable<Response<MorpheusUserData>> deleteAuthMe();

  @GET("auth/me/")
  Observable<Response<MorpheusUserData>> getAuthMe();

  /**
   * The Boolean comes from Response.body(), which is null on a non-2xx status, so test
   * isSuccessful() before unboxing.
   */
  @GET("check-display")
  Observable<Response<Boolean>> checkForDisplayName(@Query("name") String name);

  /**
   * Same PATCH path as setAuthMe but multipart, carrying only the image part with no other profile
   * fields.
   */
  @Multipart
  @PATCH("auth/me/")
  Observable<Response<MorpheusUserData>> setAuthMeMugshot(@Part MultipartBody.Part mugshot);

  @POST("auth/me/email/")
  Observable<Response<MorpheusAuthMeEmailResponse>> setEmail(@Body MorpheusAuthMeEmail authMeEmail);

  @GET("auth/me/preferences/")
  Observable<Response<MorpheusUserPreferences>> getPreferences();

  @PATCH("auth/me/preferences/{id}/")
  Observable<Response<MorpheusUserPreferences>> updatePreferences(@Path("id") String id, @Body PreferencesSection preferencesSection);

  @GET("auth/me/tracking-settings/")
  Observable<Response<MorpheusTrackingResponse>> getTracking();

  @POST("auth/me/tracking-settings/")
  Observable<Response<MorpheusTracking>> setTracking(@Body MorpheusTrackingSet tracking);

  @PATCH("auth/me/tracking-settings/{id}/")
  Observable<Response<MorpheusTracking>> updateTracking(@Path("id") String uuid, @Body MorpheusTrackingSet tracking);

  /**
   * The date is the last path segment, sent without a trailing slash, exactly as written.
   */
  @GET("workouts/weekly-hr/{date}")
  Observable<Response<MorpheusWeeklyHRTrainZoneResponse>> getMorpheusWeeklyHRTrainZoneResponse(@Path("date") String date);

  /**
   * All four parameters are String or Integer, so any null drops that key. For example, (null,
   * start, end, 7) yields recovery/?date__gte=start&date__lte=end&limit=7.
   */
  @GET("recovery/")
  Observable<Response<MorpheusRecoveryResponse>> getRecoveries(@Query("ordering") String ordering,
                                                               @Query("date__gte") String startdate,
                                                               @Query("date__lte") String enddate,
                                                               @Query("limit") Integer limit);

  /**
   * The date is the final path segment with no trailing slash; the shown signature places no range
   * on it.
   */
  @GET("recovery/check-recovery/{date}")
  Observable<Response<MorpheusRecoveryCheck>> checkRecoveryForThirtyDays(@Path("date") String date);

  @GET("recovery/{id}/")
  Observable<Response<MorpheusRecovery>> getRecovery(@Path("id") String recoveryId);

  @POST("recovery/")
  Observable<Response<MorpheusRecovery>> sendRecovery(@Body MorpheusRecoverySet morpheusRecoverySet);

  /**
   * The body is the separate update type, not the full MorpheusRecovery, while the reply is the
   * full type.
   */
  @PATCH("recovery/{id}/")
  Observable<Response<MorpheusRecovery>> updateRecovery(@Path("id") String recoveryId,
                                                        @Body MorpheusRecoveryUpdate morpheusRecoveryUpdate);

  /**
   * Uses its own path, but the reply has the same MorpheusRecovery type as sendRecovery.
   */
  @POST("recovery/skip/")
  Observable<Response<MorpheusRecovery>> sendSkipRecovery(@Body MorpheusRecoverySkipSet morpheusRecoverySkipSet);

  @GET("garmin-workouts/activity_export_permission/")
  Observable<Response<MorpheusGarminPermissionsResponse>> getGarminPermissions();

  /**
   * The body is a bare List rather than a paged response type, and no page or limit is sent.
   */
  @GET("garmin-workouts/garmin_pending_workouts/")
  Observable<Response<List<GarminWorkout>>> getGarminWorkouts();

  @POST("garmin-workouts/mark_garmin_workout/")
  Observable<Response<MorpheusResponse>> skipGarminWorkouts(@Body MorpheusGarminSkippedWorkouts morpheusGarminWorkout);

  /**
   * Response<Void> discards any body, so success is judged only by the status code, for example
   * isSuccessful() on a 204.
   */
  @DELETE("auth/deactivate/")
  Observable<Response<Void>> deleteUserAccount();

  /**
   * A null limit drops the key, giving users/invitations/pending/; a limit of 10 gives ?limit=10.
   * Both invitation lists return plain Lists.
   */
  @GET("users/invitations/pending/")
  Observable<Response<List<MorpheusInvitation>>> getInvitationsPending(@Query("limit") Integer limit);

  @GET("users/invitations/accepted/")
  Observable<Response<List<MorpheusInvitationAccepted>>> getInvitationsAccepted(@Query("limit") Integer limit);

  /**
   * The body type is returned directly instead of Response, so with the RxJava adapter a non-2xx
   * status arrives in onError as an HttpException, not in onNext.
   */
  @GET("users/invitations/{id}/accept/")
  Observable<MorpheusInvitationResponse> updateInvitationAccept(@Path("id") String id);

  /**
   * Has no body; it shares the same error path through onError as accept and revoke.
   */
  @POST("users/invitations/{id}/deny/")
  Observable<MorpheusInvitationResponse> updateInvitationDeny(@Path("id") String id);

  @POST("users/invitations/{id}/revoke/")
  Observable<MorpheusInvitationResponse> updateInvitationRevoke(@Path("id") String id);

  /**
   * The id is value-encoded into the path, and the reply is the updated accepted-invitation type.
   */
  @PATCH("users/invitations/{id}/permissions/")
  Observable<Response<MorpheusInvitationAccepted>> updatePermissionInvitation(@Path("id") String id, @Body MorpheusInvitationPermission morpheusInvitationPermission);

  /**
   * is_mobile and owner_id are Strings, so passing null omits them. For example, (a, b, 20, null,
   * null) sends only date__gte, date__lte and limit=20.
   */
  @GET("workouts/vitals")
  Observable<Response<MorpheusWeeklyWorkoutsResponse>> getWeeklyWorkouts(@Query("date__gte") String date_gte, @Query("date__lte") String date_lte, @Query("limit") Integer limit, @Query("is_mobile") String is_mobile, @Query("owner_id") String owner_id);

  @GET("workouts/{id}/")
  Observable<Response<MorpheusWorkout>> getWorkout(@Path("id") String id);

  /**
   * Posts the full MorpheusWorkout and gets the same type back, whereas updateWorkout sends
   * MorpheusWorkoutUpdate.
   */
  @POST("workouts/")
  Observable<Response<MorpheusWorkout>> sendWorkout(@Body MorpheusWorkout morpheusWorkout);

  /**
   * Page overload: page is a primitive int, so it is always sent, even as page=0, while a null
   * limit is dropped. For example, (3, null) requests workouts/?page=3.
   */
  @GET("workouts/")
  Observable<Response<MorpheusWorkoutsResponse>> getWorkouts(@Query("page") int page, @Query("limit") Integer limit);

  /**
   * Range overload on the same path; Java chooses between the two by argument types, (String,
   * String, Integer) versus (int, Integer).
   */
  @GET("workouts/")
  Observable<Response<MorpheusWorkoutsResponse>> getWorkouts(@Query("date__gte") String date_gte, @Query("date__lte") String date_lte, @Query("limit") Integer limit);

  @PATCH("workouts/{id}/")
  Observable<Response<MorpheusWorkout>> updateWorkout(@Path("id") String id, @Body MorpheusWorkoutUpdate morpheusWorkoutUpdate);

  /**
   * The id is value-encoded into the path, and the reply is read as a MorpheusWorkout.
   */
  @DELETE("workouts/{id}/")
  Observable<Response<MorpheusWorkout>> deleteWorkout(@Path("id") String id );

  /**
   * Sends calculation inputs and gets a separate result type back; no id or path parameter is
   * involved.
   */
  @POST("workouts/calculations/")
  Observable<Response<MorpheusWorkoutCalculationsResponse>> calculateWorkout(@Body MorpheusWorkoutCalculations morpheusWorkoutCalculations);

  @GET("workout-types/")
  Observable<Response<MorpheusWorkoutTypeResponse>> getWorkoutType();

  /**
   * One posted interval workout yields a List of MorpheusInternalWorkoutData, so a single request
   * can return several entries.
   */
  @POST("workout-intervals/")
  Observable<Response<List<MorpheusInternalWorkoutData>>> sendIntervalWorkout(@Body MorpheusIntervalWorkout morpheusIntervalWorkout);

  /**
   * The uuid is the last path segment and has no trailing slash.
   */
  @GET("workout-intervals/{uuid}")
  Observable<Response<MorpheusIntervalWorkoutResponse>> getIntervalWorkout(@Path("uuid") String uuid);

  /**
   * Posts a whole list of samples in one request; the reply body is a single Integer.
   */
  @POST("heartrate/")
  Observable<Response<Integer>> addHeartrate(@Body List<MorpheusHeartrateSample> morpheusHeartrateSample);

  /**
   * Takes one MorpheusWorkoutHrDataLight object instead of a sample list, with the same Integer
   * reply type.
   */
  @POST("heartrate/light/")
  Observable<Response<Integer>> addHeartrateLight(@Body MorpheusWorkoutHrDataLight morpheusWorkoutHrDataLight);

  /**
   * page and limit are primitive ints here, so neither can be omitted. For example, (from, to, 1,
   * 500) ends in page=1&limit=500.
   */
  @GET("heartrate/")
  Observable<Response<MorpheusHeartratesResponse>> getHeartrates(@Query("timestamp__gte") String timestamp_gte, @Query("timestamp__lte") String timestamp_lte, @Query("page") int page, @Query("limit" ) int limit);

  /**
   * The workout uuid selects the series; paging works as in getHeartrates, with both ints always
   * sent.
   */
  @GET("workouts/{uuid}/heartrate/")
  Observable<Response<MorpheusHeartratesResponse>> getHeartratesByWokroutUuid(@Path("uuid") String uuid, @Query("page") int page, @Query("limit" ) int limit);

  /**
   * The timestamp string is the path key and is percent-encoded, so a '/' or space in it cannot
   * split the path.
   */
  @GET("heartrate/{timestamp}/")
  Observable<Response<MorpheusHeartrateSample>> getHeartrate(@Path("timestamp") String timestamp);

  /**
   * PATCH sends a full MorpheusHeartrateSample, with no separate update type.
   */
  @PATCH("heartrate/{timestamp}/")
  Observable<Response<MorpheusHeartrateSample>> updateHeartrate(@Path("timestamp") String timestamp, @Body MorpheusHeartrateSample morpheusHeartrateSample);

  /**
   * Single-date overload: a call with (String, Integer) always resolves here, never to the range
   * version below.
   */
  @GET("daily-zones/")
  Observable<Response<MorpheusDailyZoneResponse>> getDailyZone(@Query("date") String date, @Query("limit") Integer limit);

  /**
   * Range overload, picked when two Strings precede the limit; a null limit leaves only the two
   * date keys.
   */
  @GET("daily-zones/")
  Observable<Response<MorpheusDailyZoneResponse>> getDailyZone(@Query("date__gte") String date_gte, @Query("date__lte") String date_lte, @Query("limit") Integer limit);

  /**
   * Returns a plain List; a null date or ownerId drops that key from the query.
   */
  @GET("daily-zones/users/")
  Observable<Response<List<MorpheusDefaultDailyZoneResponse>>> getDefaultDailyZone(@Query("date") String date, @Query("owner_id") String ownerId );

  /**
   * PATCH sends a full MorpheusDailyZone as the body, not an update subset.
   */
  @PATCH("daily-zones/{id}/")
  Observable<Response<MorpheusDailyZone>> updateDailyZone(@Path("id") String id, @Body MorpheusDailyZone morpheusDailyZone);

  /**
   * Ranged list; a call with a single String argument resolves to getSleep(id) below instead.
   */
  @GET("sleep/")
  Observable<Response<MorpheusSleepResponse>> getSleep(@Query("date__gte") String date_gte, @Query("date__lte") String date_lte, @Query("limit") Integer limit);

  @GET("sleep/{id}/")
  Observable<Response<MorpheusSleep>> getSleep(@Path("id") String id);

  @POST("sleep/")
  Observable<Response<MorpheusSleep>> addSleep(@Body MorpheusSleep morpheusSleep);

  /**
   * Updates take the separate MorpheusSleepUpdate type, while addSleep posts the full
   * MorpheusSleep.
   */
  @PATCH("sleep/{id}/")
  Observable<Response<MorpheusSleep>> updateSleep(@Path("id") String id, @Body MorpheusSleepUpdate morpheusSleepUpdate);

  @GET("sleep/syncdate")
  Observable<Response<MorpheusSyncDatesResponse>> getFirstAndLastSyncDates();

  /**
   * Activity follows the same four-call shape as sleep: ranged list, fetch by id, create with the
   * full model, and PATCH with an update type.
   */
  @GET("activity/")
  Observable<Response<MorpheusActivitiesResponse>> getActivities(@Query("date__gte") String date_gte, @Query("date__lte") String date_lte, @Query("limit") Integer limit);

  @GET("activity/{id}/")
  Observable<Response<MorpheusActivity>> getActivity(@Path("id") String id);

  @POST("activity/")
  Observable<Response<MorpheusActivity>> addActivity(@Body MorpheusActivity morpheusActivity);

  @PATCH("activity/{id}/")
  Observable<Response<MorpheusActivity>> updateActivity(@Path("id") String id, @Body MorpheusActivityUpdate morpheusActivityUpdate);

  /**
   * Calories repeat that shape, and getCalories is overloaded by (String, String, Integer) versus
   * (String).
   */
  @GET("calories/")
  Observable<Response<MorpheusCaloriesResponse>> getCalories(@Query("date__gte") String date_gte, @Query("date__lte") String date_lte, @Query("limit") Integer limit);

  @GET("calories/{id}/")
  Observable<Response<MorpheusCalories>> getCalories(@Path("id") String id);

  @POST("calories/")
  Observable<Response<MorpheusCalories>> addCalories(@Body MorpheusCalories morpheusCalories);

  @PATCH("calories/{id}/")
  Observable<Response<MorpheusCalories>> updateCalories(@Path("id") String id, @Body MorpheusCaloriesUpdate morpheusCaloriesUpdate);

  /**
   * HRV scores can be listed by range and added, but no by-id or update call is declared for them.
   */
  @GET("hrv-scores/")
  Observable<Response<MorpheusHrvScoreResponse>> getHrvScores(@Query("date__gte") String date_gte, @Query("date__lte") String date_lte, @Query("limit") Integer limit);

  @POST("hrv-scores/")
  Observable<Response<MorpheusHrvScore>> addHrvScore(@Body MorpheusHrvScore morpheusHrvScore);

  /**
   * A null date drops the query, leaving weekly-score/ with no parameters.
   */
  @GET("weekly-score/")
  Observable<Response<MorpheusWeeklyScore>> getWeeklyScore(@Query("date") String date);

  @GET("devices/")
  Observable<Response<MorpheusDevicesResponse>> getDevices();

  @GET("devices/{device_id}/")
  Observable<Response<MorpheusDevice>> getDevice(@Path("device_id") String deviceId);

  /**
   * Posts the full MorpheusDevice, and the reply has the same type.
   */
  @POST("devices/")
  Observable<Response<MorpheusDevice>> addDevice(@Body MorpheusDevice morpheusDevice);

  /**
   * page is always sent as a primitive int, while a null limit is omitted.
   */
  @GET("lessons/")
  Observable<Response<MorpheusLessonResponse>> getLessons(@Query("page") int page, @Query("limit") Integer limit);

  /**
   * The reply is the generic MorpheusResponse, shared with logoutUser and joinChallenges.
   */
  @POST("lessons/read/")
  Observable<Response<MorpheusResponse>> setReadLessons(@Body LessonRead lessonRead);

  /**
   * limit is a primitive int here, so it is always sent; available_version and device drop out
   * when null.
   */
  @GET("firmwares/")
  Observable<Response<MorpheusFirmwareResponse>> getFirmware(@Query("available_version") String version, @Query("device") String device, @Query("limit") int limit);

  /**
   * Returns a link response type, not file bytes; the uuid is value-encoded into the path.
   */
  @GET("firmwares/{uuid}/download/")
  Observable<Response<MorpheusFirmwareLinkResponse>> getFirmwareLink(@Path("uuid") String uuid);

  /**
   * Same firmwares/ path as getFirmware but without available_version, and limit is again always
   * sent.
   */
  @GET("firmwares/")
  Observable<Response<MorpheusFirmwareResponse>> getFirmwaresList(@Query("device") String device, @Query("limit") int limit);

  /**
   * page is always sent, and a null limit is dropped, as in getLessons.
   */
  @GET("challenges/")
  Observable<Response<MorpheusChallengeResponse>> getChallenges(@Query("page") int page, @Query("limit") Integer limit);

  @POST("challenges/join/")
  Observable<Response<MorpheusResponse>> joinChallenges(@Body JoinChallenge joinChallenge);

  /**
   * The challenge uuid is the path key; page is always sent, with an optional limit.
   */
  @GET("challenges/{uuid}/results/")
  Observable<Response<MorpheusChallengeResultResponse>> getChallengeResult(@Path("uuid") String uuid, @Query("page") int page, @Query("limit") Integer limit);

  /**
   * Takes no page. For example, (uuid, null) requests challenges/<uuid>/points/ with no query
   * string.
   */
  @GET("challenges/{uuid}/points/")
  Observable<Response<MorpheusChallengePointResponse>> getChallengePoint(@Path("uuid") String uuid, @Query("limit") Integer limit);

}
