/*
 * Dagger factory for MorpheusDataTasksHolder that works like the callback factory. get() and the
 * static method both call the module's provider, and a null result fails through
 * Preconditions.checkNotNullFromProvides. DaggerBluetoothComponent calls the static method
 * directly.
 */
package com.bribeno.morpheussdk.bluetooth;

import com.bribeno.morpheussdk.bluetooth.connection.MorpheusDataTasksHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BluetoothModule_MorpheusDataTasksHolderFactory implements Factory<MorpheusDataTasksHolder> {
  private final BluetoothModule module;

  public BluetoothModule_MorpheusDataTasksHolderFactory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public MorpheusDataTasksHolder get() {
    return morpheusDataTasksHolder(module);
  }

  public static BluetoothModule_MorpheusDataTasksHolderFactory create(BluetoothModule module) {
    return new BluetoothModule_MorpheusDataTasksHolderFactory(module);
  }

  public static MorpheusDataTasksHolder morpheusDataTasksHolder(BluetoothModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.morpheusDataTasksHolder());
  }
}
