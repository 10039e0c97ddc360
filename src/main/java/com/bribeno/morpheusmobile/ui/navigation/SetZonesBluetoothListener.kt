/*
 * Reacts to Bluetooth connection events while pushing a daily zone's heart-rate thresholds to a
 * device. On connect it asks the SDK to set the training and overload thresholds, with results
 * going to the supplied thresholds listener. If the SDK refuses, the activity's connection is
 * ended. Other events are only logged, or ignored.
 */
package com.bribeno.morpheusmobile.ui.navigation

import android.util.Log
import com.bribeno.morpheusmobile.bluetooth.MorpheusBluetoothListener
import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.listeners.BluetoothSetThresholdsListener

class SetZonesBluetoothListener(
    private val dailyZone: DailyZone,
    private val thresholdsListener: BluetoothSetThresholdsListener,
    private val activity: NavActivity
) : MorpheusBluetoothListener {
    /**
     * Nullable overload: a null argument throws NullPointerException at the !! before it delegates
     * to the Boolean version.
     */
    fun notifyDisconnected(b: Boolean?) {
        notifyDisconnected(b!!)
    }

    override fun notifyConnected() {
        Log.d(NavActivity.TAG, "Connected with BluetoothDevice")
        if (!MorpheusSDK.getInstance().setHRThresholds(
                dailyZone.training_threshold,
                dailyZone.overload_threshold,
                thresholdsListener
            )
        ) {
            Log.d(NavActivity.TAG, "Device do not support setting HR zones")
            // Closes the link, since the device cannot take the thresholds.
            activity.endBluetoothConnection()
        }
    }

    override fun notifyTimeout() {
        Log.d(NavActivity.TAG, "Bluetooth connection timeout")
    }

    override fun notifyDisconnected(disconnected: Boolean) {
        Log.d(NavActivity.TAG, "Bluetooth connection disconnected")
    }

    override fun notifyClosed() {
        Log.d(NavActivity.TAG, "Bluetooth connection closed")
    }

    override fun notifyDeviceSelected(deviceName: String) {
    }

    override fun notifyDeviceListCanceled() {
        Log.d(NavActivity.TAG, "Bluetooth scanner fragment list canceled")
    }
}
