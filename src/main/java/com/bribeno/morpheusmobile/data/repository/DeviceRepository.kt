/*
 * Registers and looks up devices on the server through the SDK; nothing here touches the local
 * database, despite the DataRepository base.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper
import com.bribeno.morpheusmobile.data.preferences.UserId
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDevice
import javax.inject.Inject
import retrofit2.Response
import rx.Observable

class DeviceRepository @Inject constructor(
    morpheusDbHelper: MorpheusDbHelper,
    val userId: UserId
    ) : DataRepository(morpheusDbHelper) {

    /**
     * The owner comes from userId.get() on each call, not at construction.
     */
    fun sendDevice(deviceName: String): Observable<Response<MorpheusDevice>> {
        val device = MorpheusDevice().apply {
            this.device_name = deviceName
            this.owner = userId.get()
        }
        return MorpheusSDK.getInstance().sendMorpheusDevice(device)
    }

    fun getDevice(uuid: String): Observable<Response<MorpheusDevice>> = MorpheusSDK.getInstance().getMorpheusDevice(uuid)

}
