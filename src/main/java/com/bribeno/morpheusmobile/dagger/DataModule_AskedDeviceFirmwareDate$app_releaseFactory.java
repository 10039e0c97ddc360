/*
 * Builds AskedDeviceFirmwareDate for the dependency graph. get() pulls SharedPreferences from its
 * provider and passes them, with the stored DataModule, to the static method, which calls the
 * module's provider. Nothing is cached here, and since the module constructs a new wrapper each
 * time, every get() returns a fresh object.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.AskedDeviceFirmwareDate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_AskedDeviceFirmwareDate$app_releaseFactory implements Factory<AskedDeviceFirmwareDate> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_AskedDeviceFirmwareDate$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AskedDeviceFirmwareDate get() {
    return askedDeviceFirmwareDate$app_release(module, preferencesProvider.get());
  }

  public static DataModule_AskedDeviceFirmwareDate$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_AskedDeviceFirmwareDate$app_releaseFactory(module, preferencesProvider);
  }

  public static AskedDeviceFirmwareDate askedDeviceFirmwareDate$app_release(DataModule instance, SharedPreferences preferences) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // injected class.
    return Preconditions.checkNotNullFromProvides(instance.askedDeviceFirmwareDate$app_release(preferences));
  }
}
