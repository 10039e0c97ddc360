/*
 * Gives a ResultHistoryViewModel its single workout data repository after the view model has been
 * built. The provider is stored when the injector is created and is read only when injectMembers
 * runs, which passes the result to the static setter.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.train;

import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultHistoryViewModel_MembersInjector implements MembersInjector<ResultHistoryViewModel> {
  private final Provider<WorkoutDataRepository> workoutDataRepositoryProvider;

  public ResultHistoryViewModel_MembersInjector(
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider) {
    this.workoutDataRepositoryProvider = workoutDataRepositoryProvider;
  }

  public static MembersInjector<ResultHistoryViewModel> create(
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider) {
    return new ResultHistoryViewModel_MembersInjector(workoutDataRepositoryProvider);
  }

  @Override
  public void injectMembers(ResultHistoryViewModel instance) {
    injectWorkoutDataRepository(instance, workoutDataRepositoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, and can be used alone to set the repository
   * without going through a provider.
   */
  public static void injectWorkoutDataRepository(ResultHistoryViewModel instance,
      WorkoutDataRepository workoutDataRepository) {
    instance.workoutDataRepository = workoutDataRepository;
  }
}
