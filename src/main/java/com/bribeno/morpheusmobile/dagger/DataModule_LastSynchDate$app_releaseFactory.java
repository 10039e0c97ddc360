/*
 * Creates LastSynchDate values for the graph by passing SharedPreferences from preferencesProvider
 * to DataModule.lastSynchDate$app_release, with a non-null check on what the module returns.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.LastSynchDate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_LastSynchDate$app_releaseFactory implements Factory<LastSynchDate> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_LastSynchDate$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LastSynchDate get() {
    return lastSynchDate$app_release(module, preferencesProvider.get());
  }

  public static DataModule_LastSynchDate$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_LastSynchDate$app_releaseFactory(module, preferencesProvider);
  }

  /**
   * Being static, this can be called with a module and preferences already in hand, bypassing any
   * provider; the same null check still applies on this route.
   */
  public static LastSynchDate lastSynchDate$app_release(DataModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.lastSynchDate$app_release(preferences));
  }
}
