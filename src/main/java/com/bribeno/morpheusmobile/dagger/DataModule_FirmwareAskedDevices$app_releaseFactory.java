/*
 * Supplies FirmwareDevicesServer objects through DataModule's firmwareAskedDevices provider. get()
 * fetches SharedPreferences from its provider at call time and passes them on through the static
 * method, which null-checks the result.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.FirmwareDevicesServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class name follows the module method, while the produced and bound type is
 * FirmwareDevicesServer.
 */
public final class DataModule_FirmwareAskedDevices$app_releaseFactory implements Factory<FirmwareDevicesServer> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_FirmwareAskedDevices$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FirmwareDevicesServer get() {
    // Every call yields a newly constructed wrapper, because neither this factory nor the module
    // keeps one.
    return firmwareAskedDevices$app_release(module, preferencesProvider.get());
  }

  public static DataModule_FirmwareAskedDevices$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_FirmwareAskedDevices$app_releaseFactory(module, preferencesProvider);
  }

  public static FirmwareDevicesServer firmwareAskedDevices$app_release(DataModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.firmwareAskedDevices$app_release(preferences));
  }
}
