/*
 * Callbacks marking the start and end of an import and delivering WorkoutData records, plus the
 * inherited int error callback.
 */
package com.bribeno.morpheussdk.listeners;

import com.bribeno.morpheussdk.data.models.WorkoutData;

public interface BluetoothWorkoutDataListener extends BluetoothErrorCodeListener {
    void notifyImportStart();

    void notifyWorkoutData(WorkoutData workoutData);

    void notifyImportEnd();
}
