/*
 * Creates PausedWorkout objects by giving DataModule.pausedWorkout$app_release the
 * SharedPreferences obtained from preferencesProvider; get() and the static helper take the same
 * path and reject a null result.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.PausedWorkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_PausedWorkout$app_releaseFactory implements Factory<PausedWorkout> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_PausedWorkout$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PausedWorkout get() {
    return pausedWorkout$app_release(module, preferencesProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it stores the module and provider without
   * calling either, so no PausedWorkout exists until get() is invoked.
   */
  public static DataModule_PausedWorkout$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_PausedWorkout$app_releaseFactory(module, preferencesProvider);
  }

  public static PausedWorkout pausedWorkout$app_release(DataModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.pausedWorkout$app_release(preferences));
  }
}
