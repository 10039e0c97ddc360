/*
 * Supplies GarminAuthCredentials objects. get() hands the stored module and the SharedPreferences
 * from its provider to the static method, which calls DataModule's garminAuthCredentials provider
 * and rejects a null result.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.GarminAuthCredentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_GarminAuthCredentials$app_releaseFactory implements Factory<GarminAuthCredentials> {
  private final DataModule module;

  /**
   * A provider, so the preferences are obtained only when get() actually runs.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_GarminAuthCredentials$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GarminAuthCredentials get() {
    return garminAuthCredentials$app_release(module, preferencesProvider.get());
  }

  public static DataModule_GarminAuthCredentials$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    // create just calls the constructor, so the factory can be built either way with the same
    // effect.
    return new DataModule_GarminAuthCredentials$app_releaseFactory(module, preferencesProvider);
  }

  public static GarminAuthCredentials garminAuthCredentials$app_release(DataModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.garminAuthCredentials$app_release(preferences));
  }
}
