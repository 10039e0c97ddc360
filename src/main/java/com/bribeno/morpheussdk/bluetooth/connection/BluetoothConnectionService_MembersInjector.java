/*
 * Copies one instance from each of two providers into a BluetoothConnectionService's fields.
 * create wraps the providers, and injectMembers calls get on each provider and hands the result to
 * the matching static setter. The static setters can also be called on their own with ready
 * objects, which bypasses the providers. Each injectMembers call fetches fresh values, so whether
 * instances are shared depends on how the providers are bound.
 */
package com.bribeno.morpheussdk.bluetooth.connection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothConnectionService_MembersInjector implements MembersInjector<BluetoothConnectionService> {
  private final Provider<MorpheusBluetoothGattCallback> mGattCallbackProvider;

  private final Provider<MorpheusDataTasksHolder> mMorpheusDataTasksHolderProvider;

  public BluetoothConnectionService_MembersInjector(
      Provider<MorpheusBluetoothGattCallback> mGattCallbackProvider,
      Provider<MorpheusDataTasksHolder> mMorpheusDataTasksHolderProvider) {
    this.mGattCallbackProvider = mGattCallbackProvider;
    this.mMorpheusDataTasksHolderProvider = mMorpheusDataTasksHolderProvider;
  }

  public static MembersInjector<BluetoothConnectionService> create(
      Provider<MorpheusBluetoothGattCallback> mGattCallbackProvider,
      Provider<MorpheusDataTasksHolder> mMorpheusDataTasksHolderProvider) {
    return new BluetoothConnectionService_MembersInjector(
        mGattCallbackProvider, mMorpheusDataTasksHolderProvider);
  }

  @Override
  public void injectMembers(BluetoothConnectionService instance) {
    injectMGattCallback(instance, mGattCallbackProvider.get());
    injectMMorpheusDataTasksHolder(instance, mMorpheusDataTasksHolderProvider.get());
  }

  public static void injectMGattCallback(BluetoothConnectionService instance,
      MorpheusBluetoothGattCallback mGattCallback) {
    // The fields are written directly, so the service must declare them visible to this package
    // for this to compile.
    instance.mGattCallback = mGattCallback;
  }

  public static void injectMMorpheusDataTasksHolder(BluetoothConnectionService instance,
      MorpheusDataTasksHolder mMorpheusDataTasksHolder) {
    instance.mMorpheusDataTasksHolder = mMorpheusDataTasksHolder;
  }
}
