/*
 * Creates StartSynchDate objects for injection by giving DataModule.startSynchDate$app_release the
 * SharedPreferences that preferencesProvider yields at each get(), then checking the result is not
 * null.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.StartSynchDate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_StartSynchDate$app_releaseFactory implements Factory<StartSynchDate> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_StartSynchDate$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StartSynchDate get() {
    // get() delegates to the static method so the null check lives in one place for both the
    // injected and the direct call routes.
    return startSynchDate$app_release(module, preferencesProvider.get());
  }

  public static DataModule_StartSynchDate$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_StartSynchDate$app_releaseFactory(module, preferencesProvider);
  }

  public static StartSynchDate startSynchDate$app_release(DataModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.startSynchDate$app_release(preferences));
  }
}
