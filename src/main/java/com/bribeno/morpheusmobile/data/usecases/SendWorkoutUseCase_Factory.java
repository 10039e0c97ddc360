/*
 * Produces SendWorkoutUseCase objects from five providers: workout data, heart rates, device and
 * interval repositories, plus Android SharedPreferences. The providers are kept unresolved until
 * get(), which obtains one value from each and forwards them to newInstance, the single place
 * where the use case constructor is called. create is a static equivalent of the constructor, and
 * both only store the providers. SendWorkoutUseCase_Factory builds the same type that
 * SynchronizeDataUseCase_Factory receives through a provider.
 */
package com.bribeno.morpheusmobile.data.usecases;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.repository.DeviceRepository;
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository;
import com.bribeno.morpheusmobile.data.repository.IntervalRepository;
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendWorkoutUseCase_Factory implements Factory<SendWorkoutUseCase> {
  private final Provider<WorkoutDataRepository> workoutDataRepositoryProvider;

  private final Provider<HeartratesDataRepository> heartratesDataRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * SharedPreferences is the only Android platform type among these dependencies. It arrives
   * through the graph like the repositories rather than being looked up by this factory, so
   * whichever preferences file is bound is the one the use case receives.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<IntervalRepository> intervalRepositoryProvider;

  public SendWorkoutUseCase_Factory(Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IntervalRepository> intervalRepositoryProvider) {
    // Assignment is plain storage with no validation. A null provider is not rejected here and
    // would only fail later, when get() dereferences it.
    this.workoutDataRepositoryProvider = workoutDataRepositoryProvider;
    this.heartratesDataRepositoryProvider = heartratesDataRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.intervalRepositoryProvider = intervalRepositoryProvider;
  }

  @Override
  public SendWorkoutUseCase get() {
    // Each call resolves all five providers in argument order: workout, heart rates, device,
    // preferences, interval. A failure in one stops the rest, and no partial use case is returned.
    return newInstance(workoutDataRepositoryProvider.get(), heartratesDataRepositoryProvider.get(), deviceRepositoryProvider.get(), sharedPreferencesProvider.get(), intervalRepositoryProvider.get());
  }

  public static SendWorkoutUseCase_Factory create(
      Provider<WorkoutDataRepository> workoutDataRepositoryProvider,
      Provider<HeartratesDataRepository> heartratesDataRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IntervalRepository> intervalRepositoryProvider) {
    return new SendWorkoutUseCase_Factory(workoutDataRepositoryProvider, heartratesDataRepositoryProvider, deviceRepositoryProvider, sharedPreferencesProvider, intervalRepositoryProvider);
  }

  /**
   * The parameter order here mirrors the constructor call below. Any change to the
   * SendWorkoutUseCase constructor signature has to be matched here and in get(), or the arguments
   * stop lining up.
   */
  public static SendWorkoutUseCase newInstance(WorkoutDataRepository workoutDataRepository,
      HeartratesDataRepository heartratesDataRepository, DeviceRepository deviceRepository,
      SharedPreferences preferences, IntervalRepository intervalRepository) {
    return new SendWorkoutUseCase(workoutDataRepository, heartratesDataRepository, deviceRepository, preferences, intervalRepository);
  }
}
