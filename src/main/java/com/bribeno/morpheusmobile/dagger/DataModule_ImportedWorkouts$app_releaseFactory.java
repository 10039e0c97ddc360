/*
 * Dagger factory for ImportedWorkouts. Each get() fetches SharedPreferences from the provider and
 * runs the module's provider method through the static helper. The helper can also be called
 * directly with a module and preferences. A null result from the module fails at once rather than
 * being injected.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.ImportedWorkouts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ImportedWorkouts$app_releaseFactory implements Factory<ImportedWorkouts> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_ImportedWorkouts$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ImportedWorkouts get() {
    // There is no caching here, so every call reaches the module method again.
    return importedWorkouts$app_release(module, preferencesProvider.get());
  }

  public static DataModule_ImportedWorkouts$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_ImportedWorkouts$app_releaseFactory(module, preferencesProvider);
  }

  public static ImportedWorkouts importedWorkouts$app_release(DataModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.importedWorkouts$app_release(preferences));
  }
}
