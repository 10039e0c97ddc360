/*
 * Exposes the app-wide object graph, built from MorpheusModule and the DataModule it includes, to
 * code that is not injected itself. Dagger generates the implementation and resolves each getter
 * by its return type alone, so the method names mean nothing to it. A @Singleton binding is cached
 * per component instance, so callers share it only while one component is kept and reused.
 */
package com.bribeno.morpheusmobile.dagger

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.core.HealthConnectManager
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.preferences.ApiKey
import com.bribeno.morpheusmobile.data.preferences.AskedAppVersionDate
import com.bribeno.morpheusmobile.data.preferences.AskedDeviceFirmwareDate
import com.bribeno.morpheusmobile.data.preferences.AuthFitBitAccess
import com.bribeno.morpheusmobile.data.preferences.AuthGarminAccess
import com.bribeno.morpheusmobile.data.preferences.AuthToken
import com.bribeno.morpheusmobile.data.preferences.CurrentFirmwareVersion
import com.bribeno.morpheusmobile.data.preferences.FirmwareDeviceList
import com.bribeno.morpheusmobile.data.preferences.FirmwareDevicesServer
import com.bribeno.morpheusmobile.data.preferences.FitBitAccessToken
import com.bribeno.morpheusmobile.data.preferences.GarminAccessHeader
import com.bribeno.morpheusmobile.data.preferences.GarminAuthCredentials
import com.bribeno.morpheusmobile.data.preferences.HealthConnectIgnoreDate
import com.bribeno.morpheusmobile.data.preferences.HealthConnectOnboardingDismissed
import com.bribeno.morpheusmobile.data.preferences.ImportedWorkouts
import com.bribeno.morpheusmobile.data.preferences.InterruptedWorkout
import com.bribeno.morpheusmobile.data.preferences.IntroductoryOnboardingDismissed
import com.bribeno.morpheusmobile.data.preferences.LastBatteryLevel
import com.bribeno.morpheusmobile.data.preferences.LastBatteryM3Level
import com.bribeno.morpheusmobile.data.preferences.LastConnectedDevice
import com.bribeno.morpheusmobile.data.preferences.LastSynchDate
import com.bribeno.morpheusmobile.data.preferences.OfflineData
import com.bribeno.morpheusmobile.data.preferences.PausedWorkout
import com.bribeno.morpheusmobile.data.preferences.RecoveryOnboardingDismissed
import com.bribeno.morpheusmobile.data.preferences.ShownGarminSuccessDialog
import com.bribeno.morpheusmobile.data.preferences.SrvAppVersion
import com.bribeno.morpheusmobile.data.preferences.StartSynchDate
import com.bribeno.morpheusmobile.data.preferences.StoredBluetoothDevices
import com.bribeno.morpheusmobile.data.preferences.TrainingOnboardingDismissed
import com.bribeno.morpheusmobile.data.preferences.UserId
import com.bribeno.morpheusmobile.data.preferences.UserProfile
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.data.screens.Training
import com.bribeno.morpheusmobile.data.services.FitBitApiService
import com.bribeno.morpheusmobile.data.services.MorpheusApiService
import com.bribeno.morpheusmobile.data.services.MorpheusApiV2Service

import dagger.Component

import javax.inject.Singleton

@Component(modules = [(MorpheusModule::class)])
@Singleton
interface MorpheusComponent {
    // Associated component getters
    @Suppress("unused")
    fun application(): Application
    /**
     * Comes from MorpheusApplication.getAppContext() in MorpheusModule, not from the Application
     * binding above, though both are cached once.
     */
    @Suppress("unused")
    fun context(): Context
    /**
     * Default shared preferences of the application, made once per component.
     */
    @Suppress("unused")
    fun sharedPreferences(): SharedPreferences
    /**
     * One helper instance for every caller of this component, built by MorpheusModule from the
     * application.
     */
    @Suppress("unused")
    fun morpheusDbHelper(): MorpheusDbHelper

    /**
     * MorpheusModule binds none of the types from here down, so each binding, and whether it is
     * cached, comes from DataModule or from the type itself.
     */
    fun userId(): UserId
    fun authToken(): AuthToken
    fun apiKey(): ApiKey
    fun authMe(): UserData

    fun morpheusApiService(): MorpheusApiService
    fun morpheusApiV2Service(): MorpheusApiV2Service
    fun fitBitApiService(): FitBitApiService

    fun fitBitAccessToken(): FitBitAccessToken

    /**
     * Named after a token, but Dagger returns whatever is bound for GarminAccessHeader, since only
     * the return type picks the binding.
     */
    fun garminAccessToken(): GarminAccessHeader

    fun garminAuthCredentials(): GarminAuthCredentials

    fun authFitBitAccess(): AuthFitBitAccess
    fun authGarminAccess(): AuthGarminAccess

    fun healthConnectManager(): HealthConnectManager

    fun userRepository(): UserRepository

    fun recovery(): Recovery
    fun training(): Training

    fun track(): Track

    fun currentWorkout(): InterruptedWorkout

    fun lastSynchDate(): LastSynchDate

    fun startSynchDate(): StartSynchDate
    fun lastBatteryLevel(): LastBatteryLevel
    fun lastBatteryM3Level(): LastBatteryM3Level

    fun lastBluetoothDevice(): StoredBluetoothDevices

    fun lastConnectedDevice(): LastConnectedDevice

    fun firmwareDeviceList(): FirmwareDeviceList
    fun firmwareAskedDevices(): FirmwareDevicesServer

    fun currentFirmwareVersion(): CurrentFirmwareVersion

    fun askedDeviceFirmwareDate(): AskedDeviceFirmwareDate

    fun askedAppVersionDate(): AskedAppVersionDate

    fun srvAppVersion(): SrvAppVersion

    fun importedWorkouts(): ImportedWorkouts

    fun pausedWorkout(): PausedWorkout
    fun userProfile(): UserProfile

    fun healthConnectOnboardingDismissed(): HealthConnectOnboardingDismissed

    fun healthConnectIgnoreDate(): HealthConnectIgnoreDate

    fun introductoryOnboardingDismissed(): IntroductoryOnboardingDismissed

    fun trainingOnboardingDismissed(): TrainingOnboardingDismissed
    fun shownGarminSuccessDialog(): ShownGarminSuccessDialog

    fun recoveryOnboardingDismissed(): RecoveryOnboardingDismissed

    /**
     * Despite the provides prefix, this is a plain getter that returns the OfflineData binding.
     */
    fun providesOfflineData(): OfflineData

    @Suppress("unused")
    fun inject(application: MorpheusApplication)
    @Suppress("unused")
    fun inject(morpheusDbHelper: MorpheusDbHelper)
}
