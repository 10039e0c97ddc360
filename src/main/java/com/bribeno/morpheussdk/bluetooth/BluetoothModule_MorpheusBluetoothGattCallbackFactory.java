/*
 * Dagger factory for MorpheusBluetoothGattCallback. It wraps a BluetoothModule, and get()
 * delegates to the static method. That method calls the module's provider and throws if the
 * provider returns null. The static form lets a component build the callback without creating a
 * factory object, which is how DaggerBluetoothComponent uses it.
 */
package com.bribeno.morpheussdk.bluetooth;

import com.bribeno.morpheussdk.bluetooth.connection.MorpheusBluetoothGattCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BluetoothModule_MorpheusBluetoothGattCallbackFactory implements Factory<MorpheusBluetoothGattCallback> {
  private final BluetoothModule module;

  public BluetoothModule_MorpheusBluetoothGattCallbackFactory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public MorpheusBluetoothGattCallback get() {
    return morpheusBluetoothGattCallback(module);
  }

  public static BluetoothModule_MorpheusBluetoothGattCallbackFactory create(BluetoothModule module) {
    return new BluetoothModule_MorpheusBluetoothGattCallbackFactory(module);
  }

  /**
   * Each call invokes the provider again, so each call yields a new callback from BluetoothModule.
   */
  public static MorpheusBluetoothGattCallback morpheusBluetoothGattCallback(BluetoothModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.morpheusBluetoothGattCallback());
  }
}
