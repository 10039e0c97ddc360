/*
 * Holds the navigation host's shared state: onboarding-dismissal flags, Health Connect permission
 * checks, stored Bluetooth devices, firmware records, Garmin permission lookups and logout
 * cleanup. Flags and Bluetooth device JSON live in injected preference objects, while results for
 * the UI flow through LiveData. showTrackScreen carries one-off navigation requests,
 * googlePermissionsGranted is filled by a coroutine check, and _garminPermissions is filled by an
 * RxJava subscription. All injected collaborators are lateinit fields, so injection must finish
 * before any method that uses them runs. Rx subscriptions are collected in disposables and cleared
 * in onCleared.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.core.HealthConnectManager
import com.bribeno.morpheusmobile.data.models.BluetoothDevices
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.models.user.UserDataState
import com.bribeno.morpheusmobile.data.models.wrapper.FirmwareWrapper
import com.bribeno.morpheusmobile.data.preferences.FirmwareDeviceList
import com.bribeno.morpheusmobile.data.preferences.HealthConnectIgnoreDate
import com.bribeno.morpheusmobile.data.preferences.HealthConnectOnboardingDismissed
import com.bribeno.morpheusmobile.data.preferences.IntroductoryOnboardingDismissed
import com.bribeno.morpheusmobile.data.preferences.RecoveryOnboardingDismissed
import com.bribeno.morpheusmobile.data.preferences.StoredBluetoothDevices
import com.bribeno.morpheusmobile.data.preferences.TrainingOnboardingDismissed
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataUseCase
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.views.TrackRebuildParams

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

class NavViewModel : ViewModel() {

    @Inject
    lateinit var introductoryOnboardingDismissed: IntroductoryOnboardingDismissed

    @Inject
    lateinit var trainingOnboardingDismissed: TrainingOnboardingDismissed

    @Inject
    lateinit var recoveryOnboardingDismissed: RecoveryOnboardingDismissed

    @Inject
    lateinit var healthConnectOnboardingDismissed: HealthConnectOnboardingDismissed

    @Inject
    lateinit var healthConnectIgnoreDate: HealthConnectIgnoreDate

    @Inject
    lateinit var firmwareDeviceList: FirmwareDeviceList

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var storedBluetoothDevices: StoredBluetoothDevices

    @Inject
    lateinit var synchronizeDataUseCase: SynchronizeDataUseCase

    /**
     * Created eagerly once per ViewModel from the application-wide context, not from any activity.
     */
    val healthConnectManager = HealthConnectManager(MorpheusApplication.getAppContext())

    /**
     * Activity result contract for requesting Health Connect permissions; the ViewModel only holds
     * it, and launching it is left to the UI.
     */
    val permissionsLauncher = healthConnectManager.requestPermissionsActivityContract()

    /**
     * Each request is wrapped in a new ScreenEvent, so two identical calls to goToTrackScreen
     * still produce two separate values.
     */
    private val _showTrackScreen = MutableLiveData<ScreenEvent<TrackRebuildParams>>()

    public val showTrackScreen : LiveData<ScreenEvent<TrackRebuildParams>>
        get() { return _showTrackScreen }

    /**
     * Read access for four record types; checkGooglePermissions reports true only when every one
     * of them is granted.
     */
    val PERMISSIONS =
        setOf(
            HealthPermission.getReadPermission(SleepSessionRecord::class),
            HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class),
            HealthPermission.getReadPermission(StepsRecord::class),
            HealthPermission.getReadPermission(DistanceRecord::class),
        )

    /**
     * Holds whatever Int setGrantedPermissions is given; it has no value until that method is
     * first called, and nothing here interprets it.
     */
    private var _permissionsGranted: MutableLiveData<Int> = MutableLiveData()
    val permissionsGranted: LiveData<Int>
        get() = _permissionsGranted

    /**
     * Stays empty until checkGooglePermissions finishes its first check.
     */
    private var _googlePermissionsGranted: MutableLiveData<Boolean> = MutableLiveData()
    val googlePermissionsGranted: LiveData<Boolean>
        get() = _googlePermissionsGranted

    fun setHealthConnectOnboardingDismissed(paused: Boolean) {
        healthConnectOnboardingDismissed.set(paused)
    }

    fun getHealthConnectOnboardingDismissed(): Boolean
    {
        return healthConnectOnboardingDismissed.get()
    }

    /**
     * Saved as Date.toString() text, not as a timestamp, so getHealthConnectIgnoreDate returns
     * that same text and any caller needing a Date must parse it back.
     */
    fun setHealthConnectIgnoreDate(ignoreDate: Date) {
        healthConnectIgnoreDate.set(ignoreDate.toString())
    }

    fun getHealthConnectIgnoreDate(): String? {

        return healthConnectIgnoreDate.get()
    }


    fun getUserData(): UserData? {
        return userRepository.getUserData()
    }

    /**
     * Read from the repository on each access rather than cached here.
     */
    val userDataState: LiveData<UserDataState>
        get() = userRepository.currentUserDataState

    /**
     * After the repository logout, this removes the Garmin, Google Fit and Fitbit registrations,
     * resets the Garmin success-dialog and Health Connect onboarding flags, and clears the stored
     * Bluetooth devices.
     */
    fun logoutUser() {
        userRepository.logoutUser()
        userRepository.deregisterUser3rdParty(UserData.TrackingOption.garmin)
        userRepository.deregisterUser3rdParty(UserData.TrackingOption.googlefit)
        userRepository.deregisterUser3rdParty(UserData.TrackingOption.fitbit)
        userRepository.setShownGarminSuccessDialog(false)
        setHealthConnectOnboardingDismissed(false)
        storedBluetoothDevices.set(null)
    }

    /**
     * Log out user manually.
     *
     */
    fun logoutUserManually() {
        // Repeats the cleanup in logoutUser and differs only in the first repository call, so
        // changes to the cleanup steps must be made in both methods.
        userRepository.logoutUserManually()
        userRepository.deregisterUser3rdParty(UserData.TrackingOption.garmin)
        userRepository.deregisterUser3rdParty(UserData.TrackingOption.googlefit)
        userRepository.deregisterUser3rdParty(UserData.TrackingOption.fitbit)
        userRepository.setShownGarminSuccessDialog(false)
        setHealthConnectOnboardingDismissed(false)
        storedBluetoothDevices.set(null)
    }

    /**
     * All flags default to false; for example, goToTrackScreen(initialLoad = true) emits
     * TrackRebuildParams(false, false, false, true).
     */
    fun goToTrackScreen(
        animateRecovery: Boolean = false,
        recalculateRecovery: Boolean = false,
        isReloadRequired: Boolean = false,
        initialLoad: Boolean = false
    ) {
        // setValue must run on the main thread, which rules out calling this method from a
        // background thread.
        _showTrackScreen.setValue(
            ScreenEvent(
                TrackRebuildParams(animateRecovery, recalculateRecovery, isReloadRequired, initialLoad)
            )
        )
    }

    /**
     * Parses the stored JSON on every call; a missing value or a parse failure leaves devices
     * null, so the method returns null instead of throwing.
     */
    fun getBluetoothDeviceAddress(deviceType: Int): String? {
        var devices: BluetoothDevices? = null
        if(storedBluetoothDevices.get() != null) {
            val gson = Gson()
            try {
                // Any exception from parsing is swallowed, so corrupt stored JSON looks the same
                // as having no devices stored.
                devices = gson.fromJson(storedBluetoothDevices.get(), BluetoothDevices::class.java)
            } catch(e: Exception) {

            }
        }


        if (devices != null) {
            return devices.getDeviceAddress(deviceType)
        }
        return null
    }

    /**
     * Uses the same parse-or-null path as getBluetoothDeviceAddress but asks the parsed devices
     * for the name of the given type.
     */
    fun getBluetoothDeviceName(deviceType: Int): String? {
        var devices: BluetoothDevices? = null
        if(storedBluetoothDevices.get() != null) {
            val gson = Gson()
            try {
                devices = gson.fromJson(storedBluetoothDevices.get(), BluetoothDevices::class.java)
            } catch(e: Exception) {

            }
        }


        if (devices != null) {
            return devices.getDeviceName(deviceType)
        }
        return null
    }

    /**
     * Reads, updates and rewrites the whole stored device set; if nothing is stored or parsing
     * fails, it starts from an empty BluetoothDevices, so only this device is saved.
     */
    fun saveBluetoothDeviceAddress(address: String, deviceType: Int, deviceName: String?) {
        var devices: BluetoothDevices = BluetoothDevices()
        if(storedBluetoothDevices.get() != null) {
            val gson = Gson()
            try {
                devices = gson.fromJson(storedBluetoothDevices.get(), BluetoothDevices::class.java)
            } catch(e: Exception) {

            }
        }

        devices.storeDeviceAddress(address, deviceType, deviceName)
        val gson = Gson()
        // The full updated set is serialized back, so entries for other device types are kept
        // across saves.
        val json = gson.toJson(devices)
        storedBluetoothDevices.set(json)
    }

    fun setGrantedPermissions(permissions: Int) {
        // Assigning value here uses setValue, so this method has to be called on the main thread.
        _permissionsGranted.value = permissions
    }

    /**
     * The wrapper is marked currentUse = true, and firmwareDeviceList decides whether it is added
     * as a new entry or replaces an existing one.
     */
    fun setDeviceFirmware(firmwareVersion: String, deviceName: String, date: String) {
        var firmwareWrapper = FirmwareWrapper()
        firmwareWrapper.device = deviceName
        firmwareWrapper.version_number = firmwareVersion
        firmwareWrapper.currentUse = true
        firmwareDeviceList.addOrSetDeviceFirmware(firmwareWrapper)
    }

    fun setIntroductoryOnboardingDismissed(paused: Boolean) {
        introductoryOnboardingDismissed.set(paused)
    }

    fun setRecoveryOnboardingDismissed(paused: Boolean) {
        recoveryOnboardingDismissed.set(paused)
    }

    fun setTrainingOnboardingDismissed(paused: Boolean) {
        trainingOnboardingDismissed.set(paused)
    }

    /**
     * Public and mutable; getGarminPermissions sets it to activityExportPermission on success or
     * to null on error, so observers can tell a failure apart from a false result.
     */
    val _garminPermissions = MutableLiveData<Boolean>()

    fun isGoogleFitTrackSettings(): Boolean {
        return synchronizeDataUseCase.isGoogleFitTrackSettings()
    }

    fun checkGooglePermissions() {
        // Runs in viewModelScope, so a check still pending is cancelled when the ViewModel is
        // cleared; postValue delivers the result whatever thread the coroutine resumes on.
        viewModelScope.launch {
            PERMISSIONS.apply {
                if (!healthConnectManager.hasAllPermissions(PERMISSIONS)) {
                    _googlePermissionsGranted.postValue(false)
                } else {
                    _googlePermissionsGranted.postValue(true)
                }
            }
        }
    }

    fun isGarminTrackSettings(): Boolean {
        // Returns true if sleep, calories or activity tracking is set to Garmin; when
        // getUserData() is null each safe call yields null, which never equals garmin, so the
        // result is false.
        if (userRepository.getUserData()?.getTracking(UserData.TRACKING_SLEEP) == UserData.TrackingOption.garmin ||
            userRepository.getUserData()?.getTracking(UserData.TRACKING_CALORIES) == UserData.TrackingOption.garmin ||
            userRepository.getUserData()?.getTracking(UserData.TRACKING_ACTIVITY) == UserData.TrackingOption.garmin
        ) {
            return true
        } else {
            return false
        }
    }

    fun getGarminPermissions() {
        // The request runs on the io scheduler and its callbacks run on the main thread, which is
        // why setValue is safe to use inside them.
        val observeable = synchronizeDataUseCase.getGarminPermissions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Adding the subscription to disposables lets onCleared stop a pending request before it
        // reaches the LiveData.
        disposables.add(observeable.subscribe(
            { res ->
                run {
                    _garminPermissions.setValue(res.activityExportPermission)
                }
            },
            { error ->
                run {
                    error.printStackTrace()
                    _garminPermissions.setValue(null)
                }
            }
        ))
    }

    /**
     * Declared below its first use, but it is still initialised with the other property
     * initialisers during construction, so it already exists when getGarminPermissions is called.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear() disposes pending subscriptions so their callbacks cannot write to the LiveData
        // after the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

}
