/*
 * Assembles SynchronizeDataUseCase, the widest use case in this package, from twenty-one
 * providers. These cover twelve data and service repositories, two other use cases
 * (SendRecoveryUseCase and SendWorkoutUseCase), several preference-package types for Garmin and
 * Fitbit access and firmware, and an OfflineData value. The constructor and create only capture
 * the providers. Each get() resolves all of them in declaration order and forwards the results to
 * newInstance, which calls the use case constructor. Because two of the providers yield use cases,
 * one get() here can trigger the building of their dependencies too, depending on how those types
 * are bound.
 */
package com.bribeno.morpheusmobile.data.usecases;

import com.bribeno.morpheusmobile.data.preferences.AuthFitBitAccess;
import com.bribeno.morpheusmobile.data.preferences.AuthGarminAccess;
import com.bribeno.morpheusmobile.data.preferences.FirmwareDeviceList;
import com.bribeno.morpheusmobile.data.preferences.FirmwareDevicesServer;
import com.bribeno.morpheusmobile.data.preferences.FitBitAccessToken;
import com.bribeno.morpheusmobile.data.preferences.GarminAccessHeader;
import com.bribeno.morpheusmobile.data.preferences.OfflineData;
import com.bribeno.morpheusmobile.data.repository.ActivitiesDataRepository;
import com.bribeno.morpheusmobile.data.repository.CaloriesDataRepository;
import com.bribeno.morpheusmobile.data.repository.DailyZonesDataRepository;
import com.bribeno.morpheusmobile.data.repository.ExternalApiRepository;
import com.bribeno.morpheusmobile.data.repository.FirmwareDataRepository;
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository;
import com.bribeno.morpheusmobile.data.repository.HrvScoresDataRepository;
import com.bribeno.morpheusmobile.data.repository.LessonDataRepository;
import com.bribeno.morpheusmobile.data.repository.RecoveryDataRepository;
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SynchronizeDataUseCase_Factory implements Factory<SynchronizeDataUseCase> {
  /**
   * The first seven repository providers appear in the same order as in
   * SynchronizeDataLocalDbUseCase_Factory, so the leading arguments of both use cases line up.
   */
  private final Provider<WorkoutDataRepository> workoutDataRepositoryProvider;

  private final Provider<HeartratesDataRepository> heartratesDataRepositoryProvider;

  private final Provider<RecoveryDataRepository> recoveryDataRepositoryProvider;

  private final Provider<HrvScoresDataRepository> hrvScoresDataRepositoryProvider;

  private final Provider<CaloriesDataRepository> caloriesDataRepositoryProvider;

  private final Provider<ActivitiesDataRepository> activitiesDataRepositoryProvider;

  private final Provider<SleepDataRepository> sleepDataRepositoryProvider;

  /**
   * From here on, the dependencies have no counterpart in SynchronizeDataLocalDbUseCase_Factory.
   */
  private final Provider<FirmwareDataRepository> firmwareDataRepositoryProvider;

  /**
   * OfflineData comes from the preferences package, not the repository package. It is resolved
   * once per get() like every other provider.
   */
  private final Provider<OfflineData> offlineDataProvider;

  /**
   * ExternalApiRepository and UserRepository are repositories with no local-database counterpart
   * in the other factories shown.
   */
  private final Provider<ExternalApiRepository> externalApiRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The same DailyZonesDataRepository type is the sole dependency of ResumeWorkoutUseCase_Factory.
   * Whether both use cases receive the same instance depends on the binding.
   */
  private final Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider;

  /**
   * This provider yields a use case rather than a repository. If it is backed by
   * SendRecoveryUseCase_Factory, each get() here builds a new SendRecoveryUseCase along with its
   * sleep, device and recovery repositories.
   */
  private final Provider<SendRecoveryUseCase> sendRecoveryUseCaseProvider;

  /**
   * If it is backed by SendWorkoutUseCase_Factory, resolving this provider also resolves that
   * factory's five providers, including SharedPreferences.
   */
  private final Provider<SendWorkoutUseCase> sendWorkoutUseCaseProvider;

  /**
   * Garmin and Fitbit each get two providers: an access object here and below, and a token-type
   * value further down. All four are distinct types, so the graph can bind them separately.
   */
  private final Provider<AuthGarminAccess> authGarminAccessProvider;

  private final Provider<AuthFitBitAccess> authFitBitAccessProvider;

  /**
   * The field is named garminTokenProvider but holds a Provider of GarminAccessHeader. Keep the
   * type, not the name, in mind when matching it to the constructor argument.
   */
  private final Provider<GarminAccessHeader> garminTokenProvider;

  /**
   * Named fitBitTokenProvider, it provides FitBitAccessToken. It is paired with
   * authFitBitAccessProvider in the argument order.
   */
  private final Provider<FitBitAccessToken> fitBitTokenProvider;

  /**
   * The two firmware-related preference types are resolved next to each other. They are separate
   * from FirmwareDataRepository, which comes earlier in the list.
   */
  private final Provider<FirmwareDeviceList> firmwareDeviceListProvider;

  private final Provider<FirmwareDevicesServer> firmwareDevicesServerProvider;

  /**
   * LessonDataRepository is the last parameter everywhere in this class, so a new dependency added
   * before it shifts only the trailing positions.
   */
  private final Provider<LessonDataRepository> lessonDataRepositoryProvider;

  public SynchronizeDataUseCase_Factory(Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider,
      Provider<RecoveryDataRepository> recoveryDataRepositoryProvider,
      Provider<HrvScoresDataRepository> hrvScoresDataRepositoryProvider,
      Provider<CaloriesDataRepository> caloriesDataRepositoryProvider,
      Provider<ActivitiesDataRepository> activitiesDataRepositoryProvider,
      Provider<SleepDataRepository> sleepDataRepositoryProvider,
      Provider<FirmwareDataRepository> firmwareDataRepositoryProvider,
      Provider<OfflineData> offlineDataProvider,
      Provider<ExternalApiRepository> externalApiRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider,
      Provider<SendRecoveryUseCase> sendRecoveryUseCaseProvider,
      Provider<SendWorkoutUseCase> sendWorkoutUseCaseProvider,
      Provider<AuthGarminAccess> authGarminAccessProvider,
      Provider<AuthFitBitAccess> authFitBitAccessProvider,
      Provider<GarminAccessHeader> garminTokenProvider,
      Provider<FitBitAccessToken> fitBitTokenProvider,
      Provider<FirmwareDeviceList> firmwareDeviceListProvider,
      Provider<FirmwareDevicesServer> firmwareDevicesServerProvider,
      Provider<LessonDataRepository> lessonDataRepositoryProvider) {
    // The twenty-one assignments keep the parameter order. Only get() reads these fields, and no
    // provider is resolved during construction, so a missing binding surfaces at get() time.
    this.workoutDataRepositoryProvider = workoutDataRepositoryProvider;
    this.heartratesDataRepositoryProvider = heartratesDataRepositoryProvider;
    this.recoveryDataRepositoryProvider = recoveryDataRepositoryProvider;
    this.hrvScoresDataRepositoryProvider = hrvScoresDataRepositoryProvider;
    this.caloriesDataRepositoryProvider = caloriesDataRepositoryProvider;
    this.activitiesDataRepositoryProvider = activitiesDataRepositoryProvider;
    this.sleepDataRepositoryProvider = sleepDataRepositoryProvider;
    this.firmwareDataRepositoryProvider = firmwareDataRepositoryProvider;
    this.offlineDataProvider = offlineDataProvider;
    this.externalApiRepositoryProvider = externalApiRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dailyZonesDataRepositoryProvider = dailyZonesDataRepositoryProvider;
    this.sendRecoveryUseCaseProvider = sendRecoveryUseCaseProvider;
    this.sendWorkoutUseCaseProvider = sendWorkoutUseCaseProvider;
    this.authGarminAccessProvider = authGarminAccessProvider;
    this.authFitBitAccessProvider = authFitBitAccessProvider;
    this.garminTokenProvider = garminTokenProvider;
    this.fitBitTokenProvider = fitBitTokenProvider;
    this.firmwareDeviceListProvider = firmwareDeviceListProvider;
    this.firmwareDevicesServerProvider = firmwareDevicesServerProvider;
    this.lessonDataRepositoryProvider = lessonDataRepositoryProvider;
  }

  @Override
  public SynchronizeDataUseCase get() {
    // Java evaluates these twenty-one calls left to right. A provider that throws stops every
    // later one, so an earlier repository may already have been created while the use case itself
    // is not. The nested use-case providers in positions thirteen and fourteen can do considerable
    // work of their own. Values go to newInstance unchecked.
    return newInstance(workoutDataRepositoryProvider.get(), heartratesDataRepositoryProvider.get(), recoveryDataRepositoryProvider.get(), hrvScoresDataRepositoryProvider.get(), caloriesDataRepositoryProvider.get(), activitiesDataRepositoryProvider.get(), sleepDataRepositoryProvider.get(), firmwareDataRepositoryProvider.get(), offlineDataProvider.get(), externalApiRepositoryProvider.get(), userRepositoryProvider.get(), dailyZonesDataRepositoryProvider.get(), sendRecoveryUseCaseProvider.get(), sendWorkoutUseCaseProvider.get(), authGarminAccessProvider.get(), authFitBitAccessProvider.get(), garminTokenProvider.get(), fitBitTokenProvider.get(), firmwareDeviceListProvider.get(), firmwareDevicesServerProvider.get(), lessonDataRepositoryProvider.get());
  }

  /**
   * Static twin of the constructor: it takes the same twenty-one providers in the same order and
   * returns a new factory each time, with no caching or validation.
   */
  public static SynchronizeDataUseCase_Factory create(
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider,
      Provider<RecoveryDataRepository> recoveryDataRepositoryProvider,
      Provider<HrvScoresDataRepository> hrvScoresDataRepositoryProvider,
      Provider<CaloriesDataRepository> caloriesDataRepositoryProvider,
      Provider<ActivitiesDataRepository> activitiesDataRepositoryProvider,
      Provider<SleepDataRepository> sleepDataRepositoryProvider,
      Provider<FirmwareDataRepository> firmwareDataRepositoryProvider,
      Provider<OfflineData> offlineDataProvider,
      Provider<ExternalApiRepository> externalApiRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider,
      Provider<SendRecoveryUseCase> sendRecoveryUseCaseProvider,
      Provider<SendWorkoutUseCase> sendWorkoutUseCaseProvider,
      Provider<AuthGarminAccess> authGarminAccessProvider,
      Provider<AuthFitBitAccess> authFitBitAccessProvider,
      Provider<GarminAccessHeader> garminTokenProvider,
      Provider<FitBitAccessToken> fitBitTokenProvider,
      Provider<FirmwareDeviceList> firmwareDeviceListProvider,
      Provider<FirmwareDevicesServer> firmwareDevicesServerProvider,
      Provider<LessonDataRepository> lessonDataRepositoryProvider) {
    return new SynchronizeDataUseCase_Factory(workoutDataRepositoryProvider, heartratesDataRepositoryProvider, recoveryDataRepositoryProvider, hrvScoresDataRepositoryProvider, caloriesDataRepositoryProvider, activitiesDataRepositoryProvider, sleepDataRepositoryProvider, firmwareDataRepositoryProvider, offlineDataProvider, externalApiRepositoryProvider, userRepositoryProvider, dailyZonesDataRepositoryProvider, sendRecoveryUseCaseProvider, sendWorkoutUseCaseProvider, authGarminAccessProvider, authFitBitAccessProvider, garminTokenProvider, fitBitTokenProvider, firmwareDeviceListProvider, firmwareDevicesServerProvider, lessonDataRepositoryProvider);
  }

  /**
   * Direct construction path, for callers that already hold the dependencies. The parameters sruc
   * and swuc receive the SendRecoveryUseCase and SendWorkoutUseCase values, and garminToken and
   * fitBitToken receive the GarminAccessHeader and FitBitAccessToken values.
   */
  public static SynchronizeDataUseCase newInstance(WorkoutDataRepository workoutDataRepository,
      HeartratesDataRepository heartratesDataRepository,
      RecoveryDataRepository recoveryDataRepository,
      HrvScoresDataRepository hrvScoresDataRepository,
      CaloriesDataRepository caloriesDataRepository,
      ActivitiesDataRepository activitiesDataRepository, SleepDataRepository sleepDataRepository,
      FirmwareDataRepository firmwareDataRepository, OfflineData offlineData,
      ExternalApiRepository externalApiRepository, UserRepository userRepository,
      DailyZonesDataRepository dailyZonesDataRepository, SendRecoveryUseCase sruc,
      SendWorkoutUseCase swuc, AuthGarminAccess authGarminAccess,
      AuthFitBitAccess authFitBitAccess, GarminAccessHeader garminToken,
      FitBitAccessToken fitBitToken, FirmwareDeviceList firmwareDeviceList,
      FirmwareDevicesServer firmwareDevicesServer, LessonDataRepository lessonDataRepository) {
    // The arguments are forwarded in the order the parameters were declared. If the
    // SynchronizeDataUseCase constructor changes, this call, get() and every field-to-argument
    // position have to change together.
    return new SynchronizeDataUseCase(workoutDataRepository, heartratesDataRepository, recoveryDataRepository, hrvScoresDataRepository, caloriesDataRepository, activitiesDataRepository, sleepDataRepository, firmwareDataRepository, offlineData, externalApiRepository, userRepository, dailyZonesDataRepository, sruc, swuc, authGarminAccess, authFitBitAccess, garminToken, fitBitToken, firmwareDeviceList, firmwareDevicesServer, lessonDataRepository);
  }
}
