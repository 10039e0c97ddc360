/*
 * Wraps a UUID-to-task map that is supplied from outside through setDataTasksProcessing. Until
 * that call, puts are silently dropped and lookups return null.
 */
package com.bribeno.morpheussdk.bluetooth.connection;

import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothTask;

import java.util.HashMap;
import java.util.UUID;

/**
 * Holds the bluetooth tasks currently processing data, keyed by UUID.
 */

public class MorpheusDataTasksHolder {

    private HashMap<UUID, BluetoothTask> mDataTasksProcessing;

    void setDataTasksProcessing(HashMap<UUID, BluetoothTask> processing){
        mDataTasksProcessing = processing;
    }

    void putIntoDataTasksProcessing(UUID id, BluetoothTask bluetoothTask){
        // A repeated id replaces the earlier task, as HashMap.put does.
        if(mDataTasksProcessing != null) mDataTasksProcessing.put(id, bluetoothTask);
    }

    BluetoothTask getBluetoothTask(UUID id){
        if(mDataTasksProcessing != null) return mDataTasksProcessing.get(id);
        else return null;
    }
}
