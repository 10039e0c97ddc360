/*
 * Supplies FirmwareDeviceList objects. get() resolves SharedPreferences through its provider and
 * passes them, with the stored module, to the static method, which calls DataModule's
 * firmwareDeviceList provider.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.FirmwareDeviceList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_FirmwareDeviceList$app_releaseFactory implements Factory<FirmwareDeviceList> {
  private final DataModule module;

  /**
   * Requested on every get(), so the preferences are never obtained before a wrapper is needed.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_FirmwareDeviceList$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FirmwareDeviceList get() {
    return firmwareDeviceList$app_release(module, preferencesProvider.get());
  }

  public static DataModule_FirmwareDeviceList$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_FirmwareDeviceList$app_releaseFactory(module, preferencesProvider);
  }

  public static FirmwareDeviceList firmwareDeviceList$app_release(DataModule instance, SharedPreferences preferences) {
    // Throws a NullPointerException if the module returns null, so no null FirmwareDeviceList is
    // handed out.
    return Preconditions.checkNotNullFromProvides(instance.firmwareDeviceList$app_release(preferences));
  }
}
