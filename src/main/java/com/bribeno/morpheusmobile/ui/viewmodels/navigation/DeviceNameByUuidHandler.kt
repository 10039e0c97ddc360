/*
 * Handles the server's answer to a device lookup by uuid. When the call succeeds, it checks the
 * returned device name with Utils. If the name counts as an M5 or M9 device, it posts the stored
 * daily zone to the view model as a ScreenEvent.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.util.Log

import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDevice

import retrofit2.Response

internal class DeviceNameByUuidHandler(
    private val uuid: String,
    private val viewModel: TrackViewModel,
    private val dailyZoneToSet: DailyZone
) : (Response<MorpheusDevice>) -> Unit {
    override fun invoke(response: Response<MorpheusDevice>) {
        Log.d(TrackViewModel.TAG, "Getting device form server, uuid: $uuid, result: ${response.isSuccessful}")
        // An unsuccessful response is only logged above, and no event is posted.
        if (response.isSuccessful) {
            // body()!! throws if a successful response has no body.
            if (Utils.isM5Device(response.body()!!.device_name)) {
                Log.d(TrackViewModel.TAG, "Set on M5 daily zone")
                viewModel._setDailyZoneEvent.value =
                    ScreenEvent(dailyZoneToSet)
            }

            // This check runs apart from the M5 check, so its else branch logs for any name that
            // is not M9.
            if (Utils.isM9Device(response.body()!!.device_name)) {
                Log.d(TrackViewModel.TAG, "Set on M9 daily zone")
                viewModel._setDailyZoneEvent.value =
                    ScreenEvent(dailyZoneToSet)
            } else {
                Log.d(TrackViewModel.TAG, "Device is not M9")
            }
        }
    }
}
