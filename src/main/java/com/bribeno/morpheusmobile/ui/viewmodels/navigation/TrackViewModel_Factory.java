/*
 * Creates TrackViewModel instances for Dagger by combining constructor and field injection. The
 * factory stores twenty-two providers. get() passes only the Application to the TrackViewModel
 * constructor, then resolves the other twenty-one providers one by one and writes each result into
 * the new instance through TrackViewModel_MembersInjector's static setters. The dependencies span
 * workout, sleep, heart-rate, daily-zone, device, interval and user repositories, synchronization,
 * resume and upload use cases, and preference types for sync dates, offline data, an interrupted
 * workout, Garmin and FitBit access, firmware lists and app version values. Every get() call
 * builds a fresh view model.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation;

import android.app.Application;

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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackViewModel_Factory implements Factory<TrackViewModel> {
  /**
   * This provider supplies the single constructor argument. Every other provider below feeds a
   * field setter instead.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<WorkoutDataRepository> workoutDataRepositoryProvider;

  private final Provider<SynchronizeDataUseCase> synchronizeDataUseCaseProvider;

  private final Provider<SynchronizeDataLocalDbUseCase> synchronizeDataLocalDbUseCaseProvider;

  private final Provider<ResumeWorkoutUseCase> resumeWorkoutUseCaseProvider;

  /**
   * LastSynchDate and StartSynchDate are distinct types, so each sync date has its own provider
   * and setter call. In get(), the last sync date is injected before the start date.
   */
  private final Provider<LastSynchDate> lastSynchDateProvider;

  private final Provider<StartSynchDate> startSynchDateProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * This field, the constructor parameter and the injectSleepRepository call in get() must stay
   * paired with the SleepDataRepository type. Renaming one side without the others breaks get().
   */
  private final Provider<SleepDataRepository> sleepRepositoryProvider;

  private final Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider;

  private final Provider<InterruptedWorkout> interruptedWorkoutProvider;

  private final Provider<OfflineData> offlineDataProvider;

  private final Provider<HeartratesDataRepository> heartratesDataRepositoryProvider;

  /**
   * The field is typed as UploadDataChartUseCase but paired with injectUploadDataUseCase in get().
   * Dagger matches the binding by type, not by this field name.
   */
  private final Provider<UploadDataChartUseCase> uploadDataUseCaseProvider;

  private final Provider<AuthGarminAccess> authGarminAccessProvider;

  private final Provider<AuthFitBitAccess> authFitBitAccessProvider;

  /**
   * FirmwareDevicesServer and FirmwareDeviceList are distinct types, so two separate providers are
   * kept and both are injected into the same view model.
   */
  private final Provider<FirmwareDevicesServer> firmwareDevicesServerProvider;

  private final Provider<AskedAppVersionDate> askedAppVersionDateProvider;

  private final Provider<SrvAppVersion> srvAppVersionProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<FirmwareDeviceList> firmwareDeviceListProvider;

  private final Provider<IntervalRepository> intervalRepositoryProvider;

  /**
   * The constructor only stores the twenty-two providers without calling them, so building the
   * factory creates no dependencies. Parameter order must match create and the field order, but
   * every parameter type is distinct, so a swapped pair fails to compile.
   */
  public TrackViewModel_Factory(Provider<Application> applicationProvider,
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
    this.applicationProvider = applicationProvider;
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

  @Override
  public TrackViewModel get() {
    // The view model is constructed first, with just the Application. Every field set below is
    // still unassigned while the TrackViewModel constructor runs.
    TrackViewModel instance = newInstance(applicationProvider.get());
    // Each line resolves one provider and writes the result into the matching field. If a provider
    // throws, the later fields stay unset and get() never returns the partly built instance.
    TrackViewModel_MembersInjector.injectWorkoutDataRepository(instance, workoutDataRepositoryProvider.get());
    TrackViewModel_MembersInjector.injectSynchronizeDataUseCase(instance, synchronizeDataUseCaseProvider.get());
    TrackViewModel_MembersInjector.injectSynchronizeDataLocalDbUseCase(instance, synchronizeDataLocalDbUseCaseProvider.get());
    TrackViewModel_MembersInjector.injectResumeWorkoutUseCase(instance, resumeWorkoutUseCaseProvider.get());
    TrackViewModel_MembersInjector.injectLastSynchDate(instance, lastSynchDateProvider.get());
    TrackViewModel_MembersInjector.injectStartSynchDate(instance, startSynchDateProvider.get());
    // The user repository is also injected into NavViewModel, MenuViewModel and LearningViewModel.
    // The binding, not this factory, decides whether they share one instance.
    TrackViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    TrackViewModel_MembersInjector.injectSleepRepository(instance, sleepRepositoryProvider.get());
    TrackViewModel_MembersInjector.injectDailyZonesDataRepository(instance, dailyZonesDataRepositoryProvider.get());
    TrackViewModel_MembersInjector.injectInterruptedWorkout(instance, interruptedWorkoutProvider.get());
    TrackViewModel_MembersInjector.injectOfflineData(instance, offlineDataProvider.get());
    TrackViewModel_MembersInjector.injectHeartratesDataRepository(instance, heartratesDataRepositoryProvider.get());
    TrackViewModel_MembersInjector.injectUploadDataUseCase(instance, uploadDataUseCaseProvider.get());
    // The Garmin and FitBit access values are injected back to back. Each is a separate type with
    // its own provider, so they cannot be swapped.
    TrackViewModel_MembersInjector.injectAuthGarminAccess(instance, authGarminAccessProvider.get());
    TrackViewModel_MembersInjector.injectAuthFitBitAccess(instance, authFitBitAccessProvider.get());
    TrackViewModel_MembersInjector.injectFirmwareDevicesServer(instance, firmwareDevicesServerProvider.get());
    TrackViewModel_MembersInjector.injectAskedAppVersionDate(instance, askedAppVersionDateProvider.get());
    TrackViewModel_MembersInjector.injectSrvAppVersion(instance, srvAppVersionProvider.get());
    TrackViewModel_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    // The firmware device list is also injected into NavViewModel. With a shared binding, both
    // view models would read the same object.
    TrackViewModel_MembersInjector.injectFirmwareDeviceList(instance, firmwareDeviceListProvider.get());
    // The interval repository is the last field set before the instance is returned.
    TrackViewModel_MembersInjector.injectIntervalRepository(instance, intervalRepositoryProvider.get());
    // The instance is returned only after all twenty-one setters have run, so callers of get()
    // never receive a partly injected view model.
    return instance;
  }

  /**
   * This static method mirrors the constructor argument for argument. It performs no validation
   * and returns a new factory on every call.
   */
  public static TrackViewModel_Factory create(Provider<Application> applicationProvider,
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
    return new TrackViewModel_Factory(applicationProvider, workoutDataRepositoryProvider, synchronizeDataUseCaseProvider, synchronizeDataLocalDbUseCaseProvider, resumeWorkoutUseCaseProvider, lastSynchDateProvider, startSynchDateProvider, userRepositoryProvider, sleepRepositoryProvider, dailyZonesDataRepositoryProvider, interruptedWorkoutProvider, offlineDataProvider, heartratesDataRepositoryProvider, uploadDataUseCaseProvider, authGarminAccessProvider, authFitBitAccessProvider, firmwareDevicesServerProvider, askedAppVersionDateProvider, srvAppVersionProvider, deviceRepositoryProvider, firmwareDeviceListProvider, intervalRepositoryProvider);
  }

  /**
   * newInstance builds a TrackViewModel with only its Application. Unless a caller follows up with
   * the TrackViewModel_MembersInjector setters as get() does, the twenty-one injected fields stay
   * unset.
   */
  public static TrackViewModel newInstance(Application application) {
    return new TrackViewModel(application);
  }
}
