/*
 * Builds ResumeWorkoutUseCase objects for dependency injection from one Provider of
 * DailyZonesDataRepository that is held from construction. get() resolves that provider and passes
 * the repository to newInstance, which is also the way to build the use case from a repository
 * already in hand.
 */
package com.bribeno.morpheusmobile.data.usecases;

import com.bribeno.morpheusmobile.data.repository.DailyZonesDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResumeWorkoutUseCase_Factory implements Factory<ResumeWorkoutUseCase> {
  private final Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider;

  public ResumeWorkoutUseCase_Factory(
      Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider) {
    this.dailyZonesDataRepositoryProvider = dailyZonesDataRepositoryProvider;
  }

  @Override
  public ResumeWorkoutUseCase get() {
    // The provider is resolved again on every call, so each get() returns a new use case. Whether
    // those use cases share one repository depends on how the repository is bound, not on this
    // factory.
    return newInstance(dailyZonesDataRepositoryProvider.get());
  }

  public static ResumeWorkoutUseCase_Factory create(
      Provider<DailyZonesDataRepository> dailyZonesDataRepositoryProvider) {
    return new ResumeWorkoutUseCase_Factory(dailyZonesDataRepositoryProvider);
  }

  public static ResumeWorkoutUseCase newInstance(
      DailyZonesDataRepository dailyZonesDataRepository) {
    return new ResumeWorkoutUseCase(dailyZonesDataRepository);
  }
}
