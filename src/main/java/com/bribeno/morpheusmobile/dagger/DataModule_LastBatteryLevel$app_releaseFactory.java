/*
 * Provides LastBatteryLevel objects by handing the SharedPreferences from preferencesProvider to
 * DataModule.lastBatteryLevel$app_release and rejecting a null result. create() builds the
 * factory, get() serves requests, and both routes end in the same static method.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.LastBatteryLevel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_LastBatteryLevel$app_releaseFactory implements Factory<LastBatteryLevel> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_LastBatteryLevel$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LastBatteryLevel get() {
    return lastBatteryLevel$app_release(module, preferencesProvider.get());
  }

  public static DataModule_LastBatteryLevel$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_LastBatteryLevel$app_releaseFactory(module, preferencesProvider);
  }

  public static LastBatteryLevel lastBatteryLevel$app_release(DataModule instance,
      SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers of LastBatteryLevel from this factory get a non-null object.
    return Preconditions.checkNotNullFromProvides(instance.lastBatteryLevel$app_release(preferences));
  }
}
