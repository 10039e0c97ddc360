/*
 * Supplies the Bluetooth Dagger component and the objects it injects. A process-wide component is
 * created on first request, unless one was set beforehand. Each provider method returns a new
 * object, so every injection receives its own callback and its own tasks holder.
 */
package com.bribeno.morpheussdk.bluetooth;

import com.bribeno.morpheussdk.bluetooth.connection.MorpheusBluetoothGattCallback;
import com.bribeno.morpheussdk.bluetooth.connection.MorpheusDataTasksHolder;

import dagger.Module;
import dagger.Provides;

@Module
public class BluetoothModule {

    private static BluetoothComponent mBluetoothComponent;

    /**
     * If called before getComponent, getComponent returns this component instead of creating one.
     * Passing null makes the next getComponent build a fresh one.
     */
    public static void setComponent(final BluetoothComponent component) {
        BluetoothModule.mBluetoothComponent = component;
    }

    public static BluetoothComponent getComponent() {
        if (mBluetoothComponent == null) {
            mBluetoothComponent = DaggerBluetoothComponent.create();
        }
        return mBluetoothComponent;
    }

    @Provides
    MorpheusBluetoothGattCallback morpheusBluetoothGattCallback() {
        return new MorpheusBluetoothGattCallback();
    }

    @Provides
    MorpheusDataTasksHolder morpheusDataTasksHolder() {
        return new MorpheusDataTasksHolder();
    }
}
