/*
 * Receives the FitBit authorization result and starts the external sleep fetch. It writes a FitBit
 * token marker when FitBit tracking is enabled, and computes the API date window from the stored
 * sync dates and the given dates. It then asks the external repository for sleep from the provider
 * selected for sleep tracking.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.content.Context
import android.util.Log
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.preferences.LastSynchDate
import com.bribeno.morpheusmobile.data.preferences.StartSynchDate
import com.bribeno.morpheussdk.data.models.SleepData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.Date

internal class FitBitAuthResultHandler (private val useCase: SynchronizeDataUseCase,
                                        private val lastSynchDate: LastSynchDate?,
                                        private val endDate: Date,
                                        private val startSynchDate: StartSynchDate?,
                                        private val startDate: Date,
                                        private val context: Context): (Boolean) -> ObservableSource<List<SleepData>> {
    override fun invoke(it: Boolean): ObservableSource<List<SleepData>> {
        Log.d(SynchronizeDataUseCase.TAG, "FitBit auth result $it")
        // The marker is written only when FitBit is in the tracking settings, and the same value
        // is written whether the result is true or false.
        if(useCase.isFitBitTrackSettings) {
            if(it) {
                useCase.fitBitToken.set("success")
            }else {
                useCase.fitBitToken.set("success")
            }
        }

        // ==> Fetch external sleep data
        Log.d(SynchronizeDataUseCase.TAG, "External sleep rebuild start")

        // ==> Sleep from API
        val apiDates = useCase.fetchCalculatedStartDate(lastSynchDate,endDate, startSynchDate, startDate)
        Log.e("External--API--Sleep", apiDates.first.toString()+"----$"+apiDates.second.toString())
        // An empty list is emitted when Google Health is the sleep source but is not downloaded,
        // or when the tracking option converts to no SDK provider, so later steps still run.
        return if(useCase.userRepository.userData?.getTracking(UserData.TRACKING_SLEEP) == UserData.TrackingOption.googlehealth && !useCase.isGoogleHealthDownloaded(context)) {
            Observable.just(listOf())
        }else {
            val provider = useCase.convertToSDKProviderValue(useCase.userRepository.userData?.getTracking(UserData.TRACKING_SLEEP))
            provider?.run {
                useCase.externalApiRepository.getSleepData(provider, apiDates.first, apiDates.second)
            } ?: run {
                Observable.just(listOf())
            }
        }
    }
}
