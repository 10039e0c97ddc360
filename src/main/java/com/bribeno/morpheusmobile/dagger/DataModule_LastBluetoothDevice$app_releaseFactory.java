/*
 * Produces the StoredBluetoothDevices object bound to the graph by delegating to
 * DataModule.lastBluetoothDevice$app_release with SharedPreferences from preferencesProvider. The
 * factory and module method carry the LastBluetoothDevice name while the value type is
 * StoredBluetoothDevices, so code that injects it asks for StoredBluetoothDevices.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.StoredBluetoothDevices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_LastBluetoothDevice$app_releaseFactory implements Factory<StoredBluetoothDevices> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_LastBluetoothDevice$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StoredBluetoothDevices get() {
    return lastBluetoothDevice$app_release(module, preferencesProvider.get());
  }

  public static DataModule_LastBluetoothDevice$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_LastBluetoothDevice$app_releaseFactory(module, preferencesProvider);
  }

  public static StoredBluetoothDevices lastBluetoothDevice$app_release(DataModule instance,
      SharedPreferences preferences) {
    // A null from the module method raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.lastBluetoothDevice$app_release(preferences));
  }
}
