/*
 * Builds the OfflineData object for injection: SharedPreferences comes from preferencesProvider at
 * each get() and is passed to DataModule.providesOfflineData$app_release, whose return value is
 * checked for null.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.OfflineData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesOfflineData$app_releaseFactory implements Factory<OfflineData> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_ProvidesOfflineData$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OfflineData get() {
    // Two steps happen in order here: the provider is resolved first, then the module method runs
    // with that preferences object; an exception from either propagates to the caller of get().
    return providesOfflineData$app_release(module, preferencesProvider.get());
  }

  public static DataModule_ProvidesOfflineData$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_ProvidesOfflineData$app_releaseFactory(module, preferencesProvider);
  }

  public static OfflineData providesOfflineData$app_release(DataModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.providesOfflineData$app_release(preferences));
  }
}
