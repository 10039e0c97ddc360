/*
 * Builds UploadDataChartUseCase objects for Dagger from eight repository providers: heart rates,
 * recovery, HRV scores, calories, activities, sleep, workouts and the user. create only stores the
 * providers. get resolves each provider on every call and passes the results, in a fixed order, to
 * newInstance, which calls the use case constructor. No instance is cached here, so each get
 * yields a new use case, while whether the repositories behind it are shared is up to the
 * providers.
 */
package com.bribeno.morpheusmobile.data.usecases;

import com.bribeno.morpheusmobile.data.repository.ActivitiesDataRepository;
import com.bribeno.morpheusmobile.data.repository.CaloriesDataRepository;
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository;
import com.bribeno.morpheusmobile.data.repository.HrvScoresDataRepository;
import com.bribeno.morpheusmobile.data.repository.RecoveryDataRepository;
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadDataChartUseCase_Factory implements Factory<UploadDataChartUseCase> {
  /**
   * Providers are held rather than resolved at construction, so no repository is requested until
   * get runs; the eight fields follow the constructor's parameter order.
   */
  private final Provider<HeartratesDataRepository> heartratesDataRepositoryProvider;

  private final Provider<RecoveryDataRepository> recoveryDataRepositoryProvider;

  private final Provider<HrvScoresDataRepository> hrvScoresDataRepositoryProvider;

  private final Provider<CaloriesDataRepository> caloriesDataRepositoryProvider;

  private final Provider<ActivitiesDataRepository> activitiesDataRepositoryProvider;

  private final Provider<SleepDataRepository> sleepDataRepositoryProvider;

  private final Provider<WorkoutDataRepository> workoutDataRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Only stores the providers and checks none of them, so a null provider goes unnoticed here and
   * fails later in get with a NullPointerException.
   */
  public UploadDataChartUseCase_Factory(
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider,
      Provider<RecoveryDataRepository> recoveryDataRepositoryProvider,
      Provider<HrvScoresDataRepository> hrvScoresDataRepositoryProvider,
      Provider<CaloriesDataRepository> caloriesDataRepositoryProvider,
      Provider<ActivitiesDataRepository> activitiesDataRepositoryProvider,
      Provider<SleepDataRepository> sleepDataRepositoryProvider,
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.heartratesDataRepositoryProvider = heartratesDataRepositoryProvider;
    this.recoveryDataRepositoryProvider = recoveryDataRepositoryProvider;
    this.hrvScoresDataRepositoryProvider = hrvScoresDataRepositoryProvider;
    this.caloriesDataRepositoryProvider = caloriesDataRepositoryProvider;
    this.activitiesDataRepositoryProvider = activitiesDataRepositoryProvider;
    this.sleepDataRepositoryProvider = sleepDataRepositoryProvider;
    this.workoutDataRepositoryProvider = workoutDataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UploadDataChartUseCase get() {
    // Each provider is queried once per call, left to right in the order the use case constructor
    // expects; if any provider throws, no use case is built and the exception propagates to the
    // caller.
    return newInstance(heartratesDataRepositoryProvider.get(), recoveryDataRepositoryProvider.get(), hrvScoresDataRepositoryProvider.get(), caloriesDataRepositoryProvider.get(), activitiesDataRepositoryProvider.get(), sleepDataRepositoryProvider.get(), workoutDataRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same eight providers.
   */
  public static UploadDataChartUseCase_Factory create(
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider,
      Provider<RecoveryDataRepository> recoveryDataRepositoryProvider,
      Provider<HrvScoresDataRepository> hrvScoresDataRepositoryProvider,
      Provider<CaloriesDataRepository> caloriesDataRepositoryProvider,
      Provider<ActivitiesDataRepository> activitiesDataRepositoryProvider,
      Provider<SleepDataRepository> sleepDataRepositoryProvider,
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UploadDataChartUseCase_Factory(heartratesDataRepositoryProvider, recoveryDataRepositoryProvider, hrvScoresDataRepositoryProvider, caloriesDataRepositoryProvider, activitiesDataRepositoryProvider, sleepDataRepositoryProvider, workoutDataRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds a use case straight from already resolved repositories, with no providers involved; get
   * also routes through here, so both paths construct it the same way.
   */
  public static UploadDataChartUseCase newInstance(
      HeartratesDataRepository heartratesDataRepository,
      RecoveryDataRepository recoveryDataRepository, HrvScoresDataRepository hrvScoresDataRepository,
      CaloriesDataRepository caloriesDataRepository,
      ActivitiesDataRepository activitiesDataRepository, SleepDataRepository sleepDataRepository,
      WorkoutDataRepository workoutDataRepository, UserRepository userRepository) {
    return new UploadDataChartUseCase(heartratesDataRepository, recoveryDataRepository, hrvScoresDataRepository, caloriesDataRepository, activitiesDataRepository, sleepDataRepository, workoutDataRepository, userRepository);
  }
}
