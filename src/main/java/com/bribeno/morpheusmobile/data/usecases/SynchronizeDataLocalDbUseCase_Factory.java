/*
 * Creates SynchronizeDataLocalDbUseCase objects from seven repository providers: workout, heart
 * rates, recovery, HRV scores, calories, activities and sleep. The constructor and the static
 * create both just capture these providers. get() resolves each one once per call and passes the
 * resulting repositories, in a fixed order, to newInstance, which invokes the use case
 * constructor. Unlike SynchronizeDataUseCase_Factory, this factory takes no use-case, preference
 * or external API provider, only repositories. Nothing is cached, so every get() yields a fresh
 * use case built from whatever the providers return at that moment.
 */
package com.bribeno.morpheusmobile.data.usecases;

import com.bribeno.morpheusmobile.data.repository.ActivitiesDataRepository;
import com.bribeno.morpheusmobile.data.repository.CaloriesDataRepository;
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository;
import com.bribeno.morpheusmobile.data.repository.HrvScoresDataRepository;
import com.bribeno.morpheusmobile.data.repository.RecoveryDataRepository;
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository;
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SynchronizeDataLocalDbUseCase_Factory implements Factory<SynchronizeDataLocalDbUseCase> {
  /**
   * Each field holds a Provider rather than a repository, so a repository is only obtained when
   * get() runs. A binding that is costly or not yet ready is not touched just by building this
   * factory.
   */
  private final Provider<WorkoutDataRepository> workoutDataRepositoryProvider;

  private final Provider<HeartratesDataRepository> heartratesDataRepositoryProvider;

  private final Provider<RecoveryDataRepository> recoveryDataRepositoryProvider;

  private final Provider<HrvScoresDataRepository> hrvScoresDataRepositoryProvider;

  private final Provider<CaloriesDataRepository> caloriesDataRepositoryProvider;

  private final Provider<ActivitiesDataRepository> activitiesDataRepositoryProvider;

  private final Provider<SleepDataRepository> sleepDataRepositoryProvider;

  public SynchronizeDataLocalDbUseCase_Factory(
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider,
      Provider<RecoveryDataRepository> recoveryDataRepositoryProvider,
      Provider<HrvScoresDataRepository> hrvScoresDataRepositoryProvider,
      Provider<CaloriesDataRepository> caloriesDataRepositoryProvider,
      Provider<ActivitiesDataRepository> activitiesDataRepositoryProvider,
      Provider<SleepDataRepository> sleepDataRepositoryProvider) {
    // Storing the seven providers is the constructor's only work. The field order follows the
    // parameter order, which get() then repeats when it resolves them.
    this.workoutDataRepositoryProvider = workoutDataRepositoryProvider;
    this.heartratesDataRepositoryProvider = heartratesDataRepositoryProvider;
    this.recoveryDataRepositoryProvider = recoveryDataRepositoryProvider;
    this.hrvScoresDataRepositoryProvider = hrvScoresDataRepositoryProvider;
    this.caloriesDataRepositoryProvider = caloriesDataRepositoryProvider;
    this.activitiesDataRepositoryProvider = activitiesDataRepositoryProvider;
    this.sleepDataRepositoryProvider = sleepDataRepositoryProvider;
  }

  @Override
  public SynchronizeDataLocalDbUseCase get() {
    // Arguments are resolved left to right: workout, heart rates, recovery, HRV scores, calories,
    // activities, sleep. If, say, the calories provider throws, the activities and sleep providers
    // are never called and the exception reaches the caller of get(). Values are forwarded without
    // a null check.
    return newInstance(workoutDataRepositoryProvider.get(), heartratesDataRepositoryProvider.get(), recoveryDataRepositoryProvider.get(), hrvScoresDataRepositoryProvider.get(), caloriesDataRepositoryProvider.get(), activitiesDataRepositoryProvider.get(), sleepDataRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order and no extra logic.
   * Calling it twice gives two separate factories over the same providers.
   */
  public static SynchronizeDataLocalDbUseCase_Factory create(
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider,
      Provider<RecoveryDataRepository> recoveryDataRepositoryProvider,
      Provider<HrvScoresDataRepository> hrvScoresDataRepositoryProvider,
      Provider<CaloriesDataRepository> caloriesDataRepositoryProvider,
      Provider<ActivitiesDataRepository> activitiesDataRepositoryProvider,
      Provider<SleepDataRepository> sleepDataRepositoryProvider) {
    return new SynchronizeDataLocalDbUseCase_Factory(workoutDataRepositoryProvider, heartratesDataRepositoryProvider, recoveryDataRepositoryProvider, hrvScoresDataRepositoryProvider, caloriesDataRepositoryProvider, activitiesDataRepositoryProvider, sleepDataRepositoryProvider);
  }

  /**
   * Builds the use case directly from ready repositories. Argument order must match both the
   * SynchronizeDataLocalDbUseCase constructor call below and the order used in get().
   */
  public static SynchronizeDataLocalDbUseCase newInstance(
      WorkoutDataRepository workoutDataRepository,
      HeartratesDataRepository heartratesDataRepository,
      RecoveryDataRepository recoveryDataRepository,
      HrvScoresDataRepository hrvScoresDataRepository,
      CaloriesDataRepository caloriesDataRepository,
      ActivitiesDataRepository activitiesDataRepository,
      SleepDataRepository sleepDataRepository) {
    // The seven repositories are passed through exactly as received, so any sharing between use
    // cases comes from the caller or the bindings, not from here.
    return new SynchronizeDataLocalDbUseCase(workoutDataRepository, heartratesDataRepository, recoveryDataRepository, hrvScoresDataRepository, caloriesDataRepository, activitiesDataRepository, sleepDataRepository);
  }
}
