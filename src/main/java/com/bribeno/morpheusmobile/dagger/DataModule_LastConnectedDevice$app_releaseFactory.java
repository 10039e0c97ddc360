/*
 * Delivers LastConnectedDevice objects on demand: get() fetches SharedPreferences from its
 * provider and routes it through the static lastConnectedDevice$app_release, which calls the
 * stored DataModule and refuses a null return.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.LastConnectedDevice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_LastConnectedDevice$app_releaseFactory implements Factory<LastConnectedDevice> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Both dependencies are only stored; nothing is read from the provider until get() runs, so
   * constructing the factory touches no preferences.
   */
  public DataModule_LastConnectedDevice$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LastConnectedDevice get() {
    return lastConnectedDevice$app_release(module, preferencesProvider.get());
  }

  public static DataModule_LastConnectedDevice$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_LastConnectedDevice$app_releaseFactory(module, preferencesProvider);
  }

  public static LastConnectedDevice lastConnectedDevice$app_release(DataModule instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.lastConnectedDevice$app_release(preferences));
  }
}
