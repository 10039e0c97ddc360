/*
 * Gathers Bluetooth heart-rate sensor control, third-party health data sources and the Morpheus
 * web API behind one process-wide object. Builder.build creates the instance and its connectors,
 * and getInstance hands it out afterwards, so build must run first. Bluetooth calls pass straight
 * to the Bluetooth connector. Google Fit and Health Connect reads turn Date ranges into UTC
 * strings and report through listeners. Morpheus API calls return RxJava Observables of Retrofit
 * responses, but only once a public id or token is set on the Morpheus connector; otherwise they
 * log an error and return null. Firmware download chains a link request with a file download task.
 */
package com.bribeno.morpheussdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bribeno.morpheussdk.bluetooth.BluetoothConnector;
import com.bribeno.morpheussdk.bluetooth.BluetoothDevice;
import com.bribeno.morpheussdk.connectors.FitBitConnector;
import com.bribeno.morpheussdk.connectors.GarminConnector;
import com.bribeno.morpheussdk.connectors.GoogleFitConnectorNew;
import com.bribeno.morpheussdk.connectors.MorpheusConnector;
import com.bribeno.morpheussdk.connectors.MorpheusConnectorSettings;
import com.bribeno.morpheussdk.data.filestorage.DownloadFirmwareTask;
import com.bribeno.morpheussdk.data.models.MorpheusGarminSkippedWorkouts;
import com.bribeno.morpheussdk.data.models.garmin.GarminWorkout;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivityUpdate;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusCalories;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusCaloriesUpdate;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDailyZone;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDevice;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusFirmware;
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
import com.bribeno.morpheussdk.listeners.APIActivityDataListener;
import com.bribeno.morpheussdk.listeners.APIAuthDisconnectListener;
import com.bribeno.morpheussdk.listeners.APIAuthListener;
import com.bribeno.morpheussdk.listeners.APICaloriesDataListener;
import com.bribeno.morpheussdk.listeners.APISleepDataListener;
import com.bribeno.morpheussdk.listeners.BluetoothBatteryLevelListener;
import com.bribeno.morpheussdk.listeners.BluetoothFirmwareModeSetListener;
import com.bribeno.morpheussdk.listeners.BluetoothFirmwareUpdateListener;
import com.bribeno.morpheussdk.listeners.BluetoothGetTimeListener;
import com.bribeno.morpheussdk.listeners.BluetoothHRAndRRDataListener;
import com.bribeno.morpheussdk.listeners.BluetoothHRDataListener;
import com.bribeno.morpheussdk.listeners.BluetoothModeSetListener;
import com.bribeno.morpheussdk.listeners.BluetoothMonitorListener;
import com.bribeno.morpheussdk.listeners.BluetoothSetThresholdsListener;
import com.bribeno.morpheussdk.listeners.BluetoothSetTimeListener;
import com.bribeno.morpheussdk.listeners.BluetoothSignalQualityListener;
import com.bribeno.morpheussdk.listeners.BluetoothSoftwareVersionListener;
import com.bribeno.morpheussdk.listeners.BluetoothWorkoutDataListener;
import com.bribeno.morpheussdk.listeners.MorpheusAuthorizeListener;
import com.bribeno.morpheussdk.listeners.MorpheusFirmwareDownloadListener;
import com.bribeno.morpheussdk.utils.ConstantData;
import com.bribeno.morpheussdk.utils.Utils;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Callers reach this object only through getInstance, because the constructor is private and only
 * Builder.build assigns the static instance field.
 */
public class MorpheusSDK {

    private static final String TAG = MorpheusSDK.class.getSimpleName();

    /**
     * Source codes passed as containerType to getSleepData, getActivityData and getCaloriesData.
     * Only GOOGLE_FIT_SERVICE (3) and GOOGLE_HEALTH_SERVICE (4) are routed to a connector there.
     * FIT_BIT_SERVICE (1) and GARMIN_SERVICE (2) fall to the default branch and are logged as
     * unsupported.
     */
    public static final int FIT_BIT_SERVICE = 1;
    public static final int GARMIN_SERVICE = 2;
    public static final int GOOGLE_FIT_SERVICE = 3;
    public static final int GOOGLE_HEALTH_SERVICE = 4;
    /**
     * Workout category codes from 0 to 3, kept as public constants for callers. The
     * workout-related methods in this class take the workout type as a String instead.
     */
    public static final int UNKNOWN_WORKOUT_TYPE = 0;
    public static final int CARDIO_WORKOUT_TYPE = 1;
    public static final int MIXED_WORKOUT_TYPE = 2;
    public static final int STRENGTH_WORKOUT_TYPE = 3;

    /**
     * The single shared instance. It is null until Builder.build runs and is replaced by a new
     * object on each later build call, so references kept from an earlier build keep that build's
     * connectors.
     */
    private static MorpheusSDK instance;

    /**
     * Connectors created in Builder.build. The Bluetooth, FitBit, Garmin and Morpheus ones are
     * always assigned there. The Google Fit one stays null if its constructor throws, which is why
     * every Google Fit use in this class is null-checked first.
     */
    protected BluetoothConnector mBluetoothConnector;
    protected FitBitConnector mFitBitConnector;
    protected GarminConnector mGarminConnector;
    protected GoogleFitConnectorNew mGoogleFitConnectorNew;
    protected MorpheusConnector mMorpheusConnector;
    /**
     * Copied from the Builder. setApiKey and setEndpoint only store into these fields; the
     * Morpheus connector got its values at build time through MorpheusConnectorSettings.
     */
    private String apiKey;
    private String endpoint;

    /**
     * Application context from the Builder. It is used for the permission checks and the download
     * task in downloadMorpheusFirmware, and for creating the Google Fit connector lazily in
     * checkUserGoogleFitAccess.
     */
    private Context applicationContext;

    /**
     * Static, so it is shared across every build and survives when the instance is replaced. It
     * starts at 0 until setRhythmSportsMode is called.
     */
    private static int mSportMode;

    /**
     * Dagger component created in build and handed to the FitBit, Garmin and Morpheus connectors
     * and to the Morpheus settings, so all of them are built from the same component.
     */
    protected MorpheusSDKComponent sdkComponent;

    /**
     * Private so that instances come only from Builder.build.
     */
    private MorpheusSDK() {
    }

    /**
     * An instance method that writes a static field. The value is read back through the static
     * getter and is not tied to this instance.
     */
    public void setRhythmSportsMode(int mode){
        mSportMode = mode;
    }

    public static int getRhythmSportsMode(){
        return mSportMode;
    }

    /**
     * Throws IllegalStateException rather than returning null when Builder.build has not run yet.
     * After that it returns whatever the latest build produced.
     */
    public static MorpheusSDK getInstance() throws IllegalStateException {
        if (instance == null)
            throw new IllegalStateException("MorpheusSDK getInstance called before " +
                "MorpheusSDK.Builder().build() was called");
        return instance;
    }

    /**
     * Stores the key on this object only; the connectors were configured with the builder's values
     * during build.
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    /**
     * A new context affects later firmware downloads and a Google Fit connector created lazily
     * afterwards, but not connectors already built with the old context.
     */
    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Hands the monitor listener to the Bluetooth connector; every other Bluetooth method below
     * goes through the same connector.
     */
    public void initBluetooth(BluetoothMonitorListener bluetoothMonitorListener) {
        mBluetoothConnector.initBluetooth(bluetoothMonitorListener);
    }

    /**
     * Returns the connector's result for starting a scan, so the caller can see whether the scan
     * began.
     */
    public boolean scanForBluetoothDevices() {
        return mBluetoothConnector.startScanForBluetoothDevices();
    }

    public void setFilterStatusForBluetoothDevicesScan(boolean filterStatus) {
        mBluetoothConnector.setFilterStatusForBluetoothDevicesScan(filterStatus);
    }

    public void stopScanForBluetoothDevices() {
        mBluetoothConnector.stopScanForBluetoothDevices();
    }

    public void connectToBluetoothDevice(String address) {
        mBluetoothConnector.connectToBluetoothDevice(address);
    }

    public void connectAutomaticToBluetoothDevice(String address) {
        mBluetoothConnector.connectAutomaticToBluetoothDevice(address);
    }

    /**
     * Queries the connector only while a device is connected. With no connection it returns null
     * without asking the connector, so callers must handle null.
     */
    public BluetoothDevice getDeviceByAddress(String address) {
        if (isBluetoothDeviceConnected())
            return mBluetoothConnector.getDevice(address);
        return null;
    }

    public boolean isBluetoothInitiated() {
        return mBluetoothConnector.isBluetoothInitiated();
    }

    public boolean isBluetoothDeviceConnected() {
        return mBluetoothConnector.isBluetoothConnected();
    }

    public boolean isBluetoothEnabled() {
        return mBluetoothConnector.isBluetoothEnabled();
    }

    public void disconnectBluetooth() {
        mBluetoothConnector.disconnectBluetooth();
    }

    /**
     * Each enable method hands its listener to the connector, which delivers the matching readings
     * to it.
     */
    public void enableHRDataReceiving(BluetoothHRDataListener dataListener) {
        mBluetoothConnector.startHRScanning(dataListener);
    }

    public void enableHRAndRRDataReceiving(BluetoothHRAndRRDataListener dataListener) {
        mBluetoothConnector.startHRAndRRScanning(dataListener);
    }

    public void enableSignalQualityReceiving(BluetoothSignalQualityListener dataListener) {
        mBluetoothConnector.startSignalQualityScanning(dataListener);
    }

    public void enableWorkoutDataReceiving(BluetoothWorkoutDataListener dataListener) {
        mBluetoothConnector.startImportWorkoutData(dataListener);
    }

    /**
     * getDeviceTime and getBatteryLevel return nothing, so their results come only through the
     * listeners.
     */
    public void getDeviceTime(BluetoothGetTimeListener dataListener) {
        mBluetoothConnector.getTime(dataListener);
    }

    /**
     * Like the other boolean Bluetooth wrappers below, it returns the connector's result unchanged
     * and passes the listener along with the request.
     */
    public boolean setDeviceTime(BluetoothSetTimeListener dataListener) {
        return mBluetoothConnector.setTime(dataListener);
    }

    /**
     * Arguments arrive high first, then low, and are forwarded to setHRZones in that order.
     */
    public boolean setHRThresholds(int high, int low, BluetoothSetThresholdsListener dataListener) {
        return mBluetoothConnector.setHRZones(high, low, dataListener);
    }

    public void getBatteryLevel(BluetoothBatteryLevelListener dataListener) {
        mBluetoothConnector.getBatteryLevel(dataListener);
    }

    public boolean getSoftwareVersion(BluetoothSoftwareVersionListener dataListener) {
        return mBluetoothConnector.getSoftwareVersion(dataListener);
    }

    public boolean enterFirmwareUpdateMode(BluetoothFirmwareModeSetListener dataListener) {
        return mBluetoothConnector.setFirmwareUpdateMode(dataListener);
    }

    public boolean updateFirmware(String filepath, BluetoothFirmwareUpdateListener dataListener) {
        return mBluetoothConnector.updateFirmware(filepath, dataListener);
    }

    /**
     * Returns nothing, unlike enterFirmwareUpdateMode, so the outcome is known only through the
     * listener.
     */
    public void enterTestMode(BluetoothModeSetListener dataListener) {
        mBluetoothConnector.setTestMode(dataListener);
    }

    /**
     * Recovery test readings arrive through the same HR and RR listener type that
     * enableHRAndRRDataReceiving uses.
     */
    public void enableRecoveryTest(BluetoothHRAndRRDataListener dataListener) {
        mBluetoothConnector.startRecoveryTest(dataListener);
    }

    // Register current authenticated user in Garmin service.
    public void registerUserGarmin(String accessToken, APIAuthListener authListener) {
        // When no Garmin connector exists, a non-null listener is told authorization failed by
        // receiving false. With a null listener nothing happens.
        if (mGarminConnector != null) {
            mGarminConnector.authorize(accessToken, authListener);
        } else if (authListener != null) {
            authListener.notifyAuthorization(false);
        }
    }

    // Register current authenticated user in FitBit service.
    public void registerUserFitBit(String accessToken, APIAuthListener authListener) {
        // Same fallback as the Garmin method: without a FitBit connector, a non-null listener
        // receives false.
        if (mFitBitConnector != null) {
            mFitBitConnector.authorize(accessToken, authListener);
        } else if (authListener != null) {
            authListener.notifyAuthorization(false);
        }
    }


    // Deregister current authenticated user from Garmin service.
    public void deregisterUserGarmin(APIAuthDisconnectListener deAuthListener) {
        // Forwards the disconnect listener to the Garmin connector, which build always creates.
        mGarminConnector.deregisterUser(deAuthListener);
    }

    public void googleFitDisconnect(APIAuthDisconnectListener deAuthListener) {
    }

    /**
     * Reads sleep records for a date range from Google Fit or Health Connect and reports them
     * through the listener. Nothing is returned. For any other containerType nothing is requested
     * and the listener is not called.
     */
    public void getSleepData(int containerType, APISleepDataListener sleepDataListener,
                             Date from, Date to) {
        // from and to must be non-null, because both are dereferenced for logging before any other
        // step.
        Log.d(TAG, from.toString());
        Log.d(TAG, to.toString());

        // These UTC strings are built only for the log; the connector receives the zone-less
        // strings formatted below.
        Log.d(TAG, "OLD START " + Utils.getMainDateFormatStringUTC(from));
        Log.d(TAG, "OLD END " + Utils.getMainDateFormatStringUTC(to));

        // Both ends go through the same zone-less formatter that covertFromToDates uses, so Health
        // Connect queries and Morpheus range queries get their dates in the same form.
        String startDateStringNew = Utils.getMainDateFormatStringUtcWithoutZone(from);
        String endDateStringNew = Utils.getMainDateFormatStringUtcWithoutZone(to);

        Log.d(TAG, "FROM " + startDateStringNew);
        Log.d(TAG, "To " + endDateStringNew);

        // Codes 3 and 4 share one branch, so both read through the Health Connect call. If the
        // connector could not be created, the request is only logged and dropped.
        switch (containerType) {
            case GOOGLE_FIT_SERVICE:
            case GOOGLE_HEALTH_SERVICE:
                if (mGoogleFitConnectorNew != null) {
                    mGoogleFitConnectorNew.getSleepDataHealthConnect(sleepDataListener,
                            startDateStringNew,
                            endDateStringNew);
                } else {
                    Log.d(TAG, "Google FIT connector not exists.");
                }
                break;
            default:
                Log.e(TAG, "Unsupported service type: " + containerType + " for request getSleepData");
                break;
        }
    }

    /**
     * Follows the same steps as getSleepData but reads step data. from and to must be non-null for
     * the same logging reason.
     */
    public void getActivityData(int containerType, APIActivityDataListener activityDataListener,
                                Date from, Date to) {
        Log.d(TAG, from.toString());
        Log.d(TAG, to.toString());

        Log.d(TAG, "OLD START " + Utils.getMainDateFormatStringUTC(from));
        Log.d(TAG, "OLD END " + Utils.getMainDateFormatStringUTC(to));

        String startDateStringNew = Utils.getMainDateFormatStringUtcWithoutZone(from);
        String endDateStringNew = Utils.getMainDateFormatStringUtcWithoutZone(to);

        Log.d(TAG, "FROM " + startDateStringNew);
        Log.d(TAG, "To " + endDateStringNew);

        // Codes 3 and 4 both go to getStepDataHealthConnect; 1, 2 and any other value are logged
        // as unsupported.
        switch (containerType) {
            case GOOGLE_FIT_SERVICE:
            case GOOGLE_HEALTH_SERVICE:
                if (mGoogleFitConnectorNew != null) {
                    mGoogleFitConnectorNew.getStepDataHealthConnect(activityDataListener,
                            startDateStringNew,
                            endDateStringNew);
                } else {
                    Log.d(TAG, "Google FIT connector not exists.");
                }
                break;
            default:
                Log.e(TAG, "Unsupported service type: " + containerType + " for request getActivityData");
                break;
        }
    }

    /**
     * Follows the same steps as getSleepData, reading calories. An unsupported code or a missing
     * connector leaves the listener uncalled.
     */
    public void getCaloriesData(int containerType, APICaloriesDataListener caloriesDataListener,
                                Date from, Date to) {
        Log.d(TAG, from.toString());
        Log.d(TAG, to.toString());

        Log.d(TAG, "OLD START " + Utils.getMainDateFormatStringUTC(from));
        Log.d(TAG, "OLD END " + Utils.getMainDateFormatStringUTC(to));

        String startDateStringNew = Utils.getMainDateFormatStringUtcWithoutZone(from);
        String endDateStringNew = Utils.getMainDateFormatStringUtcWithoutZone(to);

        Log.d(TAG, "FROM " + startDateStringNew);
        Log.d(TAG, "To " + endDateStringNew);

        switch (containerType) {
            case GOOGLE_FIT_SERVICE:
            case GOOGLE_HEALTH_SERVICE:
                if (mGoogleFitConnectorNew != null) {
                    mGoogleFitConnectorNew.getCaloriesDataHealthConnect(caloriesDataListener,
                            startDateStringNew,
                            endDateStringNew);
                } else {
                    Log.d(TAG, "Google FIT connector not exists.");
                }
                break;
            default:
                Log.e(TAG, "Unsupported service type: " + containerType + " for request getCaloriesData");
                break;
        }

    }

    /**
     * Creates the Google Fit connector on demand when build could not, then asks it whether data
     * access is granted. If construction fails again it returns false; the exception is printed
     * and not rethrown, and the next call tries again.
     */
    public boolean checkUserGoogleFitAccess() {

        if (this.mGoogleFitConnectorNew == null) {
            try {
                this.mGoogleFitConnectorNew = new GoogleFitConnectorNew(applicationContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.mGoogleFitConnectorNew != null) {
            return this.mGoogleFitConnectorNew.checkUserDataAccess();
        }
        return false;
    }

    /**
     * When the Google Fit connector is null this does nothing and leaves the listener uncalled;
     * calling checkUserGoogleFitAccess first gives the connector another chance to be created.
     */
    public void googleFitAuthUser(APIAuthListener authListener) {
        if (mGoogleFitConnectorNew != null) {
            mGoogleFitConnectorNew.googleFitAuthUser(authListener);
        }
    }

    /**
     * Setting a public id or a token is what enables the gated Morpheus methods below, since
     * isMorpheusMethodAvailable accepts either one being non-empty.
     */
    public void setMorpheusPublicId(String publicId, MorpheusAuthorizeListener authListener) {
        mMorpheusConnector.setPublicId(publicId, authListener);
    }

    /**
     * This overload stores the public id together with a token in one call, with no listener.
     */
    public void setMorpheusPublicId(String publicId, String token) {
        mMorpheusConnector.setPublicId(publicId, token);
    }

    /**
     * Once both the public id and the token are null or empty, the gated methods log an error and
     * return null.
     */
    public void removeMorpheusPublicId() {
        mMorpheusConnector.removePublicId();
    }

    public void setMorpheusAuthToken(String token) {
        mMorpheusConnector.setToken(token);
    }

    /**
     * Signup, login, logout, password reset and the display-name check are not gated by
     * isMorpheusMethodAvailable, so they work before any id or token is set.
     */
    public Observable<Response<MorpheusSignupResponse>> signupMorpheusUser(SignupCredentials credentials) {
        return mMorpheusConnector.signup(credentials);
    }

    public Observable<Response<MorpheusSignupResponse>> signupMorpheusUserWithAvatar(SignupCredentials credentials, File avatar) {
        return mMorpheusConnector.signup(credentials, avatar);
    }

    public Observable<Response<MorpheusLoginResponse>> loginMorpheusUser(String username, String password) {
        return mMorpheusConnector.login(username, password);
    }

    public Observable<Response<MorpheusResponse>> logoutMorpheusUser() {
        return mMorpheusConnector.logout();
    }

    /**
     * Gated methods like this one return null instead of an Observable when no id or token is set,
     * so callers must null-check before subscribing.
     */
    public Observable<Response<MorpheusUserData>> getMorpheusUserData() {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getUserData() : null;
    }

    public Observable<Response<MorpheusUserData>> deleteMorpheusUser() {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.deleteUser() : null;
    }

    /**
     * userDataSet.profile must be non-null. Its removeAvatar flag is set in place from the
     * argument before the set is sent, so the caller's object is changed.
     */
    public Observable<Response<MorpheusUserData>> setMorpheusUserData(MorpheusUserDataSet userDataSet, boolean removeAvatar) {
        if (isMorpheusMethodAvailable()) {
            userDataSet.profile.setRemoveAvatar(removeAvatar);
            return mMorpheusConnector.setUserData(userDataSet);
        }
        return null;
    }

    /**
     * A JSONException raised by the connector is printed and turned into a null return, the same
     * result as when the method is not available.
     */
    public Observable<Response<Void>> deleteUserAccount() {
        if (isMorpheusMethodAvailable()) {
            try {
                return mMorpheusConnector.deleteUserAccount();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public Observable<Response<MorpheusUserData>> setMorpheusUserPhoto(File userPhoto) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.setUserMugshot(userPhoto) : null;
    }

    public Observable<Response<MorpheusUserPreferences>> getMorpheusUserPreferences() {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getUserPreferences() : null;
    }

    public Observable<Response<MorpheusUserPreferences>> updateMorpheusUserPreferences(String username,
                                                                                       PreferencesSection preferencesSection) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.updateUserPreferences(username,
                preferencesSection) : null;
    }

    public Observable<Response<MorpheusResetResponse>> resetMorpheusUserPassword(String email) {
        return mMorpheusConnector.resetPassword(email);
    }

    public Observable<Response<MorpheusAuthMeEmailResponse>> changeMorpheusUserEmail(String email) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.changeUserEmail(email) : null;
    }

    public Observable<Response<MorpheusRecovery>> createMorpheusRecovery(MorpheusRecoverySet set) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.sendRecovery(set) : null;
    }

    public Observable<Response<MorpheusRecovery>> sendSkipRecovery(MorpheusRecoverySkipSet set) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.sendSkipRecovery(set) : null;
    }

    public Observable<Response<MorpheusRecoveryCheck>> checkRecoveryForThirtyDays(String date) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.checkRecoveryForThirtyDays(date) : null;
    }

    public Observable<Response<Boolean>> checkForDisplayName(String displayName) {
        return mMorpheusConnector.checkForDisplayName(displayName);
    }

    /**
     * Range queries convert both dates with covertFromToDates and pass them as start and end, so
     * from and to must be non-null for that formatting. limit is passed through as given.
     */
    public Observable<Response<MorpheusRecoveryResponse>> getMorpheusRecoveries(Date from, Date to, Integer limit) {
        if (isMorpheusMethodAvailable()) {
            String[] dates = covertFromToDates(from, to);
            return mMorpheusConnector.getRecoveries(dates[0], dates[1], limit);
        } else
            return null;
    }

    public Observable<Response<MorpheusRecovery>> updateMorpheusRecovery(String uuid, MorpheusRecoveryUpdate recoveryUpdate) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.updateRecovery(uuid, recoveryUpdate) : null;
    }

    public Observable<Response<MorpheusRecovery>> getMorpheusRecovery(String uuid) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getRecovery(uuid) : null;
    }

    public Observable<Response<MorpheusWorkout>> sendMorpheusWorkout(MorpheusWorkout workout) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.sendWorkout(workout) : null;
    }

    public Observable<Response<List<MorpheusInternalWorkoutData>>> sendIntervalWorkout(MorpheusIntervalWorkout intervalWorkout) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.sendIntervalWorkout(intervalWorkout): null;
    }

    public Observable<Response<MorpheusIntervalWorkoutResponse>> getIntervalWorkout(String xGuid) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getIntervalWorkout(xGuid): null;
    }

    public Observable<Response<MorpheusWorkout>> updateMorpheusWorkout(String uuid, MorpheusWorkoutUpdate workoutUpdate) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.updateWorkout(uuid, workoutUpdate) : null;
    }

    public Observable<Response<MorpheusWorkoutsResponse>> getMorpheusWorkouts(Date from, Date to,
                                                                               Integer limit) {
        if (isMorpheusMethodAvailable()) {
            String[] dates = covertFromToDates(from, to);
            return mMorpheusConnector.getWorkouts(dates[0], dates[1], limit);
        } else
            return null;
    }

    /**
     * Overload that selects workouts by an Integer day value instead of a date range; day and
     * limit are passed unchanged.
     */
    public Observable<Response<MorpheusWorkoutsResponse>> getMorpheusWorkouts(Integer day, Integer limit) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getWorkouts(day, limit) : null;
    }

    /**
     * workoutType is a String here, passed along with the converted range and limit.
     */
    public Observable<Response<MorpheusWeeklyWorkoutsResponse>> getWeeklyWorkouts(Date from, Date to,
                                                                                  Integer limit, String workoutType) {
        if (isMorpheusMethodAvailable()) {
            String[] dates = covertFromToDates(from, to);
            return mMorpheusConnector.getWeeklyWorkouts(dates[0], dates[1], limit, workoutType);
        } else
            return null;
    }

    public Observable<Response<MorpheusWeeklyHRTrainZoneResponse>> getMorpheusWeeklyHRTrainZoneResponse(String day) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getMorpheusWeeklyHRTrainZoneResponse(day) : null;
    }

    public Observable<Response<MorpheusWorkout>> deleteMorpheusWorkout(String uuid) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.deleteWorkout(uuid) : null;
    }

    public Observable<Response<MorpheusWorkout>> getMorpheusWorkout(String uuid) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getWorkout(uuid) : null;
    }

    public Observable<Response<MorpheusWorkoutCalculationsResponse>> calculateMorpheusWorkout(MorpheusWorkoutCalculations body) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.calculateWorkout(body) : null;
    }

    /**
     * start and end are plain ints passed unchanged with the workout uuid; unlike the Date
     * methods, nothing is converted.
     */
    public Observable<Response<MorpheusHeartratesResponse>> getHrByWorkoutUuid(String uuid, int start, int end) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getHrByWorkoutUuid(uuid, start, end) : null;
    }

    public Observable<Response<MorpheusWorkoutTypeResponse>> getWorkoutType() {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getWorkoutType() : null;
    }

    public Observable<Response<Integer>> sendMorpheusHeartRates(List<MorpheusHeartrateSample> heartrates) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.sendHeartRates(heartrates) : null;
    }

    public Observable<Response<Integer>> sendMorpheusHeartRatesLight(MorpheusWorkoutHrDataLight heartrates) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.sendHeartRatesLight(heartrates) : null;
    }

    /**
     * Unlike the Date-based queries, this one takes start and end as long values and passes them
     * straight through without formatting.
     */
    public Observable<Response<MorpheusHeartratesResponse>> getMorpheusHeartrates(long start, long to,
                                                                                  int limit) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getHeartrates(start, to, limit) : null;
    }

    public Observable<Response<MorpheusHeartrateSample>> getMorpheusHeartrate(String uuid) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getHeartrate(uuid) : null;
    }

    public Observable<Response<MorpheusHeartrateSample>> updateMorpheusHeartrate(String uuid,
                                                                                 MorpheusHeartrateSample heartrateSample) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.updateHeartrate(uuid, heartrateSample) : null;
    }

    public Observable<Response<MorpheusActivity>> sendMorpheusActivity(MorpheusActivity activity) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.sendActivity(activity) : null;
    }

    /**
     * Logs the raw and converted dates around the conversion; otherwise it follows the same range
     * pattern as the other getters.
     */
    public Observable<Response<MorpheusActivitiesResponse>> getMorpheusActivities(Date from, Date to,
                                                                                  Integer limit) {
        if (isMorpheusMethodAvailable()) {

            Log.d(TAG, "FROM " + from);
            Log.d(TAG, "TO " + to);

            String[] dates = covertFromToDates(from, to);

            Log.d(TAG, "NEW FROM " + dates[0]);
            Log.d(TAG, "NEW TO " + dates[1]);

            return mMorpheusConnector.getActivities(dates[0], dates[1], limit);
        } else {
            return null;
        }
    }

    public Observable<Response<MorpheusActivity>> updateMorpheusActivity(String uuid, MorpheusActivityUpdate activityUpdate) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.updateActivity(uuid, activityUpdate) : null;
    }

    public Observable<Response<MorpheusActivity>> getMorpheusActivity(String uuid) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getActivity(uuid) : null;
    }

    public Observable<Response<MorpheusCalories>> sendMorpheusCalories(MorpheusCalories calories) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.sendCalories(calories) : null;
    }

    public Observable<Response<MorpheusCaloriesResponse>> getMorpheusCalories(Date from, Date to,
                                                                              Integer limit) {
        if (isMorpheusMethodAvailable()) {
            String[] dates = covertFromToDates(from, to);
            return mMorpheusConnector.getCalories(dates[0], dates[1], limit);
        } else
            return null;
    }

    public Observable<Response<MorpheusCalories>> updateMorpheusCalories(String uuid, MorpheusCaloriesUpdate caloriesUpdate) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.updateCalories(uuid, caloriesUpdate) : null;
    }

    public Observable<Response<MorpheusCalories>> getMorpheusCalories(String uuid) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getCalories(uuid) : null;
    }

    public Observable<Response<MorpheusTrackingResponse>> getTracking() {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getTracking() : null;
    }

    public Observable<Response<MorpheusTracking>> createTracking(MorpheusTrackingSet set) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.setTracking(set) : null;
    }

    public Observable<Response<MorpheusTracking>> updateTracking(String uuid, MorpheusTrackingSet set) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.updateTracking(uuid, set) : null;
    }

    public Observable<Response<MorpheusSleep>> sendMorpheusSleep(MorpheusSleep sleep) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.sendSleep(sleep) : null;
    }

    public Observable<Response<MorpheusSleepResponse>> getMorpheusSleep(Date from, Date to,
                                                                        Integer limit) {
        if (isMorpheusMethodAvailable()) {
            String[] dates = covertFromToDates(from, to);
            return mMorpheusConnector.getSleep(dates[0], dates[1], limit);
        } else
            return null;
    }

    public Observable<Response<MorpheusSleep>> getMorpheusSleep(String sleepUuid) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getSleep(sleepUuid) : null;
    }

    public Observable<Response<MorpheusSleep>> updateMorpheusSleep(String sleepUuid, MorpheusSleepUpdate sleepUpdate) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.updateSleep(sleepUuid, sleepUpdate) : null;
    }

    public Observable<Response<MorpheusHrvScore>> sendMorpheusHrvScore(MorpheusHrvScore hrvScore) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.sendHRVScore(hrvScore) : null;
    }

    public Observable<Response<MorpheusHrvScoreResponse>> getMorpheusHrvScores(Date from, Date to,
                                                                               Integer limit) {
        if (isMorpheusMethodAvailable()) {
            String[] dates = covertFromToDates(from, to);
            return mMorpheusConnector.getHRVScores(dates[0], dates[1], limit);
        } else
            return null;
    }

    /**
     * Single-date daily-zone queries format with getMainDateFormatStringUTC, not the zone-less
     * formatter that the range overload below reaches through covertFromToDates.
     */
    public Observable<Response<MorpheusDailyZoneResponse>> getMorpheusDailyZones(Date date,
                                                                                 Integer limit) {
        if (isMorpheusMethodAvailable()) {
            return mMorpheusConnector.getDailyZones(Utils.getMainDateFormatStringUTC(date), limit);
        } else
            return null;
    }

    public Observable<Response<MorpheusDailyZoneResponse>> getMorpheusDailyZone(Date date) {
        if (isMorpheusMethodAvailable()) {
            return mMorpheusConnector.getDailyZone(Utils.getMainDateFormatStringUTC(date));
        } else
            return null;
    }

    /**
     * Range overload of the same name. It calls the connector's three-argument getDailyZone, while
     * the single-date list version calls getDailyZones.
     */
    public Observable<Response<MorpheusDailyZoneResponse>> getMorpheusDailyZones(Date from, Date to,
                                                                                 Integer limit) {
        if (isMorpheusMethodAvailable()) {
            String[] dates = covertFromToDates(from, to);
            return mMorpheusConnector.getDailyZone(dates[0], dates[1], limit);
        } else
            return null;
    }

    public Observable<Response<MorpheusDailyZone>> updateMorpheusDailyZone(String uuid, MorpheusDailyZone dailyZone) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.updateDailyZone(uuid, dailyZone) : null;
    }


    /**
     * Formats start with getMainDateFormatStringUTC and yields a list of default zones for the
     * given workout type string.
     */
    public Observable<Response<List<MorpheusDefaultDailyZoneResponse>>> getMorpheusDefaultDailyZone(Date start, String workoutType){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.geDefaultDailyZone(Utils.getMainDateFormatStringUTC(start), workoutType) : null;
    }

    public Observable<Response<MorpheusWeeklyScore>> getMorpheusWeeklyScore(Date date){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getWeeklyScore(Utils.getMainDateFormatStringUTC(date)) : null;
    }




    public Observable<Response<MorpheusDevicesResponse>> getMorpheusDevices() {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getDevices() : null;
    }

    public Observable<Response<MorpheusDevice>> getMorpheusDevice(String uuid) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getDevice(uuid) : null;
    }

    public Observable<Response<MorpheusDevice>> sendMorpheusDevice(MorpheusDevice device) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.sendDevice(device) : null;
    }

    /**
     * The one-argument form calls getFirmwares; the two-argument form calls getFirmware with the
     * version. Both yield a MorpheusFirmwareResponse.
     */
    public Observable<Response<MorpheusFirmwareResponse>> getMorpheusAvailableFirmwares(String model) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getFirmwares(model) : null;
    }

    public Observable<Response<MorpheusFirmwareResponse>> getMorpheusAvailableFirmwares(String model, String version) {
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getFirmware(model, version) : null;
    }

    /**
     * Resolves the download link for the firmware, downloads the file through a task and emits the
     * stored file location as a String. Permission problems are reported through the listener and
     * return null before any request is made. Later errors reach both the listener and the
     * subscriber.
     */
    public Observable<String> downloadMorpheusFirmware(MorpheusFirmware firmware,
                                                       MorpheusFirmwareDownloadListener listener) {
        // WRITE_EXTERNAL_STORAGE is checked only below API 29 (Q). For example, on API 28 a denied
        // write permission stops here with notifyMissingPermissions; on API 29 and above this
        // check is skipped.
        Boolean shouldCheckWritePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        if (!shouldCheckWritePermission && ContextCompat.checkSelfPermission(applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listener.notifyMissingPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return null;
        }

        // The read check uses a strict comparison, so it still runs on API 29 and is skipped only
        // from API 30 on. So API 28 checks both permissions, API 29 checks only read and API 30
        // checks neither.
        Boolean shouldCheckReadPermission = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
        if (!shouldCheckReadPermission && ContextCompat.checkSelfPermission(applicationContext,
            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listener.notifyMissingPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            return null;
        }

        // The link request is subscribed on the io scheduler and observed on the main thread. A
        // failure of the link request is logged and passed to listener.notifyException before the
        // error reaches the subscriber.
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getFirmwareLink(firmware.uuid)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnError(error -> {
                    // doOnError sits before the flatMaps, so it sees only failures of the link
                    // request itself. The link and download errors raised further down notify the
                    // listener on their own and do not pass through here.
                    Log.d(TAG, "Error during check firmware: " + error.getMessage());
                    error.printStackTrace();
                    listener.notifyException(error);
                }).flatMap(responseFirmwareLink -> {
                    // A link counts as usable only when the response succeeded and its url is
                    // non-null and non-empty. body() is read only after isSuccessful is true.
                    if (responseFirmwareLink.isSuccessful() &&
                            responseFirmwareLink.body().url != null &&
                            !responseFirmwareLink.body().url.isEmpty())
                        return Observable.just(responseFirmwareLink.body().url);
                    // Any other response, such as an error status or an empty url, notifies the
                    // listener and ends the stream with this exception.
                    Exception linkException = new Exception("Firmware link is not available");
                    listener.notifyException(linkException);
                    return Observable.<String>error(linkException);
                }).flatMap(firmwareLink -> {
                    Log.d(TAG, "Firmware link: " + firmwareLink);
                    // The previous step emits only non-empty urls, so the Observable.create branch
                    // runs for every link it passes on.
                    if (firmwareLink != null)
                        return Observable.create(subscriber -> {
                            // Turns the callback-based download task into a stream. An error fails
                            // the subscriber and then notifies the listener; a success emits the
                            // file location through onNext.
                            DownloadFirmwareTask.DownloadFirmwareTaskListener taskListener =
                                    new DownloadFirmwareTask.DownloadFirmwareTaskListener() {
                                        @Override
                                        public void onError(String reason) {
                                            Log.d(TAG, "Firmware file download error: " + reason);
                                            Exception finalException = new Exception(reason);
                                            subscriber.onError(finalException);
                                            listener.notifyException(finalException);
                                        }

                                        @Override
                                        public void onSuccess(String fileUrl) {
                                            Log.d(TAG, "Firmware file downloaded to: " + fileUrl);
                                            subscriber.onNext(fileUrl);
                                        }
                                    };
                            // The file name joins the firmware version with the current time in
                            // whole seconds; for example, version 7 at 1234567 ms gives
                            // 7_1234.zip.
                            String fileName = firmware.version_number + "_" +
                                    System.currentTimeMillis() / 1000 + ".zip";
                            // The task receives the link and the file name in that order. Because
                            // it sits inside Observable.create, it starts only when the Observable
                            // is subscribed.
                            new DownloadFirmwareTask(taskListener, applicationContext)
                                    .execute(firmwareLink, fileName);
                        });
                    return null;
                }) : null;
    }

    public Observable<Response<List<MorpheusInvitationAccepted>>> getMorpheusInvitationAccepted(){
        // Both invitation queries pass a fixed value of 1024 to the connector.
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getInvitationsAccepted(1024) : null;
    }

    public Observable<Response<List<MorpheusInvitation>>> getMorpheusInvitationPending(){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getInvitationsPending(1024) : null;
    }

    /**
     * The accepted invitations with their permissions, marked with the code
     * ConstantData.ACCEPTED_INVITATION_DATA_CODE when they came, then the pending invitations as
     * the server answered, so that a subscriber can tell the two lists apart by the code.
     */
    public Observable<Response<? extends List<? extends MorpheusInvitation>>> getInvitationPermissions(){
        // Observable.concat subscribes to the pending request only after the accepted request
        // completes, so accepted results always come first. An unsuccessful accepted response is
        // emitted unchanged. If the accepted request errors, concat stops and the pending request
        // is never made.
        return isMorpheusMethodAvailable() ? Observable.concat(
                mMorpheusConnector.getInvitationsAccepted(1024).map(r -> r.isSuccessful()
                        ? Response.success(ConstantData.ACCEPTED_INVITATION_DATA_CODE, r.body()) : r),
                mMorpheusConnector.getInvitationsPending(1024)) : null;
    }

    /**
     * Deny, revoke and accept emit the response body type directly rather than a Retrofit
     * Response, unlike the other Morpheus methods.
     */
    public Observable<MorpheusInvitationResponse> setMorpheusInvitationDeny(MorpheusInvitation morpheusInvitation){
        return isMorpheusMethodAvailable() ?  mMorpheusConnector.setInvitationsDeny(morpheusInvitation) : null;
    }

    public Observable<MorpheusInvitationResponse> setMorpheusInvitationRevoke(MorpheusInvitation morpheusInvitation){
        return isMorpheusMethodAvailable() ?  mMorpheusConnector.setInvitationsRevoke(morpheusInvitation) : null;
    }

    public Observable<MorpheusInvitationResponse> setMorpheusInvitationAccept(MorpheusInvitation morpheusInvitation){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.setInvitationsAccept(morpheusInvitation) : null;
    }

    public Observable<Response<MorpheusInvitationAccepted>> setMorpheusPermissionInvitation(MorpheusInvitationAccepted accepted){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.setMorpheusPermissionInvitation(accepted): null;
    }

    public Observable<Response<MorpheusAppVersionResponse>> getAppVersion(){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getAppVersion(): null;
    }

    /**
     * Lessons and challenges are paged with offset and limit, both forwarded as given.
     */
    public Observable<Response<MorpheusLessonResponse>> getMorpheusLessons(int offset, int limit){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getLessons(offset, limit) : null;
    }
    public Observable<Response<MorpheusChallengeResponse>> getMorpheusChallenges(int offset, int limit){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getChallenges(offset, limit) : null;
    }

    public Observable<Response<MorpheusResponse>> joinChallenges(String[] ids){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.joinChallenges(ids): null;
    }

    public Observable<Response<MorpheusResponse>> setReadLessons(String[] ids){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.setReadLessons(ids): null;
    }

    public Observable<Response<MorpheusResponse>> skipGarminWornkouts(MorpheusGarminSkippedWorkouts workouts){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.skipGarminWorkouts(workouts): null;
    }
    public Observable<Response<MorpheusChallengeResultResponse>> getChallengeResult(String uuid, int offset, int limit){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getChallengeResult(uuid, offset, limit): null;
    }

    public Observable<Response<List<GarminWorkout>>> getGarminWorkouts(){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getGarminWorkouts(): null;
    }

    public Observable<Response<MorpheusGarminPermissionsResponse>> getGarminPermissions(){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getGarminPermissions(): null;
    }

    public Observable<Response<MorpheusChallengePointResponse>> getChallengePoint(String uuid){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getChallengePoint(uuid): null;
    }

    public Observable<Response<MorpheusSyncDatesResponse>> getFirstAndLastSyncDates(){
        return isMorpheusMethodAvailable() ? mMorpheusConnector.getFirstAndLastSyncDates(): null;
    }

    /**
     * Returns true when at least one of the connector's public id and token is non-null and
     * non-empty. For example, a null id with a token set gives true; an empty id with a null token
     * logs the error and gives false.
     */
    private boolean isMorpheusMethodAvailable() {
        if ((mMorpheusConnector.getPublicId() == null || mMorpheusConnector.getPublicId().isEmpty()) &&
                (mMorpheusConnector.getToken() == null || mMorpheusConnector.getToken().isEmpty())) {
            Log.e(TAG, "Morpheus public_id/token was not set, method can not be executed");
            return false;
        }
        return true;
    }

    /**
     * Returns a two-element array: index 0 holds the formatted from date and index 1 the formatted
     * to date, both from the zone-less UTC formatter.
     */
    private String[] covertFromToDates(Date from, Date to) {
        return new String[]{Utils.getMainDateFormatStringUtcWithoutZone(from),
                Utils.getMainDateFormatStringUtcWithoutZone(to)};
    }

    /**
     * Unregisters the Garmin, FitBit and Google Fit receivers in that order. The Google Fit
     * connector is skipped when it was never created.
     */
    public void unregisterAllReceiver(){
        // Must run on an instance made by build, where the Garmin and FitBit connectors are always
        // set.
        mGarminConnector.unregisterReceiver();
        mFitBitConnector.unregisterReceiver();
        if (mGoogleFitConnectorNew != null)
            mGoogleFitConnectorNew.unregisterReceiver();
    }

    /**
     * Collects the context, API key and endpoint; nothing is created until build, and the key and
     * endpoint stay null if their setters are never called.
     */
    public static class Builder {
        private String apiKey;
        private String endpoint;

        private Context applicationContext;

        /**
         * The context is required at construction because every connector is created with it.
         */
        public Builder(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /**
         * Each call creates a new instance and assigns the static field first, then fills in the
         * connectors on it, so the whole sequence must finish before the instance is used.
         */
        public MorpheusSDK build() {
            instance = new MorpheusSDK();
            instance.setApiKey(this.apiKey);
            instance.setEndpoint(this.endpoint);
            instance.setApplicationContext(applicationContext);
            instance.mBluetoothConnector = new BluetoothConnector(applicationContext);

            // The Dagger component is created before the FitBit, Garmin and Morpheus connectors
            // because each of them takes it as an argument.
            instance.sdkComponent = DaggerMorpheusSDKComponent.create();

            instance.mFitBitConnector = new FitBitConnector(applicationContext, instance.sdkComponent);
            instance.mGarminConnector = new GarminConnector(applicationContext, instance.sdkComponent);

            // A failure to create the Google Fit connector is printed and swallowed, leaving the
            // field null so build still returns; checkUserGoogleFitAccess retries later.
            try {
                instance.mGoogleFitConnectorNew = new GoogleFitConnectorNew(applicationContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The settings carry the builder's key and endpoint rather than the instance fields,
            // though at this point both hold the same values.
            MorpheusConnectorSettings morpheusConnectorSettings = new MorpheusConnectorSettings(instance.sdkComponent, this.apiKey, this.endpoint);
            instance.mMorpheusConnector = new MorpheusConnector(applicationContext, instance.sdkComponent, morpheusConnectorSettings);

            return instance;
        }

    }

}
