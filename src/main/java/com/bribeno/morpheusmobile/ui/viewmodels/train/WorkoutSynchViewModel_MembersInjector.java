/*
 * Populates seven dependencies of an existing WorkoutSynchViewModel: the workout data and user
 * repositories, two use cases, and the offline-data, last-battery and imported-workouts preference
 * objects. The injector is built with one Provider per dependency and calls none of them until
 * injectMembers. injectMembers then resolves each in declaration order and passes the value to a
 * public static setter that assigns the view model's field directly. Because the assignments
 * happen one at a time, the view model is only fully wired once the seventh setter returns.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.train;

import com.bribeno.morpheusmobile.data.preferences.ImportedWorkouts;
import com.bribeno.morpheusmobile.data.preferences.LastBatteryM3Level;
import com.bribeno.morpheusmobile.data.preferences.OfflineData;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository;
import com.bribeno.morpheusmobile.data.usecases.SendWorkoutUseCase;
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutSynchViewModel_MembersInjector implements MembersInjector<WorkoutSynchViewModel> {
  private final Provider<WorkoutDataRepository> workoutDataRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Holds the provider for the send-workout use case, a type also injected into
   * WorkoutLiveViewModel. The binding's scope decides whether both end up with the same object.
   */
  private final Provider<SendWorkoutUseCase> sendWorkoutUseCaseProvider;

  private final Provider<OfflineData> offlineDataProvider;

  /**
   * Kept like the other providers and read only once per injectMembers call, so the value the view
   * model receives is whatever this provider returns at that moment.
   */
  private final Provider<LastBatteryM3Level> lastBatteryM3LevelProvider;

  private final Provider<ImportedWorkouts> importedWorkoutsProvider;

  private final Provider<SynchronizeDataUseCase> synchronizeDataUseCaseProvider;

  /**
   * Stores the seven providers and does nothing else. No dependency is created or checked while
   * building the injector.
   */
  public WorkoutSynchViewModel_MembersInjector(
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SendWorkoutUseCase> sendWorkoutUseCaseProvider,
      Provider<OfflineData> offlineDataProvider,
      Provider<LastBatteryM3Level> lastBatteryM3LevelProvider,
      Provider<ImportedWorkouts> importedWorkoutsProvider,
      Provider<SynchronizeDataUseCase> synchronizeDataUseCaseProvider) {
    this.workoutDataRepositoryProvider = workoutDataRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sendWorkoutUseCaseProvider = sendWorkoutUseCaseProvider;
    this.offlineDataProvider = offlineDataProvider;
    this.lastBatteryM3LevelProvider = lastBatteryM3LevelProvider;
    this.importedWorkoutsProvider = importedWorkoutsProvider;
    this.synchronizeDataUseCaseProvider = synchronizeDataUseCaseProvider;
  }

  /**
   * Same parameters in the same order as the constructor. Every type is distinct, so mixing up the
   * order is a compile error rather than a silent miswiring.
   */
  public static MembersInjector<WorkoutSynchViewModel> create(
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SendWorkoutUseCase> sendWorkoutUseCaseProvider,
      Provider<OfflineData> offlineDataProvider,
      Provider<LastBatteryM3Level> lastBatteryM3LevelProvider,
      Provider<ImportedWorkouts> importedWorkoutsProvider,
      Provider<SynchronizeDataUseCase> synchronizeDataUseCaseProvider) {
    return new WorkoutSynchViewModel_MembersInjector(workoutDataRepositoryProvider, userRepositoryProvider, sendWorkoutUseCaseProvider, offlineDataProvider, lastBatteryM3LevelProvider, importedWorkoutsProvider, synchronizeDataUseCaseProvider);
  }

  /**
   * Resolves in order: workout data, user, send-workout use case, offline data, last battery
   * level, imported workouts, synchronize-data use case. If the fifth get throws, the first four
   * fields are set and the last three keep their earlier values. Each call fetches again from all
   * seven providers, so re-injecting replaces every field.
   */
  @Override
  public void injectMembers(WorkoutSynchViewModel instance) {
    injectWorkoutDataRepository(instance, workoutDataRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSendWorkoutUseCase(instance, sendWorkoutUseCaseProvider.get());
    injectOfflineData(instance, offlineDataProvider.get());
    injectLastBatteryM3Level(instance, lastBatteryM3LevelProvider.get());
    injectImportedWorkouts(instance, importedWorkoutsProvider.get());
    injectSynchronizeDataUseCase(instance, synchronizeDataUseCaseProvider.get());
  }

  public static void injectWorkoutDataRepository(WorkoutSynchViewModel instance,
      WorkoutDataRepository workoutDataRepository) {
    instance.workoutDataRepository = workoutDataRepository;
  }

  public static void injectUserRepository(WorkoutSynchViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSendWorkoutUseCase(WorkoutSynchViewModel instance,
      SendWorkoutUseCase sendWorkoutUseCase) {
    instance.sendWorkoutUseCase = sendWorkoutUseCase;
  }

  /**
   * Writes the argument with no null check. The OfflineData type is also injected into
   * WorkoutLiveViewModel, and whether the two share one object depends on the binding.
   */
  public static void injectOfflineData(WorkoutSynchViewModel instance, OfflineData offlineData) {
    instance.offlineData = offlineData;
  }

  public static void injectLastBatteryM3Level(WorkoutSynchViewModel instance,
      LastBatteryM3Level lastBatteryM3Level) {
    instance.lastBatteryM3Level = lastBatteryM3Level;
  }

  public static void injectImportedWorkouts(WorkoutSynchViewModel instance,
      ImportedWorkouts importedWorkouts) {
    instance.importedWorkouts = importedWorkouts;
  }

  /**
   * The final setter in the injection order. Once it returns, all seven fields of the view model
   * have been assigned from this injector's providers.
   */
  public static void injectSynchronizeDataUseCase(WorkoutSynchViewModel instance,
      SynchronizeDataUseCase synchronizeDataUseCase) {
    instance.synchronizeDataUseCase = synchronizeDataUseCase;
  }
}
