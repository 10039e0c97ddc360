/*
 * Wraps an injected API service as the SDK's single entry point for account, health-data, device,
 * invitation, challenge and Garmin requests. Nearly every public method forwards its arguments to
 * one service call and returns the resulting Observable unsubscribed. The caller therefore picks
 * the schedulers, subscribes and reads the Response. The exceptions build a request body first:
 * multipart signup and mugshot uploads, and small wrapper objects for login, email change,
 * challenge joins and lesson reads. Credentials live in the shared settings object, where the
 * public id and token are read and written. The listener overload of setPublicId is the only
 * method that subscribes by itself, checking the current user against the server and reporting the
 * outcome.
 */
package com.bribeno.morpheussdk.connectors;

import android.content.Context;

import com.bribeno.morpheussdk.MorpheusSDKComponent;
import com.bribeno.morpheussdk.data.models.JoinChallenge;
import com.bribeno.morpheussdk.data.models.LessonRead;
import com.bribeno.morpheussdk.data.models.MorpheusGarminSkippedWorkouts;
import com.bribeno.morpheussdk.data.models.garmin.GarminWorkout;
import com.bribeno.morpheussdk.data.models.morpheus.LoginCredentials;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivityUpdate;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthMeEmail;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthMeProfileSet;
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
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoveryCheck;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoverySet;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoverySkipSet;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoveryUpdate;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleepUpdate;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTracking;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTrackingSet;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusUnauthorize;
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
import com.bribeno.morpheussdk.data.services.MorpheusApiService;
import com.bribeno.morpheussdk.listeners.MorpheusAuthorizeListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * These suppressions only silence lint and IDE warnings and have no effect on runtime behaviour.
 */
@SuppressWarnings({"unused", "WeakerAccess", "ResultOfMethodCallIgnored"})
public class MorpheusConnector {

    // Filled by morpheusSDKComponent.inject in the constructor rather than passed in, so it must
    // not be private for field injection to write it; every request method dereferences it.
    @Inject
    MorpheusApiService morpheusApiService;

    // The listener overload of setPublicId passes each new listener to this object through set,
    // before it starts the auth check.
    @Inject
    MorpheusUnauthorize unauthorize;

    // Source of the auth credentials object that the public id and token accessors read and write;
    // it is assigned once, in the constructor.
    private MorpheusConnectorSettings morpheusConnectorSettings;
    // Starts as an empty subscription so that the first unsubscribe in setPublicId has nothing to
    // cancel and needs no null check.
    private Subscription authMeSubscription = Subscriptions.empty();
    private Context context;

    // Injection runs first because both injected fields stay null until inject returns, and any
    // call made before then would fail.
    public MorpheusConnector(Context context, MorpheusSDKComponent morpheusSDKComponent, MorpheusConnectorSettings morpheusConnectorSettings) {
        morpheusSDKComponent.inject(this);
        this.morpheusConnectorSettings = morpheusConnectorSettings;
        this.context = context;
    }

    // Stores the public id, registers the listener, then asks the server for the current user to
    // decide which listener callback to fire.
    public void setPublicId(String publicId, MorpheusAuthorizeListener listener){
        morpheusConnectorSettings.getAuthCredentials().setPublicId(publicId);
        unauthorize.set(listener);


        // Cancels any check still in flight, so a listener given in an earlier call gets no late
        // callback once a newer public id is set.
        authMeSubscription.unsubscribe();
        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // listener callbacks may touch UI; up to 1000 emissions are buffered if the main thread
        // falls behind.
        authMeSubscription = morpheusApiService.getAuthMe().onBackpressureBuffer(1000L).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<MorpheusUserData>>() {
            @Override
            public void onCompleted() {
            }

            // Transport or parsing failures only print the stack trace, so neither authorize nor
            // unauthorize is called and the listener hears nothing in that case.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Response<MorpheusUserData> morpheusUserDataResponse) {
                // isSuccessful means an HTTP status from 200 to 299; for example, 200 calls
                // authorize, while 401 and 500 both call unauthorize.
                if(morpheusUserDataResponse.isSuccessful()){
                    listener.authorize();
                }
                else{
                    listener.unauthorize();
                }
            }
        });

    }

    // Sets only the public id; unlike the listener overload, it starts no auth check and registers
    // no listener.
    public void setPublicId(String publicId, String secret){
        morpheusConnectorSettings.getAuthCredentials().setPublicId(publicId);
    }

    // Clears the public id alone; the token stays as it was until setToken changes it.
    public void removePublicId(){
        morpheusConnectorSettings.getAuthCredentials().setPublicId(null);
    }

    public String getPublicId(){
        return morpheusConnectorSettings.getAuthCredentials().getPublicId();
    }

    public String getToken(){
        return morpheusConnectorSettings.getAuthCredentials().getToken();
    }

    public void setToken(String token){
        morpheusConnectorSettings.getAuthCredentials().setToken(token);
    }

    //ACCOUNT
    public Observable<Response<MorpheusSignupResponse>> signup(SignupCredentials signupCredentials) {
        // Sends the signup without an image; use the File overload to attach a profile picture as
        // a multipart upload.
        return morpheusApiService.signup(signupCredentials);
    }

    // Returns null, not an error Observable, when building a JSON part throws JSONException, so
    // callers must null-check before subscribing.
    @SuppressWarnings("ConstantConditions")
    public Observable<Response<MorpheusSignupResponse>> signup(SignupCredentials signupCredentials, File file) {
        try {
            MultipartBody.Part part = MultipartBody.Part.createFormData("profile.mugshot",
                    file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));

            // Builds every non-file part; a JSONException here means no request is made and
            // control goes to the catch below.
            HashMap<String, RequestBody> body = createAuthPartMap(signupCredentials);

            return morpheusApiService.signupWithMugshot(body, part);
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        // Reached only after the catch, meaning a JSON part could not be built.
        return null;
    }

    // Each map key becomes a multipart part name, so keys must match the server's form fields;
    // five values go as plain form text and the two nested objects as JSON strings.
    private HashMap<String, RequestBody> createAuthPartMap(SignupCredentials signupCredentials) throws JSONException {
        HashMap<String, RequestBody> bodyMap = new HashMap<>();

        bodyMap.put("email", createPartFromString(signupCredentials.email));
        bodyMap.put("password1", createPartFromString(signupCredentials.password1));
        bodyMap.put("password2", createPartFromString(signupCredentials.password2));
        bodyMap.put("first_name", createPartFromString(signupCredentials.first_name));
        bodyMap.put("last_name", createPartFromString(signupCredentials.last_name));
        // The nested objects are dereferenced inside their builders, so a null profile or
        // tracking_settings throws NullPointerException, which the JSONException catch in signup
        // does not handle.
        bodyMap.put("profile", createProfileAuthJsonRequestBody(signupCredentials.profile));
        bodyMap.put("tracking_settings", createTrackingAuthJsonRequestBody2(signupCredentials.tracking_settings));

        return bodyMap;
    }

    // Wraps the string as a body typed multipart/form-data, the type used for the plain text
    // fields.
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    // Copies nine profile fields into one flat JSON object sent as a utf-8 JSON part; profile
    // fields not listed here are not sent with the signup.
    private RequestBody createProfileAuthJsonRequestBody(MorpheusAuthMeProfileSet morpheusAuthMeProfileSet) throws JSONException {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("has_band", morpheusAuthMeProfileSet.has_band);
        jsonObject.put("gender", morpheusAuthMeProfileSet.gender);
        jsonObject.put("birthday", morpheusAuthMeProfileSet.birthday);
        jsonObject.put("body_weight", morpheusAuthMeProfileSet.body_weight);
        jsonObject.put("height", morpheusAuthMeProfileSet.height);
        jsonObject.put("display", morpheusAuthMeProfileSet.display);
        jsonObject.put("max_hr", morpheusAuthMeProfileSet.max_hr);
        jsonObject.put("fitness", morpheusAuthMeProfileSet.fitness);
        jsonObject.put("units", morpheusAuthMeProfileSet.units);

        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
    }

    // Follows the same pattern as the profile builder, but for the three tracking settings:
    // activity, calories and sleep.
    private RequestBody createTrackingAuthJsonRequestBody2(MorpheusTrackingSet morpheusTrackingSet) throws JSONException {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("activity", morpheusTrackingSet.activity);
        jsonObject.put("calories", morpheusTrackingSet.calories);
        jsonObject.put("sleep", morpheusTrackingSet.sleep);

        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
    }

    public Observable<Response<MorpheusLoginResponse>> login(String email, String password) {

        LoginCredentials loginCredentials = new LoginCredentials();
        loginCredentials.email = email;
        loginCredentials.password = password;

        // The two strings are wrapped in LoginCredentials because the service takes a single body
        // object.
        return morpheusApiService.loginUser(loginCredentials);
    }

    public Observable<Response<MorpheusResponse>> logout() {
        return morpheusApiService.logoutUser();
    }

    // This is the same request that setPublicId makes for its check, but here it is returned to
    // the caller unsubscribed.
    public Observable<Response<MorpheusUserData>> getUserData() {
        return morpheusApiService.getAuthMe();
    }

    public Observable<Response<MorpheusUserData>> setUserData(MorpheusUserDataSet data) {
        return morpheusApiService.setAuthMe(data);
    }

    public Observable<Response<Void>> deleteUserAccount() throws JSONException {
        return morpheusApiService.deleteUserAccount();
    }

    public Observable<Response<MorpheusUserPreferences>> getUserPreferences(){
        return morpheusApiService.getPreferences();
    }

    public Observable<Response<MorpheusUserPreferences>> updateUserPreferences(String preferencesUUID, PreferencesSection preferencesSection){
        return morpheusApiService.updatePreferences(preferencesUUID, preferencesSection);
    }

    public Observable<Response<MorpheusResetResponse>> resetPassword(String username) {
        return morpheusApiService.resetPassword(username);
    }

    // Only email is set on the wrapper; any other fields it has keep their defaults.
    public Observable<Response<MorpheusAuthMeEmailResponse>> changeUserEmail(String email){
        MorpheusAuthMeEmail morpheusAuthMeEmail = new MorpheusAuthMeEmail();
        morpheusAuthMeEmail.email = email;
        return morpheusApiService.setEmail(morpheusAuthMeEmail);
    }

    // Builds the same profile.mugshot image part as the signup overload; a null file throws at
    // getName before any Observable exists.
    public Observable<Response<MorpheusUserData>> setUserMugshot(File file) {

        MultipartBody.Part part = MultipartBody.Part.createFormData("profile.mugshot",
                file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));

        // Sends only the image part; no other profile fields go with this request.
        return morpheusApiService.setAuthMeMugshot(part);
    }

    public Observable<Response<MorpheusUserData>> deleteUser() {
        return morpheusApiService.deleteAuthMe();
    }

    //Recovery
    public Observable<Response<MorpheusRecovery>> sendRecovery(MorpheusRecoverySet data) {
        return morpheusApiService.sendRecovery(data);
    }

    public Observable<Response<MorpheusRecovery>> sendSkipRecovery(MorpheusRecoverySkipSet data){
        return morpheusApiService.sendSkipRecovery(data);
    }

    public Observable<Response<MorpheusRecoveryResponse>> getRecoveries(String start, String end, Integer limit) {
        // The first argument is always the fixed string "created"; only the range bounds and the
        // limit come from the caller.
        return morpheusApiService.getRecoveries("created", start, end, limit);
    }

    public Observable<Response<MorpheusRecoveryCheck>> checkRecoveryForThirtyDays(String start){
        return morpheusApiService.checkRecoveryForThirtyDays(start);
    }

    public Observable<Response<Boolean>> checkForDisplayName(String name) {
        return morpheusApiService.checkForDisplayName(name);
    }

    public Observable<Response<MorpheusRecovery>> updateRecovery(String uuid, MorpheusRecoveryUpdate data){
        return morpheusApiService.updateRecovery(uuid, data);
    }

    public Observable<Response<MorpheusRecovery>> getRecovery(String uuid){
        return morpheusApiService.getRecovery(uuid);
    }

    //WORKOUTS
    public Observable<Response<MorpheusWorkout>> sendWorkout(MorpheusWorkout morpheusWorkout) {
        return morpheusApiService.sendWorkout(morpheusWorkout);
    }

    // The response is a list of workout data items rather than one workout, unlike sendWorkout
    // above.
    public Observable<Response<List<MorpheusInternalWorkoutData>>> sendIntervalWorkout(MorpheusIntervalWorkout morpheusWorkout) {
        return morpheusApiService.sendIntervalWorkout(morpheusWorkout);
    }

    public Observable<Response<MorpheusIntervalWorkoutResponse>> getIntervalWorkout(String fileId) {
        return morpheusApiService.getIntervalWorkout(fileId);
    }

    public Observable<Response<MorpheusWorkout>> updateWorkout(String uuid, MorpheusWorkoutUpdate morpheusWorkout) {
        return morpheusApiService.updateWorkout(uuid, morpheusWorkout);
    }

    public Observable<Response<MorpheusWorkoutsResponse>> getWorkouts(String start, String end, Integer limit){
        return morpheusApiService.getWorkouts(start, end, limit);
    }

    // This overload pages by page number instead of by a start and end range.
    public Observable<Response<MorpheusWorkoutsResponse>> getWorkouts(Integer page, Integer limit){
        return morpheusApiService.getWorkouts(page, limit);
    }

    public Observable<Response<MorpheusWeeklyWorkoutsResponse>> getWeeklyWorkouts(String date, String page, Integer limit, String source){
        // The fixed string "android" is always sent along with the caller's date, page, limit and
        // source.
        return morpheusApiService.getWeeklyWorkouts(date, page, limit, "android", source);
    }

    public Observable<Response<MorpheusWeeklyHRTrainZoneResponse>> getMorpheusWeeklyHRTrainZoneResponse(String date){
        return morpheusApiService.getMorpheusWeeklyHRTrainZoneResponse(date);
    }

    public Observable<Response<MorpheusWorkout>> deleteWorkout(String uuid){
        return morpheusApiService.deleteWorkout(uuid);
    }

    public Observable<Response<MorpheusWorkout>> getWorkout(String uuid){
        return morpheusApiService.getWorkout(uuid);
    }

    public Observable<Response<MorpheusWorkoutCalculationsResponse>> calculateWorkout(MorpheusWorkoutCalculations morpheusWorkoutCalculations) {
        return morpheusApiService.calculateWorkout(morpheusWorkoutCalculations);
    }

    //HEARTRATES
    public Observable<Response<MorpheusHeartratesResponse>> getHrByWorkoutUuid(String workoutUuid, int page, int limit){
        // The page and limit are passed as given; use them to walk through the heart-rate samples
        // of one workout.
        return morpheusApiService.getHeartratesByWokroutUuid(workoutUuid, page, limit);
    }

    public Observable<Response<MorpheusWorkoutTypeResponse>> getWorkoutType(){

        return morpheusApiService.getWorkoutType();
    }

    public Observable<Response<Integer>> sendHeartRates(List<MorpheusHeartrateSample> hrSampleList){
        return morpheusApiService.addHeartrate(hrSampleList);
    }

    public Observable<Response<Integer>> sendHeartRatesLight(MorpheusWorkoutHrDataLight morpheusWorkoutHrDataLight) {
        return morpheusApiService.addHeartrateLight(morpheusWorkoutHrDataLight);
    }

    public Observable<Response<MorpheusHeartratesResponse>> getHeartrates(long start, long end, int page){
        // The long bounds are sent as decimal strings, for example 1500 becomes "1500", and the
        // page size is always 1024.
        return morpheusApiService.getHeartrates(String.valueOf(start), String.valueOf(end), page, 1024);
    }

    public Observable<Response<MorpheusHeartrateSample>> getHeartrate(String uuid){
        return morpheusApiService.getHeartrate(uuid);
    }

    public Observable<Response<MorpheusHeartrateSample>> updateHeartrate(String uuid, MorpheusHeartrateSample morpheusHeartrateSample){
        return morpheusApiService.updateHeartrate(uuid, morpheusHeartrateSample);
    }

    //ACTIVITIES
    public Observable<Response<MorpheusActivity>> sendActivity(MorpheusActivity morpheusActivity){
        return morpheusApiService.addActivity(morpheusActivity);
    }

    public Observable<Response<MorpheusActivitiesResponse>> getActivities(String start, String end, Integer limit){
        return morpheusApiService.getActivities(start, end, limit);
    }

    public Observable<Response<MorpheusActivity>> updateActivity(String uuid, MorpheusActivityUpdate morpheusActivity){
        return morpheusApiService.updateActivity(uuid, morpheusActivity);
    }

    public Observable<Response<MorpheusActivity>> getActivity(String uuid){
        return morpheusApiService.getActivity(uuid);
    }

    //CALORIES
    public Observable<Response<MorpheusCalories>> sendCalories(MorpheusCalories morpheusCalories){
        return morpheusApiService.addCalories(morpheusCalories);
    }

    public Observable<Response<MorpheusCaloriesResponse>> getCalories(String start, String end, Integer limit){
        return morpheusApiService.getCalories(start, end, limit);
    }

    public Observable<Response<MorpheusCalories>> updateCalories(String uuid, MorpheusCaloriesUpdate morpheusCalories) {
        return morpheusApiService.updateCalories(uuid, morpheusCalories);
    }

    public Observable<Response<MorpheusCalories>> getCalories(String uuid){
        return morpheusApiService.getCalories(uuid);
    }

    //TRACKING
    public Observable<Response<MorpheusTrackingResponse>> getTracking(){
        return morpheusApiService.getTracking();
    }

    public Observable<Response<MorpheusTracking>> setTracking(MorpheusTrackingSet morpheusTrackingSet){
        return morpheusApiService.setTracking(morpheusTrackingSet);
    }

    public Observable<Response<MorpheusTracking>> updateTracking(String uuid, MorpheusTrackingSet morpheusTrackingSet){
        return morpheusApiService.updateTracking(uuid, morpheusTrackingSet);
    }

    //SLEEP
    public Observable<Response<MorpheusSleep>> sendSleep(MorpheusSleep morpheusSleep){
        return morpheusApiService.addSleep(morpheusSleep);
    }

    public Observable<Response<MorpheusSleepResponse>> getSleep(String start, String end, Integer limit){
        return morpheusApiService.getSleep(start, end, limit);
    }

    public Observable<Response<MorpheusSleep>> getSleep(String uuid){
        return morpheusApiService.getSleep(uuid);
    }

    public Observable<Response<MorpheusSleep>> updateSleep(String uuid, MorpheusSleepUpdate morpheusSleepUpdate){
        return morpheusApiService.updateSleep(uuid, morpheusSleepUpdate);
    }

    //HRV
    public Observable<Response<MorpheusHrvScore>> sendHRVScore(MorpheusHrvScore hrvScore) {
        return morpheusApiService.addHrvScore(hrvScore);
    }

    public Observable<Response<MorpheusHrvScoreResponse>> getHRVScores(String start, String end, Integer limit){
        return morpheusApiService.getHrvScores(start, end, limit);
    }

    //ZONES
    public Observable<Response<MorpheusDailyZoneResponse>> getDailyZone(String start){
        // Same request as getDailyZones(start, 1): the day count is fixed at 1.
        return morpheusApiService.getDailyZone(start, 1);
    }

    public Observable<Response<MorpheusDailyZoneResponse>> getDailyZones(String start, Integer days){
        return morpheusApiService.getDailyZone(start, days);
    }

    public Observable<Response<MorpheusDailyZoneResponse>> getDailyZone(String start, String end, Integer limit){
        // This overload takes a range and a limit instead of a day count and goes to the service's
        // other getDailyZone overload.
        return morpheusApiService.getDailyZone(start, end, limit);
    }

    public Observable<Response<MorpheusDailyZone>> updateDailyZone(String uuid, MorpheusDailyZone morpheusDailyZone) {
        return morpheusApiService.updateDailyZone(uuid, morpheusDailyZone);
    }

    //SCORES
    public Observable<Response<List<MorpheusDefaultDailyZoneResponse>>> geDefaultDailyZone(String start, String end) {
        // Emits a bare list inside the Response rather than a paged wrapper object.
        return morpheusApiService.getDefaultDailyZone(start, end);
    }

    public Observable<Response<MorpheusWeeklyScore>> getWeeklyScore(String start){
        return morpheusApiService.getWeeklyScore(start);
    }

    //DEVICES
    public Observable<Response<MorpheusDevicesResponse>> getDevices(){
        return morpheusApiService.getDevices();
    }

    public Observable<Response<MorpheusDevice>> getDevice(String uuid) {
        return morpheusApiService.getDevice(uuid);
    }

    public Observable<Response<MorpheusDevice>> sendDevice(MorpheusDevice morpheusDevice){
        return morpheusApiService.addDevice(morpheusDevice);
    }

    //Firmware
    public Observable<Response<MorpheusFirmwareResponse>> getFirmwares(String uuid) {
        // Always passes 0 as the second argument; getFirmware below passes the same 0 after the
        // version.
        return morpheusApiService.getFirmwaresList(uuid, 0);
    }

    public Observable<Response<MorpheusFirmwareLinkResponse>> getFirmwareLink(String uuid){
        return morpheusApiService.getFirmwareLink(uuid);
    }

    public Observable<Response<MorpheusFirmwareResponse>> getFirmware(String uuid, String version){
        return morpheusApiService.getFirmware(uuid, version, 0);
    }

    //Invitations
    public Observable<Response<List<MorpheusInvitationAccepted>>> getInvitationsAccepted(int page){
        // Returns a bare list per page, so the caller must track which page it has reached.
        return morpheusApiService.getInvitationsAccepted(page);
    }

    public Observable<Response<List<MorpheusInvitation>>> getInvitationsPending(int page){
        return morpheusApiService.getInvitationsPending(page);
    }

    public Observable<MorpheusInvitationResponse> setInvitationsDeny(MorpheusInvitation morpheusInvitation) {
        // Like the revoke and accept methods below, this emits the bare body instead of a
        // Response, so the caller sees no status code; the uuid is read immediately, so a null
        // invitation throws before any Observable is returned.
        return morpheusApiService.updateInvitationDeny(morpheusInvitation.uuid);
    }

    public Observable<MorpheusInvitationResponse> setInvitationsRevoke(MorpheusInvitation morpheusInvitation){
        return morpheusApiService.updateInvitationRevoke(morpheusInvitation.uuid);
    }

    public Observable<MorpheusInvitationResponse> setInvitationsAccept(MorpheusInvitation morpheusInvitation){
        return morpheusApiService.updateInvitationAccept(morpheusInvitation.uuid);
    }

    public Observable<Response<MorpheusInvitationAccepted>> setMorpheusPermissionInvitation(MorpheusInvitationAccepted morpheusInvitationAccepted){
        // The accepted invitation is split into its uuid and its permissions, which go to the
        // service as separate arguments.
        return morpheusApiService.updatePermissionInvitation(
                morpheusInvitationAccepted.uuid,
                morpheusInvitationAccepted.permissions);
    }

    //META
    public Observable<Response<MorpheusAppVersionResponse>> getAppVersion(){
        return morpheusApiService.getAppVersion();
    }

    //Sync Dates response
    public Observable<Response<MorpheusSyncDatesResponse>> getFirstAndLastSyncDates() {
        return morpheusApiService.getFirstAndLastSyncDates();
    }

    //Lessons
    public Observable<Response<MorpheusLessonResponse>> getLessons(int page, int limit){
        return morpheusApiService.getLessons(page, limit);
    }

    //Challenges
    public Observable<Response<MorpheusChallengeResponse>> getChallenges(int page, int limit){
        return morpheusApiService.getChallenges(page, limit);
    }

    public Observable<Response<MorpheusResponse>> joinChallenges(String[] challengeUuids){
        // Wraps the uuid array in JoinChallenge, so a single request carries every challenge to
        // join.
        return morpheusApiService.joinChallenges(new JoinChallenge(challengeUuids));
    }

    public Observable<Response<MorpheusResponse>> setReadLessons(String[] lessonUuids){
        // Wraps the uuid array in LessonRead, so one request marks several lessons read at once.
        return morpheusApiService.setReadLessons(new LessonRead(lessonUuids));
    }

    public Observable<Response<MorpheusResponse>> skipGarminWorkouts(MorpheusGarminSkippedWorkouts morpheusGarminSkippedWorkouts){
        return morpheusApiService.skipGarminWorkouts(morpheusGarminSkippedWorkouts);
    }

    public Observable<Response<MorpheusChallengeResultResponse>> getChallengeResult(String uuid, int page, int limit){
        return morpheusApiService.getChallengeResult(uuid, page, limit);
    }

    public Observable<Response<MorpheusChallengePointResponse>> getChallengePoint(String challengeId){
        // Only the challenge id comes from the caller; the second argument is always 1024.
        return morpheusApiService.getChallengePoint(challengeId, 1024);
    }

    //Garmin
    public Observable<Response<List<GarminWorkout>>> getGarminWorkouts(){
        // Returns a bare list of Garmin workouts, with no paging arguments.
        return morpheusApiService.getGarminWorkouts();
    }

    public Observable<Response<MorpheusGarminPermissionsResponse>> getGarminPermissions(){
        return morpheusApiService.getGarminPermissions();
    }
}
