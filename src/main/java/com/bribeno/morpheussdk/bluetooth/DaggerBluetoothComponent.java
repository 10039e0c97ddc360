/*
 * Builds the BluetoothComponent implementation. The Builder takes an optional BluetoothModule and
 * creates a default one when none was given. create() is shorthand for that default. The resulting
 * component fills a BluetoothConnectionService by asking the module's provider methods, through
 * the static factory methods, for a GATT callback and a data tasks holder. Nothing is cached, so
 * injecting the same or another service again installs new objects.
 */
package com.bribeno.morpheussdk.bluetooth;

import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerBluetoothComponent {
  private DaggerBluetoothComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static BluetoothComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private BluetoothModule bluetoothModule;

    private Builder() {
    }

    public Builder bluetoothModule(BluetoothModule bluetoothModule) {
      // Rejects null right away with an exception, so build() never receives a null module from
      // this setter.
      this.bluetoothModule = Preconditions.checkNotNull(bluetoothModule);
      return this;
    }

    public BluetoothComponent build() {
      // Without an explicit module, build() falls back to a new BluetoothModule, which is how
      // create() works.
      if (bluetoothModule == null) {
        this.bluetoothModule = new BluetoothModule();
      }
      return new BluetoothComponentImpl(bluetoothModule);
    }
  }

  private static final class BluetoothComponentImpl implements BluetoothComponent {
    private final BluetoothModule bluetoothModule;

    private final BluetoothComponentImpl bluetoothComponentImpl = this;

    private BluetoothComponentImpl(BluetoothModule bluetoothModuleParam) {
      this.bluetoothModule = bluetoothModuleParam;
    }

    @Override
    public void inject(BluetoothConnectionService bluetoothConnectionService) {
      injectBluetoothConnectionService(bluetoothConnectionService);
    }

    private BluetoothConnectionService injectBluetoothConnectionService(
        BluetoothConnectionService instance) {
      // Sets the callback first and then the tasks holder. Both come from fresh provider calls, so
      // the previous objects are replaced on each inject.
      BluetoothConnectionService_MembersInjector.injectMGattCallback(instance, BluetoothModule_MorpheusBluetoothGattCallbackFactory.morpheusBluetoothGattCallback(bluetoothModule));
      BluetoothConnectionService_MembersInjector.injectMMorpheusDataTasksHolder(instance, BluetoothModule_MorpheusDataTasksHolderFactory.morpheusDataTasksHolder(bluetoothModule));
      return instance;
    }
  }
}
