/*
 * Supplies the app's data layer to the dependency graph under @Singleton scope. It provides
 * preference wrappers built on the injected SharedPreferences, the shared screen models, a
 * HealthConnectManager and three Retrofit service interfaces. Each service gets its own
 * OkHttpClient from retrofit(), whose interceptor asks for the Authorization value again on every
 * request instead of once when the service is built. The two Morpheus services share
 * MorpheusApplication.endpoint() as base URL, while the FitBit service uses
 * ConstantData.FIT_BIT_API_ENDPOINT.
 */
package com.bribeno.morpheusmobile.dagger

import android.content.SharedPreferences
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.core.HealthConnectManager
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.preferences.*
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.data.screens.Training
import com.bribeno.morpheusmobile.data.services.FitBitApiService
import com.bribeno.morpheusmobile.data.services.MorpheusApiService
import com.bribeno.morpheusmobile.data.services.MorpheusApiV2Service
import com.bribeno.morpheussdk.utils.ConstantData
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

/**
 * The preferences, the shared screen models and the app's own backend services. The services'
 * base URL is the endpoint setting that MorpheusApplication hands the SDK.
 */
@Module
class DataModule {

    @Provides @Singleton internal fun userId(preferences: SharedPreferences) = UserId(preferences)
    @Provides @Singleton internal fun authToken(preferences: SharedPreferences) = AuthToken(preferences)
    @Provides @Singleton internal fun apiKey(preferences: SharedPreferences) = ApiKey(preferences)
    @Provides @Singleton internal fun userProfile(preferences: SharedPreferences) = UserProfile(preferences)
    /**
     * Dagger binds by return type, not by method name, so this supplies GarminAccessHeader. In the
     * same way, currentWorkout supplies InterruptedWorkout, lastBluetoothDevice supplies
     * StoredBluetoothDevices and firmwareAskedDevices supplies FirmwareDevicesServer.
     */
    @Provides @Singleton internal fun garminAccessToken(preferences: SharedPreferences) = GarminAccessHeader(preferences)
    @Provides @Singleton internal fun garminAuthCredentials(preferences: SharedPreferences) = GarminAuthCredentials(preferences)
    @Provides @Singleton internal fun fitBitAccessToken(preferences: SharedPreferences) = FitBitAccessToken(preferences)
    @Provides @Singleton internal fun authFitBitAccess(preferences: SharedPreferences) = AuthFitBitAccess(preferences)
    @Provides @Singleton internal fun authGarminAccess(preferences: SharedPreferences) = AuthGarminAccess(preferences)
    @Provides @Singleton internal fun shownGarminSuccessDialog(preferences: SharedPreferences) = ShownGarminSuccessDialog(preferences)
    @Provides @Singleton internal fun currentWorkout(preferences: SharedPreferences) = InterruptedWorkout(preferences)
    @Provides @Singleton internal fun pausedWorkout(preferences: SharedPreferences) = PausedWorkout(preferences)
    @Provides @Singleton internal fun importedWorkouts(preferences: SharedPreferences) = ImportedWorkouts(preferences)
    @Provides @Singleton internal fun lastSynchDate(preferences: SharedPreferences) = LastSynchDate(preferences)
    @Provides @Singleton internal fun startSynchDate(preferences: SharedPreferences) = StartSynchDate(preferences)
    @Provides @Singleton internal fun lastBatteryLevel(preferences: SharedPreferences) = LastBatteryLevel(preferences)
    @Provides @Singleton internal fun lastBatteryM3Level(preferences: SharedPreferences) = LastBatteryM3Level(preferences)
    @Provides @Singleton internal fun lastBluetoothDevice(preferences: SharedPreferences) = StoredBluetoothDevices(preferences)
    @Provides @Singleton internal fun lastConnectedDevice(preferences: SharedPreferences) = LastConnectedDevice(preferences)
    @Provides @Singleton internal fun firmwareDeviceList(preferences: SharedPreferences) = FirmwareDeviceList(preferences)
    @Provides @Singleton internal fun firmwareAskedDevices(preferences: SharedPreferences) = FirmwareDevicesServer(preferences)
    @Provides @Singleton internal fun currentFirmwareVersion(preferences: SharedPreferences) = CurrentFirmwareVersion(preferences)
    @Provides @Singleton internal fun askedDeviceFirmwareDate(preferences: SharedPreferences) = AskedDeviceFirmwareDate(preferences)
    @Provides @Singleton internal fun askedAppVersionDate(preferences: SharedPreferences) = AskedAppVersionDate(preferences)
    @Provides @Singleton internal fun srvAppVersion(preferences: SharedPreferences) = SrvAppVersion(preferences)
    @Provides @Singleton internal fun healthConnectIgnoreDate(preferences: SharedPreferences) = HealthConnectIgnoreDate(preferences)
    @Provides @Singleton internal fun healthConnectOnboardingDismissed(preferences: SharedPreferences) = HealthConnectOnboardingDismissed(preferences)
    @Provides @Singleton internal fun introductoryOnboardingDismissed(preferences: SharedPreferences) = IntroductoryOnboardingDismissed(preferences)
    @Provides @Singleton internal fun recoveryOnboardingDismissed(preferences: SharedPreferences) = RecoveryOnboardingDismissed(preferences)
    @Provides @Singleton internal fun trainingOnboardingDismissed(preferences: SharedPreferences) = TrainingOnboardingDismissed(preferences)
    @Provides @Singleton internal fun providesOfflineData(preferences: SharedPreferences) = OfflineData(preferences)

    /**
     * The context comes from MorpheusApplication.getAppContext() at the moment of the first
     * request, not from the graph.
     */
    @Provides @Singleton internal fun healthConnect() = HealthConnectManager(MorpheusApplication.getAppContext())
    /**
     * Recovery, Training, Track and UserData are built with no arguments, and as singletons they
     * are one shared object for every screen that injects them.
     */
    @Provides @Singleton internal fun recovery() = Recovery()
    @Provides @Singleton internal fun training() = Training()
    @Provides @Singleton internal fun track() = Track()
    @Provides @Singleton internal fun authMe() = UserData()

    /**
     * The lambda always returns a string, so every request to this service carries a "Token …"
     * header, with authToken.get() read afresh at send time.
     */
    @Provides @Singleton
    internal fun morpheusApiService(authToken: AuthToken): MorpheusApiService =
        retrofit(MorpheusApplication.endpoint()) { "Token ${authToken.get()}" }.create(MorpheusApiService::class.java)

    /**
     * The lambda returns null, so no Authorization header is added and requests to this service go
     * out with whatever headers the call itself sets.
     */
    @Provides @Singleton
    internal fun morpheusApiV2Service(): MorpheusApiV2Service =
        retrofit(MorpheusApplication.endpoint()) { null }.create(MorpheusApiV2Service::class.java)

    /**
     * FitBit requests use the Bearer scheme, for example "Bearer abc" when the stored token is
     * abc, read again at each request.
     */
    @Provides @Singleton
    internal fun fitBitApiService(fitBitAccessToken: FitBitAccessToken): FitBitApiService =
        retrofit(ConstantData.FIT_BIT_API_ENDPOINT) { "Bearer ${fitBitAccessToken.get()}" }.create(FitBitApiService::class.java)

    /** Each request carries the Authorization value that [authorization] gives at that moment, if any. */
    private fun retrofit(baseUrl: String, authorization: () -> String?): Retrofit {
        // The interceptor runs for each call on this client and rebuilds the request before
        // sending it on.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // OkHttp's header() replaces any Authorization value already on the request, while a
            // null from the lambda leaves the request's headers as they were.
            authorization()?.let { request.header("Authorization", it) }
            chain.proceed(request.build())
        }.build()
        // Gson turns request and response bodies into objects, and the RxJava call adapter lets
        // service methods return observables. Retrofit rejects a base URL whose path does not end
        // in "/", so both endpoint values must follow that form.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(client)
            .build()
    }
}
