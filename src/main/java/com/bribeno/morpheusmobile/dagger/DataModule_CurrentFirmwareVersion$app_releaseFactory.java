/*
 * Provides CurrentFirmwareVersion objects. get() reads SharedPreferences from its provider, and
 * the static method passes them to DataModule's currentFirmwareVersion provider and null-checks
 * the result.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.CurrentFirmwareVersion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_CurrentFirmwareVersion$app_releaseFactory implements Factory<CurrentFirmwareVersion> {
  private final DataModule module;

  /**
   * Stored as a provider so the preferences are resolved lazily, at each get(), not when the
   * factory is wired.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_CurrentFirmwareVersion$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CurrentFirmwareVersion get() {
    // No result is kept between calls, so each get() returns the new wrapper the module
    // constructs.
    return currentFirmwareVersion$app_release(module, preferencesProvider.get());
  }

  public static DataModule_CurrentFirmwareVersion$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_CurrentFirmwareVersion$app_releaseFactory(module, preferencesProvider);
  }

  public static CurrentFirmwareVersion currentFirmwareVersion$app_release(DataModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.currentFirmwareVersion$app_release(preferences));
  }
}
