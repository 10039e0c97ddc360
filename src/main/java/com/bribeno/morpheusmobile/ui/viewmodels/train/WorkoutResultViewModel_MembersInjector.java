/*
 * Fills five fields of an existing WorkoutResultViewModel: the user, workout data, heart-rate
 * data, daily zones data and interval repositories. The providers are kept from construction and
 * resolved only inside injectMembers, which pairs each get with a static setter. The setters write
 * straight into the view model, so those fields must be reachable from this package. The view
 * model sees none of these values until injectMembers has run to completion on it.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.train;

import com.bribeno.morpheusmobile.data.repository.DailyZonesDataRepository;
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository;
import com.bribeno.morpheusmobile.data.repository.IntervalRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutResultViewModel_MembersInjector implements MembersInjector<WorkoutResultViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WorkoutDataRepository> workoutDataRepositoryProvider;

  private final Provider<HeartratesDataRepository> heartratesDataRepositoryProvider;

  private final Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider;

  private final Provider<IntervalRepository> intervalRepositoryProvider;

  /**
   * Stores the five providers without calling them. Each is final and set exactly once here, so
   * the injector can be shared and reused for many view model instances.
   */
  public WorkoutResultViewModel_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider,
      Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider,
      Provider<IntervalRepository> intervalRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.workoutDataRepositoryProvider = workoutDataRepositoryProvider;
    this.heartratesDataRepositoryProvider = heartratesDataRepositoryProvider;
    this.dailyZonesDataRepositoryProvider = dailyZonesDataRepositoryProvider;
    this.intervalRepositoryProvider = intervalRepositoryProvider;
  }

  /**
   * Static factory matching the constructor's parameter order. All five types differ, so a
   * reordered argument list does not compile.
   */
  public static MembersInjector<WorkoutResultViewModel> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider,
      Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider,
      Provider<IntervalRepository> intervalRepositoryProvider) {
    return new WorkoutResultViewModel_MembersInjector(userRepositoryProvider, workoutDataRepositoryProvider, heartratesDataRepositoryProvider, dailyZonesDataRepositoryProvider, intervalRepositoryProvider);
  }

  /**
   * Assigns in a fixed sequence: user, workout data, heart-rate data, daily zones, interval. If
   * the third get throws, the user and workout data fields are set while the last three stay as
   * they were. Repeating the call swaps in whatever objects the providers return next.
   */
  @Override
  public void injectMembers(WorkoutResultViewModel instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectWorkoutDataRepository(instance, workoutDataRepositoryProvider.get());
    injectHeartratesDataRepository(instance, heartratesDataRepositoryProvider.get());
    injectDailyZonesDataRepository(instance, dailyZonesDataRepositoryProvider.get());
    injectIntervalRepository(instance, intervalRepositoryProvider.get());
  }

  public static void injectUserRepository(WorkoutResultViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectWorkoutDataRepository(WorkoutResultViewModel instance,
      WorkoutDataRepository workoutDataRepository) {
    instance.workoutDataRepository = workoutDataRepository;
  }

  public static void injectHeartratesDataRepository(WorkoutResultViewModel instance,
      HeartratesDataRepository heartratesDataRepository) {
    instance.heartratesDataRepository = heartratesDataRepository;
  }

  /**
   * Plain assignment with no null check. Passing null here leaves the daily zones field null
   * without any error.
   */
  public static void injectDailyZonesDataRepository(WorkoutResultViewModel instance,
      DailyZonesDataRepository dailyZonesDataRepository) {
    instance.dailyZonesDataRepository = dailyZonesDataRepository;
  }

  /**
   * The interval repository type is also injected into WorkoutLiveViewModel. Whether both view
   * models receive the same object is decided by the binding, not here.
   */
  public static void injectIntervalRepository(WorkoutResultViewModel instance,
      IntervalRepository intervalRepository) {
    instance.intervalRepository = intervalRepository;
  }
}
