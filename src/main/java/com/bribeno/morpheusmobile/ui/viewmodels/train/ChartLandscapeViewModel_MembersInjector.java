/*
 * Sets the user, workout data and heart-rate data repositories on a ChartLandscapeViewModel that
 * already exists. Providers passed to the constructor or to create are held in final fields and
 * read only inside injectMembers, so building the injector does not touch any repository.
 * injectMembers takes each dependency in declaration order and sends it through the matching
 * static method, which writes it straight into the view model's field.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.train;

import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartLandscapeViewModel_MembersInjector implements MembersInjector<ChartLandscapeViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WorkoutDataRepository> workoutDataRepositoryProvider;

  private final Provider<HeartratesDataRepository> heartratesDataRepositoryProvider;

  public ChartLandscapeViewModel_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.workoutDataRepositoryProvider = workoutDataRepositoryProvider;
    this.heartratesDataRepositoryProvider = heartratesDataRepositoryProvider;
  }

  public static MembersInjector<ChartLandscapeViewModel> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider) {
    return new ChartLandscapeViewModel_MembersInjector(userRepositoryProvider, workoutDataRepositoryProvider, heartratesDataRepositoryProvider);
  }

  /**
   * Every call does a fresh get on all three providers. Whether two injected view models share one
   * repository object therefore depends on how each binding is scoped, not on this class.
   */
  @Override
  public void injectMembers(ChartLandscapeViewModel instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectWorkoutDataRepository(instance, workoutDataRepositoryProvider.get());
    injectHeartratesDataRepository(instance, heartratesDataRepositoryProvider.get());
  }

  /**
   * Assigns the argument as given, with no null check. The target field must stay visible from
   * this package, or this direct write will not compile.
   */
  public static void injectUserRepository(ChartLandscapeViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectWorkoutDataRepository(ChartLandscapeViewModel instance,
      WorkoutDataRepository workoutDataRepository) {
    instance.workoutDataRepository = workoutDataRepository;
  }

  public static void injectHeartratesDataRepository(ChartLandscapeViewModel instance,
      HeartratesDataRepository heartratesDataRepository) {
    instance.heartratesDataRepository = heartratesDataRepository;
  }
}
