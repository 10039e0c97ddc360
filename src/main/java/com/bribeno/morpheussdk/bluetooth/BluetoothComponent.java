/*
 * Dagger component built from BluetoothModule; its single method fills the injected fields of a
 * BluetoothConnectionService.
 */
package com.bribeno.morpheussdk.bluetooth;

import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = BluetoothModule.class)
public interface BluetoothComponent {
    void inject(BluetoothConnectionService bluetoothConnectionService);
}
