/*
 * Fills the dependency fields of a TrackViewModel that has already been constructed. The class
 * keeps twenty-one providers, one for each dependency. Each call to injectMembers takes one value
 * from every provider, in a fixed order, and writes it into the matching field of the given
 * instance. The static create method is the factory entry point. Each static inject method sets
 * exactly one field and can also be called directly. Every injectMembers call asks every provider
 * again, so whether TrackViewModel instances share a dependency or get separate ones depends on
 * how that provider's binding is scoped, not on this class.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation;

import com.bribeno.morpheusmobile.data.preferences.AskedAppVersionDate;
import com.bribeno.morpheusmobile.data.preferences.AuthFitBitAccess;
import com.bribeno.morpheusmobile.data.preferences.AuthGarminAccess;
import com.bribeno.morpheusmobile.data.preferences.FirmwareDeviceList;
import com.bribeno.morpheusmobile.data.preferences.FirmwareDevicesServer;
import com.bribeno.morpheusmobile.data.preferences.InterruptedWorkout;
import com.bribeno.morpheusmobile.data.preferences.LastSynchDate;
import com.bribeno.morpheusmobile.data.preferences.OfflineData;
import com.bribeno.morpheusmobile.data.preferences.SrvAppVersion;
import com.bribeno.morpheusmobile.data.preferences.StartSynchDate;
import com.bribeno.morpheusmobile.data.repository.DailyZonesDataRepository;
import com.bribeno.morpheusmobile.data.repository.DeviceRepository;
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository;
import com.bribeno.morpheusmobile.data.repository.IntervalRepository;
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository;
import com.bribeno.morpheusmobile.data.usecases.ResumeWorkoutUseCase;
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataLocalDbUseCase;
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataUseCase;
import com.bribeno.morpheusmobile.data.usecases.UploadDataChartUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * These two suppressions only silence unchecked and raw-type compiler warnings for the whole
 * class; they have no effect on runtime behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrackViewModel_MembersInjector implements MembersInjector<TrackViewModel> {
  // Every field holds a Provider rather than a resolved dependency. Resolution is deferred until
  // injectMembers runs, so building the injector never creates any repository, use case or
  // preference object.
  private final Provider<WorkoutDataRepository> workoutDataRepositoryProvider;

  private final Provider<SynchronizeDataUseCase> synchronizeDataUseCaseProvider;

  private final Provider<SynchronizeDataLocalDbUseCase> synchronizeDataLocalDbUseCaseProvider;

  private final Provider<ResumeWorkoutUseCase> resumeWorkoutUseCaseProvider;

  private final Provider<LastSynchDate> lastSynchDateProvider;

  private final Provider<StartSynchDate> startSynchDateProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SleepDataRepository> sleepRepositoryProvider;

  private final Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider;

  private final Provider<InterruptedWorkout> interruptedWorkoutProvider;

  private final Provider<OfflineData> offlineDataProvider;

  private final Provider<HeartratesDataRepository> heartratesDataRepositoryProvider;

  private final Provider<UploadDataChartUseCase> uploadDataUseCaseProvider;

  private final Provider<AuthGarminAccess> authGarminAccessProvider;

  private final Provider<AuthFitBitAccess> authFitBitAccessProvider;

  private final Provider<FirmwareDevicesServer> firmwareDevicesServerProvider;

  private final Provider<AskedAppVersionDate> askedAppVersionDateProvider;

  private final Provider<SrvAppVersion> srvAppVersionProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<FirmwareDeviceList> firmwareDeviceListProvider;

  private final Provider<IntervalRepository> intervalRepositoryProvider;

  // The constructor stores each provider as given, with no null check. A null provider is not
  // detected here; it surfaces as a NullPointerException only when injectMembers calls get() on
  // it.
  public TrackViewModel_MembersInjector(
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<SynchronizeDataUseCase> synchronizeDataUseCaseProvider,
      Provider<SynchronizeDataLocalDbUseCase> synchronizeDataLocalDbUseCaseProvider,
      Provider<ResumeWorkoutUseCase> resumeWorkoutUseCaseProvider,
      Provider<LastSynchDate> lastSynchDateProvider,
      Provider<StartSynchDate> startSynchDateProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SleepDataRepository> sleepRepositoryProvider,
      Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider,
      Provider<InterruptedWorkout> interruptedWorkoutProvider,
      Provider<OfflineData> offlineDataProvider,
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider,
      Provider<UploadDataChartUseCase> uploadDataUseCaseProvider,
      Provider<AuthGarminAccess> authGarminAccessProvider,
      Provider<AuthFitBitAccess> authFitBitAccessProvider,
      Provider<FirmwareDevicesServer> firmwareDevicesServerProvider,
      Provider<AskedAppVersionDate> askedAppVersionDateProvider,
      Provider<SrvAppVersion> srvAppVersionProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<FirmwareDeviceList> firmwareDeviceListProvider,
      Provider<IntervalRepository> intervalRepositoryProvider) {
    // Each assignment copies the constructor argument into the field of the same name. The field
    // order matches the parameter order, so a new dependency must be added in the same place in
    // the fields, this constructor, create and injectMembers.
    this.workoutDataRepositoryProvider = workoutDataRepositoryProvider;
    this.synchronizeDataUseCaseProvider = synchronizeDataUseCaseProvider;
    this.synchronizeDataLocalDbUseCaseProvider = synchronizeDataLocalDbUseCaseProvider;
    this.resumeWorkoutUseCaseProvider = resumeWorkoutUseCaseProvider;
    this.lastSynchDateProvider = lastSynchDateProvider;
    this.startSynchDateProvider = startSynchDateProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sleepRepositoryProvider = sleepRepositoryProvider;
    this.dailyZonesDataRepositoryProvider = dailyZonesDataRepositoryProvider;
    this.interruptedWorkoutProvider = interruptedWorkoutProvider;
    this.offlineDataProvider = offlineDataProvider;
    this.heartratesDataRepositoryProvider = heartratesDataRepositoryProvider;
    this.uploadDataUseCaseProvider = uploadDataUseCaseProvider;
    this.authGarminAccessProvider = authGarminAccessProvider;
    this.authFitBitAccessProvider = authFitBitAccessProvider;
    this.firmwareDevicesServerProvider = firmwareDevicesServerProvider;
    this.askedAppVersionDateProvider = askedAppVersionDateProvider;
    this.srvAppVersionProvider = srvAppVersionProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.firmwareDeviceListProvider = firmwareDeviceListProvider;
    this.intervalRepositoryProvider = intervalRepositoryProvider;
  }

  // This method only forwards its twenty-one arguments to the constructor in the same order. Every
  // parameter has a different generic type, so passing two providers in swapped positions fails to
  // compile instead of wiring the wrong dependency.
  public static MembersInjector<TrackViewModel> create(
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<SynchronizeDataUseCase> synchronizeDataUseCaseProvider,
      Provider<SynchronizeDataLocalDbUseCase> synchronizeDataLocalDbUseCaseProvider,
      Provider<ResumeWorkoutUseCase> resumeWorkoutUseCaseProvider,
      Provider<LastSynchDate> lastSynchDateProvider,
      Provider<StartSynchDate> startSynchDateProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SleepDataRepository> sleepRepositoryProvider,
      Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider,
      Provider<InterruptedWorkout> interruptedWorkoutProvider,
      Provider<OfflineData> offlineDataProvider,
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider,
      Provider<UploadDataChartUseCase> uploadDataUseCaseProvider,
      Provider<AuthGarminAccess> authGarminAccessProvider,
      Provider<AuthFitBitAccess> authFitBitAccessProvider,
      Provider<FirmwareDevicesServer> firmwareDevicesServerProvider,
      Provider<AskedAppVersionDate> askedAppVersionDateProvider,
      Provider<SrvAppVersion> srvAppVersionProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<FirmwareDeviceList> firmwareDeviceListProvider,
      Provider<IntervalRepository> intervalRepositoryProvider) {
    return new TrackViewModel_MembersInjector(workoutDataRepositoryProvider, synchronizeDataUseCaseProvider, synchronizeDataLocalDbUseCaseProvider, resumeWorkoutUseCaseProvider, lastSynchDateProvider, startSynchDateProvider, userRepositoryProvider, sleepRepositoryProvider, dailyZonesDataRepositoryProvider, interruptedWorkoutProvider, offlineDataProvider, heartratesDataRepositoryProvider, uploadDataUseCaseProvider, authGarminAccessProvider, authFitBitAccessProvider, firmwareDevicesServerProvider, askedAppVersionDateProvider, srvAppVersionProvider, deviceRepositoryProvider, firmwareDeviceListProvider, intervalRepositoryProvider);
  }

  // Fields are filled strictly in the order below, and each provider's get() runs just before its
  // field is written. If a provider throws, the earlier fields stay set and the later ones keep
  // their previous values. For example, if the heart-rate provider throws, the first eleven fields
  // are already set and the remaining nine are untouched.
  @Override
  public void injectMembers(TrackViewModel instance) {
    // The workout data repository is injected first, so if later get() calls have side effects,
    // they run after this repository has already been obtained.
    injectWorkoutDataRepository(instance, workoutDataRepositoryProvider.get());
    injectSynchronizeDataUseCase(instance, synchronizeDataUseCaseProvider.get());
    injectSynchronizeDataLocalDbUseCase(instance, synchronizeDataLocalDbUseCaseProvider.get());
    injectResumeWorkoutUseCase(instance, resumeWorkoutUseCaseProvider.get());
    injectLastSynchDate(instance, lastSynchDateProvider.get());
    injectStartSynchDate(instance, startSynchDateProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSleepRepository(instance, sleepRepositoryProvider.get());
    injectDailyZonesDataRepository(instance, dailyZonesDataRepositoryProvider.get());
    injectInterruptedWorkout(instance, interruptedWorkoutProvider.get());
    injectOfflineData(instance, offlineDataProvider.get());
    injectHeartratesDataRepository(instance, heartratesDataRepositoryProvider.get());
    // The value from the provider of UploadDataChartUseCase goes into the field named
    // uploadDataUseCase; the field and the type are named differently, and the pairing is fixed
    // only by this call.
    injectUploadDataUseCase(instance, uploadDataUseCaseProvider.get());
    injectAuthGarminAccess(instance, authGarminAccessProvider.get());
    injectAuthFitBitAccess(instance, authFitBitAccessProvider.get());
    injectFirmwareDevicesServer(instance, firmwareDevicesServerProvider.get());
    injectAskedAppVersionDate(instance, askedAppVersionDateProvider.get());
    injectSrvAppVersion(instance, srvAppVersionProvider.get());
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
    injectFirmwareDeviceList(instance, firmwareDeviceListProvider.get());
    // The interval repository is the last field written. Once this line returns without an
    // exception, all twenty-one fields hold values obtained during this call.
    injectIntervalRepository(instance, intervalRepositoryProvider.get());
  }

  // Each static inject method writes one field directly with no check. It overwrites any existing
  // value and accepts null. The direct field access works only because this class is in the same
  // package as TrackViewModel.
  public static void injectWorkoutDataRepository(TrackViewModel instance,
      WorkoutDataRepository workoutDataRepository) {
    instance.workoutDataRepository = workoutDataRepository;
  }

  // Calling this on its own replaces only the synchronization use case and leaves the other twenty
  // fields as they were, which is how a single dependency can be swapped without going through the
  // providers.
  public static void injectSynchronizeDataUseCase(TrackViewModel instance,
      SynchronizeDataUseCase synchronizeDataUseCase) {
    instance.synchronizeDataUseCase = synchronizeDataUseCase;
  }

  public static void injectSynchronizeDataLocalDbUseCase(TrackViewModel instance,
      SynchronizeDataLocalDbUseCase synchronizeDataLocalDbUseCase) {
    instance.synchronizeDataLocalDbUseCase = synchronizeDataLocalDbUseCase;
  }

  public static void injectResumeWorkoutUseCase(TrackViewModel instance,
      ResumeWorkoutUseCase resumeWorkoutUseCase) {
    instance.resumeWorkoutUseCase = resumeWorkoutUseCase;
  }

  // The stored value is the LastSynchDate object itself, not a date read from it; any reading
  // happens later in TrackViewModel.
  public static void injectLastSynchDate(TrackViewModel instance, LastSynchDate lastSynchDate) {
    instance.lastSynchDate = lastSynchDate;
  }

  public static void injectStartSynchDate(TrackViewModel instance, StartSynchDate startSynchDate) {
    instance.startSynchDate = startSynchDate;
  }

  public static void injectUserRepository(TrackViewModel instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  // The parameter and the field are both named sleepRepository, while the type is
  // SleepDataRepository; a rename must keep injectMembers pointing at this method.
  public static void injectSleepRepository(TrackViewModel instance,
      SleepDataRepository sleepRepository) {
    instance.sleepRepository = sleepRepository;
  }

  public static void injectDailyZonesDataRepository(TrackViewModel instance,
      DailyZonesDataRepository dailyZonesDataRepository) {
    instance.dailyZonesDataRepository = dailyZonesDataRepository;
  }

  // Stores the InterruptedWorkout object exactly as the provider returned it. No check is made on
  // whether it holds data.
  public static void injectInterruptedWorkout(TrackViewModel instance,
      InterruptedWorkout interruptedWorkout) {
    instance.interruptedWorkout = interruptedWorkout;
  }

  public static void injectOfflineData(TrackViewModel instance, OfflineData offlineData) {
    instance.offlineData = offlineData;
  }

  public static void injectHeartratesDataRepository(TrackViewModel instance,
      HeartratesDataRepository heartratesDataRepository) {
    instance.heartratesDataRepository = heartratesDataRepository;
  }

  // This method is the only place that connects the UploadDataChartUseCase type to the
  // uploadDataUseCase field.
  public static void injectUploadDataUseCase(TrackViewModel instance,
      UploadDataChartUseCase uploadDataUseCase) {
    instance.uploadDataUseCase = uploadDataUseCase;
  }

  // The Garmin and Fitbit access objects are injected into separate fields by separate methods, so
  // either one can be replaced without touching the other.
  public static void injectAuthGarminAccess(TrackViewModel instance,
      AuthGarminAccess authGarminAccess) {
    instance.authGarminAccess = authGarminAccess;
  }

  public static void injectAuthFitBitAccess(TrackViewModel instance,
      AuthFitBitAccess authFitBitAccess) {
    instance.authFitBitAccess = authFitBitAccess;
  }

  public static void injectFirmwareDevicesServer(TrackViewModel instance,
      FirmwareDevicesServer firmwareDevicesServer) {
    instance.firmwareDevicesServer = firmwareDevicesServer;
  }

  public static void injectAskedAppVersionDate(TrackViewModel instance,
      AskedAppVersionDate askedAppVersionDate) {
    instance.askedAppVersionDate = askedAppVersionDate;
  }

  // As with the other preference types, the SrvAppVersion object is stored as a reference and
  // nothing is read from it here.
  public static void injectSrvAppVersion(TrackViewModel instance, SrvAppVersion srvAppVersion) {
    instance.srvAppVersion = srvAppVersion;
  }

  public static void injectDeviceRepository(TrackViewModel instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectFirmwareDeviceList(TrackViewModel instance,
      FirmwareDeviceList firmwareDeviceList) {
    instance.firmwareDeviceList = firmwareDeviceList;
  }

  // The last per-field setter; like the others it returns nothing and does not validate its
  // argument.
  public static void injectIntervalRepository(TrackViewModel instance,
      IntervalRepository intervalRepository) {
    instance.intervalRepository = intervalRepository;
  }
}
