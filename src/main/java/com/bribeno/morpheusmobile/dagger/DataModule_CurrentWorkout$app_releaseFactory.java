/*
 * Provides InterruptedWorkout objects: get() hands the module and the current SharedPreferences to
 * the static method, which calls DataModule's currentWorkout provider.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.InterruptedWorkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The factory is named after the module method currentWorkout but produces InterruptedWorkout, the
 * type it is bound to.
 */
public final class DataModule_CurrentWorkout$app_releaseFactory implements Factory<InterruptedWorkout> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_CurrentWorkout$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public InterruptedWorkout get() {
    return currentWorkout$app_release(module, preferencesProvider.get());
  }

  public static DataModule_CurrentWorkout$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_CurrentWorkout$app_releaseFactory(module, preferencesProvider);
  }

  public static InterruptedWorkout currentWorkout$app_release(DataModule instance, SharedPreferences preferences) {
    // The null check turns a null from the module into a NullPointerException instead of an
    // injected null.
    return Preconditions.checkNotNullFromProvides(instance.currentWorkout$app_release(preferences));
  }
}
