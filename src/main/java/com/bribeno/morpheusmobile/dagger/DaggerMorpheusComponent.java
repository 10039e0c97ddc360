/*
 * Assembles the app's object graph: a builder takes a required MorpheusModule and an optional
 * DataModule, and the component turns their factories into memoizing providers that it exposes
 * through one accessor per type. SharedPreferences, supplied by MorpheusModule, is the shared
 * root: most preference objects, UserRepository and, through AuthToken and FitBitAccessToken, two
 * API services are wired from its provider. Construction only wires providers and calls no get()
 * itself; each object is created when an accessor, another provider or inject first asks for it,
 * and is then cached for the life of that component. Callers reach the component only through
 * builder() and build(), because the implementing class is private.
 */
package com.bribeno.morpheusmobile.dagger;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.app.MorpheusApplication;
import com.bribeno.morpheusmobile.core.HealthConnectManager;
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper_MembersInjector;
import com.bribeno.morpheusmobile.data.models.Recovery;
import com.bribeno.morpheusmobile.data.models.user.UserData;
import com.bribeno.morpheusmobile.data.preferences.ApiKey;
import com.bribeno.morpheusmobile.data.preferences.AskedAppVersionDate;
import com.bribeno.morpheusmobile.data.preferences.AskedDeviceFirmwareDate;
import com.bribeno.morpheusmobile.data.preferences.AuthFitBitAccess;
import com.bribeno.morpheusmobile.data.preferences.AuthGarminAccess;
import com.bribeno.morpheusmobile.data.preferences.AuthToken;
import com.bribeno.morpheusmobile.data.preferences.CurrentFirmwareVersion;
import com.bribeno.morpheusmobile.data.preferences.FirmwareDeviceList;
import com.bribeno.morpheusmobile.data.preferences.FirmwareDevicesServer;
import com.bribeno.morpheusmobile.data.preferences.FitBitAccessToken;
import com.bribeno.morpheusmobile.data.preferences.GarminAccessHeader;
import com.bribeno.morpheusmobile.data.preferences.GarminAuthCredentials;
import com.bribeno.morpheusmobile.data.preferences.HealthConnectIgnoreDate;
import com.bribeno.morpheusmobile.data.preferences.HealthConnectOnboardingDismissed;
import com.bribeno.morpheusmobile.data.preferences.ImportedWorkouts;
import com.bribeno.morpheusmobile.data.preferences.InterruptedWorkout;
import com.bribeno.morpheusmobile.data.preferences.IntroductoryOnboardingDismissed;
import com.bribeno.morpheusmobile.data.preferences.LastBatteryLevel;
import com.bribeno.morpheusmobile.data.preferences.LastBatteryM3Level;
import com.bribeno.morpheusmobile.data.preferences.LastConnectedDevice;
import com.bribeno.morpheusmobile.data.preferences.LastSynchDate;
import com.bribeno.morpheusmobile.data.preferences.OfflineData;
import com.bribeno.morpheusmobile.data.preferences.PausedWorkout;
import com.bribeno.morpheusmobile.data.preferences.RecoveryOnboardingDismissed;
import com.bribeno.morpheusmobile.data.preferences.ShownGarminSuccessDialog;
import com.bribeno.morpheusmobile.data.preferences.SrvAppVersion;
import com.bribeno.morpheusmobile.data.preferences.StartSynchDate;
import com.bribeno.morpheusmobile.data.preferences.StoredBluetoothDevices;
import com.bribeno.morpheusmobile.data.preferences.TrainingOnboardingDismissed;
import com.bribeno.morpheusmobile.data.preferences.UserId;
import com.bribeno.morpheusmobile.data.preferences.UserProfile;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository_Factory;
import com.bribeno.morpheusmobile.data.screens.Track;
import com.bribeno.morpheusmobile.data.screens.Training;
import com.bribeno.morpheusmobile.data.services.FitBitApiService;
import com.bribeno.morpheusmobile.data.services.MorpheusApiService;
import com.bribeno.morpheusmobile.data.services.MorpheusApiV2Service;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only the builder entry point; the private constructor prevents instances, so builder() is
 * the one way in.
 */
public final class DaggerMorpheusComponent {
  private DaggerMorpheusComponent() {
  }

  /**
   * Returns a fresh Builder on each call, so modules set on one builder never leak into another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two modules before build(); the setters may be called in any order and
   * repeatedly, and the last value set wins.
   */
  public static final class Builder {
    /**
     * Required: build() fails without it, because SharedPreferences, Application, Context and
     * MorpheusDbHelper all come from this module.
     */
    private MorpheusModule morpheusModule;

    /**
     * Optional: build() fills in a default DataModule when this is left unset.
     */
    private DataModule dataModule;

    private Builder() {
    }

    public Builder morpheusModule(MorpheusModule morpheusModule) {
      // Rejects null here with a NullPointerException, so a bad argument is reported at the call
      // site rather than later inside a factory.
      this.morpheusModule = Preconditions.checkNotNull(morpheusModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      // Same null rule as morpheusModule: passing null is an error, whereas never calling this
      // setter is allowed.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public MorpheusComponent build() {
      // Throws IllegalStateException if morpheusModule() was never called; this module has no
      // default.
      Preconditions.checkBuilderRequirement(morpheusModule, MorpheusModule.class);
      // The default is stored back into the builder field, so calling build() twice on one builder
      // gives two components that share one DataModule but keep separate provider caches.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // Each build() returns a new component, so instances cached by one component are not shared
      // with another.
      return new MorpheusComponentImpl(morpheusModule, dataModule);
    }
  }

  /**
   * Answers every MorpheusComponent accessor from its own provider fields; all state lives in
   * those fields, and initialize sets them once, during construction.
   */
  private static final class MorpheusComponentImpl implements MorpheusComponent {
    private final MorpheusComponentImpl morpheusComponentImpl = this;

    /**
     * Every provider field is assigned exactly once in initialize and wrapped by DoubleCheck, so
     * the first get() builds the object and later calls, from any thread, return that same
     * instance.
     */
    private Provider<SharedPreferences> provideSharedPreferences$app_releaseProvider;

    private Provider<Application> application$app_releaseProvider;

    private Provider<Context> provideContext$app_releaseProvider;

    private Provider<GarminAccessHeader> garminAccessToken$app_releaseProvider;

    private Provider<FitBitAccessToken> fitBitAccessToken$app_releaseProvider;

    private Provider<ShownGarminSuccessDialog> shownGarminSuccessDialog$app_releaseProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<MorpheusDbHelper> morpheusDbHelper$app_releaseProvider;

    private Provider<AuthToken> authToken$app_releaseProvider;

    private Provider<HealthConnectManager> healthConnect$app_releaseProvider;

    private Provider<ApiKey> apiKey$app_releaseProvider;

    private Provider<Recovery> recovery$app_releaseProvider;

    private Provider<UserProfile> userProfile$app_releaseProvider;

    private Provider<StoredBluetoothDevices> lastBluetoothDevice$app_releaseProvider;

    private Provider<InterruptedWorkout> currentWorkout$app_releaseProvider;

    private Provider<LastSynchDate> lastSynchDate$app_releaseProvider;

    private Provider<StartSynchDate> startSynchDate$app_releaseProvider;

    private Provider<HealthConnectIgnoreDate> healthConnectIgnoreDate$app_releaseProvider;

    private Provider<UserId> userId$app_releaseProvider;

    private Provider<GarminAuthCredentials> garminAuthCredentials$app_releaseProvider;

    private Provider<AuthGarminAccess> authGarminAccess$app_releaseProvider;

    private Provider<PausedWorkout> pausedWorkout$app_releaseProvider;

    private Provider<IntroductoryOnboardingDismissed> introductoryOnboardingDismissed$app_releaseProvider;

    private Provider<RecoveryOnboardingDismissed> recoveryOnboardingDismissed$app_releaseProvider;

    private Provider<TrainingOnboardingDismissed> trainingOnboardingDismissed$app_releaseProvider;

    private Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissed$app_releaseProvider;

    private Provider<AuthFitBitAccess> authFitBitAccess$app_releaseProvider;

    private Provider<LastBatteryLevel> lastBatteryLevel$app_releaseProvider;

    private Provider<ImportedWorkouts> importedWorkouts$app_releaseProvider;

    private Provider<LastBatteryM3Level> lastBatteryM3Level$app_releaseProvider;

    private Provider<LastConnectedDevice> lastConnectedDevice$app_releaseProvider;

    private Provider<FirmwareDevicesServer> firmwareAskedDevices$app_releaseProvider;

    private Provider<FirmwareDeviceList> firmwareDeviceList$app_releaseProvider;

    private Provider<CurrentFirmwareVersion> currentFirmwareVersion$app_releaseProvider;

    private Provider<SrvAppVersion> srvAppVersion$app_releaseProvider;

    private Provider<AskedDeviceFirmwareDate> askedDeviceFirmwareDate$app_releaseProvider;

    private Provider<AskedAppVersionDate> askedAppVersionDate$app_releaseProvider;

    private Provider<OfflineData> providesOfflineData$app_releaseProvider;

    private Provider<Training> training$app_releaseProvider;

    private Provider<Track> track$app_releaseProvider;

    private Provider<UserData> authMe$app_releaseProvider;

    private Provider<MorpheusApiService> morpheusApiService$app_releaseProvider;

    private Provider<FitBitApiService> fitBitApiService$app_releaseProvider;

    private Provider<MorpheusApiV2Service> morpheusApiV2Service$app_releaseProvider;

    private MorpheusComponentImpl(MorpheusModule morpheusModuleParam,
        DataModule dataModuleParam) {

      // initialize only creates and stores providers and calls no get() itself, so no bound object
      // exists yet when the constructor returns.
      initialize(morpheusModuleParam, dataModuleParam);

    }

    /**
     * Order matters: each factory keeps the provider references it is given at creation, so a
     * dependency's field must be assigned before any factory that takes it. SharedPreferences
     * comes first because most entries read from it, UserRepository comes after its five inputs,
     * and the two token-based API services come after AuthToken and FitBitAccessToken. Moving a
     * line above its dependency would hand that factory a null provider.
     */
    private void initialize(final MorpheusModule morpheusModuleParam,
        final DataModule dataModuleParam) {
      // Root of the graph: every preference-backed binding below receives this one provider, so
      // they all share the single cached SharedPreferences from MorpheusModule.
      this.provideSharedPreferences$app_releaseProvider = DoubleCheck.provider(MorpheusModule_ProvideSharedPreferences$app_releaseFactory.create(morpheusModuleParam));

      // injectMorpheusDbHelper also reads this provider, so helpers passed to inject and callers
      // of userId() get the same UserId object.
      this.userId$app_releaseProvider = DoubleCheck.provider(DataModule_UserId$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      // Application and Context both come from MorpheusModule but are cached separately; nothing
      // here assumes they are the same object.
      this.application$app_releaseProvider = DoubleCheck.provider(MorpheusModule_Application$app_releaseFactory.create(morpheusModuleParam));

      this.provideContext$app_releaseProvider = DoubleCheck.provider(MorpheusModule_ProvideContext$app_releaseFactory.create(morpheusModuleParam));

      // GarminAccessHeader, FitBitAccessToken and ShownGarminSuccessDialog are assigned here,
      // earlier than their accessors suggest, because UserRepository needs them next.
      this.garminAccessToken$app_releaseProvider = DoubleCheck.provider(DataModule_GarminAccessToken$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.fitBitAccessToken$app_releaseProvider = DoubleCheck.provider(DataModule_FitBitAccessToken$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.shownGarminSuccessDialog$app_releaseProvider = DoubleCheck.provider(DataModule_ShownGarminSuccessDialog$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      // UserRepository receives providers, not instances, and they are the same cached providers
      // the accessors use: any FitBitAccessToken it resolves is the very instance
      // fitBitAccessToken() returns, and the first userRepository() call builds whichever of its
      // five inputs no one has requested yet.
      this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(provideSharedPreferences$app_releaseProvider, provideContext$app_releaseProvider, garminAccessToken$app_releaseProvider, fitBitAccessToken$app_releaseProvider, shownGarminSuccessDialog$app_releaseProvider));

      // Takes only the module; the component's only UserId injection into a helper happens in
      // inject(MorpheusDbHelper), on the instance the caller passes.
      this.morpheusDbHelper$app_releaseProvider = DoubleCheck.provider(MorpheusModule_MorpheusDbHelper$app_releaseFactory.create(morpheusModuleParam));

      this.authToken$app_releaseProvider = DoubleCheck.provider(DataModule_AuthToken$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      // HealthConnectManager, Recovery, Training, Track, UserData and MorpheusApiV2Service take
      // only the DataModule, so none of them depends on another binding of this component.
      this.healthConnect$app_releaseProvider = DoubleCheck.provider(DataModule_HealthConnect$app_releaseFactory.create(dataModuleParam));

      // Like most entries from here on, ApiKey is read through the shared SharedPreferences
      // provider; its factory resolves that provider on each of its own get() calls.
      this.apiKey$app_releaseProvider = DoubleCheck.provider(DataModule_ApiKey$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.recovery$app_releaseProvider = DoubleCheck.provider(DataModule_Recovery$app_releaseFactory.create(dataModuleParam));

      this.userProfile$app_releaseProvider = DoubleCheck.provider(DataModule_UserProfile$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.lastBluetoothDevice$app_releaseProvider = DoubleCheck.provider(DataModule_LastBluetoothDevice$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.currentWorkout$app_releaseProvider = DoubleCheck.provider(DataModule_CurrentWorkout$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.lastSynchDate$app_releaseProvider = DoubleCheck.provider(DataModule_LastSynchDate$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.startSynchDate$app_releaseProvider = DoubleCheck.provider(DataModule_StartSynchDate$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.healthConnectIgnoreDate$app_releaseProvider = DoubleCheck.provider(DataModule_HealthConnectIgnoreDate$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.garminAuthCredentials$app_releaseProvider = DoubleCheck.provider(DataModule_GarminAuthCredentials$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.authGarminAccess$app_releaseProvider = DoubleCheck.provider(DataModule_AuthGarminAccess$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.pausedWorkout$app_releaseProvider = DoubleCheck.provider(DataModule_PausedWorkout$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.introductoryOnboardingDismissed$app_releaseProvider = DoubleCheck.provider(DataModule_IntroductoryOnboardingDismissed$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.recoveryOnboardingDismissed$app_releaseProvider = DoubleCheck.provider(DataModule_RecoveryOnboardingDismissed$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.trainingOnboardingDismissed$app_releaseProvider = DoubleCheck.provider(DataModule_TrainingOnboardingDismissed$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.healthConnectOnboardingDismissed$app_releaseProvider = DoubleCheck.provider(DataModule_HealthConnectOnboardingDismissed$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.authFitBitAccess$app_releaseProvider = DoubleCheck.provider(DataModule_AuthFitBitAccess$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.lastBatteryLevel$app_releaseProvider = DoubleCheck.provider(DataModule_LastBatteryLevel$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.importedWorkouts$app_releaseProvider = DoubleCheck.provider(DataModule_ImportedWorkouts$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.lastBatteryM3Level$app_releaseProvider = DoubleCheck.provider(DataModule_LastBatteryM3Level$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.lastConnectedDevice$app_releaseProvider = DoubleCheck.provider(DataModule_LastConnectedDevice$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.firmwareAskedDevices$app_releaseProvider = DoubleCheck.provider(DataModule_FirmwareAskedDevices$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.firmwareDeviceList$app_releaseProvider = DoubleCheck.provider(DataModule_FirmwareDeviceList$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.currentFirmwareVersion$app_releaseProvider = DoubleCheck.provider(DataModule_CurrentFirmwareVersion$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.srvAppVersion$app_releaseProvider = DoubleCheck.provider(DataModule_SrvAppVersion$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.askedDeviceFirmwareDate$app_releaseProvider = DoubleCheck.provider(DataModule_AskedDeviceFirmwareDate$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.askedAppVersionDate$app_releaseProvider = DoubleCheck.provider(DataModule_AskedAppVersionDate$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.providesOfflineData$app_releaseProvider = DoubleCheck.provider(DataModule_ProvidesOfflineData$app_releaseFactory.create(dataModuleParam, provideSharedPreferences$app_releaseProvider));

      this.training$app_releaseProvider = DoubleCheck.provider(DataModule_Training$app_releaseFactory.create(dataModuleParam));

      this.track$app_releaseProvider = DoubleCheck.provider(DataModule_Track$app_releaseFactory.create(dataModuleParam));

      this.authMe$app_releaseProvider = DoubleCheck.provider(DataModule_AuthMe$app_releaseFactory.create(dataModuleParam));

      // The main API service is wired to the AuthToken provider, so this line must stay below
      // authToken's assignment.
      this.morpheusApiService$app_releaseProvider = DoubleCheck.provider(DataModule_MorpheusApiService$app_releaseFactory.create(dataModuleParam, authToken$app_releaseProvider));

      // The FitBit service is wired to the FitBitAccessToken provider assigned near the top, the
      // same one UserRepository receives.
      this.fitBitApiService$app_releaseProvider = DoubleCheck.provider(DataModule_FitBitApiService$app_releaseFactory.create(dataModuleParam, fitBitAccessToken$app_releaseProvider));

      // Unlike the other two services, this one takes no token provider, so its position in the
      // sequence is free.
      this.morpheusApiV2Service$app_releaseProvider = DoubleCheck.provider(DataModule_MorpheusApiV2Service$app_releaseFactory.create(dataModuleParam));

    }

    @Override
    public void inject(MorpheusApplication morpheusApplication) {
    }

    @Override
    public void inject(MorpheusDbHelper morpheusDbHelper) {
      // Writes injectable members into an instance created elsewhere; nothing is returned, so the
      // caller keeps using the object it passed in.
      injectMorpheusDbHelper(morpheusDbHelper);
    }

    @Override
    public Application application() {
      // Each accessor below calls get() on its cached provider: the first call builds the object
      // plus any dependency not yet built, and every later call returns the same instance.
      return application$app_releaseProvider.get();
    }

    @Override
    public SharedPreferences sharedPreferences() {
      return provideSharedPreferences$app_releaseProvider.get();
    }

    @Override
    public Context context() {
      return provideContext$app_releaseProvider.get();
    }

    @Override
    public UserRepository userRepository() {
      // The first call can build up to five other objects (see initialize); their caches then
      // serve the matching accessors without rebuilding.
      return userRepositoryProvider.get();
    }

    @Override
    public MorpheusDbHelper morpheusDbHelper() {
      return morpheusDbHelper$app_releaseProvider.get();
    }

    @Override
    public AuthToken authToken() {
      // Returns the instance behind the provider that was handed to the main API service's
      // factory.
      return authToken$app_releaseProvider.get();
    }

    @Override
    public HealthConnectManager healthConnectManager() {
      // Its provider depends only on DataModule, so this call never goes through
      // SharedPreferences.
      return healthConnect$app_releaseProvider.get();
    }

    @Override
    public ApiKey apiKey() {
      return apiKey$app_releaseProvider.get();
    }

    @Override
    public Recovery recovery() {
      return recovery$app_releaseProvider.get();
    }

    @Override
    public UserProfile userProfile() {
      return userProfile$app_releaseProvider.get();
    }

    @Override
    public StoredBluetoothDevices lastBluetoothDevice() {
      // lastBluetoothDevice() returns StoredBluetoothDevices, not a single device type; the name
      // and the type differ.
      return lastBluetoothDevice$app_releaseProvider.get();
    }

    @Override
    public InterruptedWorkout currentWorkout() {
      // currentWorkout() returns InterruptedWorkout; pausedWorkout() below is a separate object
      // from a separate provider.
      return currentWorkout$app_releaseProvider.get();
    }

    @Override
    public LastSynchDate lastSynchDate() {
      return lastSynchDate$app_releaseProvider.get();
    }

    @Override
    public StartSynchDate startSynchDate() {
      return startSynchDate$app_releaseProvider.get();
    }

    @Override
    public HealthConnectIgnoreDate healthConnectIgnoreDate() {
      return healthConnectIgnoreDate$app_releaseProvider.get();
    }

    @Override
    public FitBitAccessToken fitBitAccessToken() {
      // Same cached instance the FitBit service and UserRepository receive through the shared
      // provider.
      return fitBitAccessToken$app_releaseProvider.get();
    }

    @Override
    public UserId userId() {
      // Same cached UserId that inject(MorpheusDbHelper) writes into helpers.
      return userId$app_releaseProvider.get();
    }

    @Override
    public GarminAuthCredentials garminAuthCredentials() {
      return garminAuthCredentials$app_releaseProvider.get();
    }

    @Override
    public GarminAccessHeader garminAccessToken() {
      // garminAccessToken() returns GarminAccessHeader; it is also one of UserRepository's inputs.
      return garminAccessToken$app_releaseProvider.get();
    }

    @Override
    public AuthGarminAccess authGarminAccess() {
      return authGarminAccess$app_releaseProvider.get();
    }

    @Override
    public PausedWorkout pausedWorkout() {
      return pausedWorkout$app_releaseProvider.get();
    }

    @Override
    public IntroductoryOnboardingDismissed introductoryOnboardingDismissed() {
      return introductoryOnboardingDismissed$app_releaseProvider.get();
    }

    @Override
    public RecoveryOnboardingDismissed recoveryOnboardingDismissed() {
      return recoveryOnboardingDismissed$app_releaseProvider.get();
    }

    @Override
    public TrainingOnboardingDismissed trainingOnboardingDismissed() {
      return trainingOnboardingDismissed$app_releaseProvider.get();
    }

    @Override
    public HealthConnectOnboardingDismissed healthConnectOnboardingDismissed() {
      return healthConnectOnboardingDismissed$app_releaseProvider.get();
    }

    @Override
    public ShownGarminSuccessDialog shownGarminSuccessDialog() {
      return shownGarminSuccessDialog$app_releaseProvider.get();
    }

    @Override
    public AuthFitBitAccess authFitBitAccess() {
      return authFitBitAccess$app_releaseProvider.get();
    }

    @Override
    public LastBatteryLevel lastBatteryLevel() {
      return lastBatteryLevel$app_releaseProvider.get();
    }

    @Override
    public ImportedWorkouts importedWorkouts() {
      return importedWorkouts$app_releaseProvider.get();
    }

    @Override
    public LastBatteryM3Level lastBatteryM3Level() {
      return lastBatteryM3Level$app_releaseProvider.get();
    }

    @Override
    public LastConnectedDevice lastConnectedDevice() {
      return lastConnectedDevice$app_releaseProvider.get();
    }

    @Override
    public FirmwareDevicesServer firmwareAskedDevices() {
      // firmwareAskedDevices() returns FirmwareDevicesServer, separate from FirmwareDeviceList
      // below.
      return firmwareAskedDevices$app_releaseProvider.get();
    }

    @Override
    public FirmwareDeviceList firmwareDeviceList() {
      return firmwareDeviceList$app_releaseProvider.get();
    }

    @Override
    public CurrentFirmwareVersion currentFirmwareVersion() {
      return currentFirmwareVersion$app_releaseProvider.get();
    }

    @Override
    public SrvAppVersion srvAppVersion() {
      return srvAppVersion$app_releaseProvider.get();
    }

    @Override
    public AskedDeviceFirmwareDate askedDeviceFirmwareDate() {
      return askedDeviceFirmwareDate$app_releaseProvider.get();
    }

    @Override
    public AskedAppVersionDate askedAppVersionDate() {
      return askedAppVersionDate$app_releaseProvider.get();
    }

    @Override
    public OfflineData providesOfflineData() {
      return providesOfflineData$app_releaseProvider.get();
    }

    @Override
    public Training training() {
      return training$app_releaseProvider.get();
    }

    @Override
    public Track track() {
      return track$app_releaseProvider.get();
    }

    @Override
    public UserData authMe() {
      // authMe() returns UserData built from DataModule alone, with no token or preferences
      // provider.
      return authMe$app_releaseProvider.get();
    }

    @Override
    public MorpheusApiService morpheusApiService() {
      return morpheusApiService$app_releaseProvider.get();
    }

    @Override
    public FitBitApiService fitBitApiService() {
      return fitBitApiService$app_releaseProvider.get();
    }

    @Override
    public MorpheusApiV2Service morpheusApiV2Service() {
      return morpheusApiV2Service$app_releaseProvider.get();
    }

    /**
     * Reads the UserId provider at call time, so the first inject builds the UserId if no accessor
     * has done so yet; later helpers all receive that one instance.
     */
    private MorpheusDbHelper injectMorpheusDbHelper(MorpheusDbHelper instance) {
      MorpheusDbHelper_MembersInjector.injectUserId(instance, userId$app_releaseProvider.get());
      return instance;
    }
  }
}
