/*
 * Supplies GarminAccessHeader objects through DataModule's garminAccessToken provider. get() draws
 * SharedPreferences from its provider and the static method null-checks what the module builds.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.GarminAccessHeader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The name follows the module method, while the bound type is GarminAccessHeader.
 */
public final class DataModule_GarminAccessToken$app_releaseFactory implements Factory<GarminAccessHeader> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_GarminAccessToken$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GarminAccessHeader get() {
    // The preferences are looked up on each call, and each call returns a new wrapper because
    // nothing is cached.
    return garminAccessToken$app_release(module, preferencesProvider.get());
  }

  public static DataModule_GarminAccessToken$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_GarminAccessToken$app_releaseFactory(module, preferencesProvider);
  }

  public static GarminAccessHeader garminAccessToken$app_release(DataModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.garminAccessToken$app_release(preferences));
  }
}
