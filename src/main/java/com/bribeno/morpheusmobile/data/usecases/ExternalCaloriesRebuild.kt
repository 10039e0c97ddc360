/*
 * Takes the sleep list read from the server, merges its full-night records into the shared track,
 * and then requests calories from the external provider the user picked for calorie tracking. The
 * request window comes from the use case's date calculation over the stored sync dates and the
 * given start and end dates. If Google Health is the calorie source but is not downloaded, or the
 * tracking option maps to no SDK provider, an empty list is emitted instead of a request, so the
 * chain continues.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.content.Context
import android.util.Log
import com.bribeno.morpheusmobile.data.models.Sleep
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.preferences.LastSynchDate
import com.bribeno.morpheusmobile.data.preferences.StartSynchDate
import com.bribeno.morpheussdk.data.models.CaloriesData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.Date

internal class ExternalCaloriesRebuild (private val useCase: SynchronizeDataUseCase,
                                        private val  lastSynchDate: LastSynchDate?,
                                        private val endDate: Date,
                                        private val startSynchDate: StartSynchDate?,
                                        private val startDate: Date,
                                        private val context: Context): (List<Sleep>) -> ObservableSource<List<CaloriesData>> {
    override fun invoke(allSleepList: List<Sleep>): ObservableSource<List<CaloriesData>> {
        Log.d(SynchronizeDataUseCase.TAG, "All sleep data from server: ${allSleepList.size}")

        // ==> Add only full night sleep to the list
        val newSleepList = mutableListOf<Sleep>()
        for(sleep in allSleepList) {
            // Records flagged pre_sleep are dropped, so a list of 4 with 1 such record adds 3.
            if(sleep.pre_sleep.not()) {
                newSleepList.add(sleep)
            }
        }
        // Existing track sleep stays ahead of the new entries. Nothing is assigned when no
        // full-night record remains.
        if(newSleepList.isNotEmpty()) {
            val list = mutableListOf<Sleep>()
            if(useCase.track.sleep.isNullOrEmpty().not()) {
                list.addAll(useCase.track.sleep!!)
            }
            list.addAll(newSleepList)
            useCase.track.sleep = list
        }

        Log.d(SynchronizeDataUseCase.TAG, "External calories rebuild start")
        // Sets the FitBit access flag again from the tracking settings before the calories
        // request. The sleep step clears this flag.
        useCase.authFitBitAccess.set(useCase.isFitBitTrackSettings)

        val apiDates = useCase.fetchCalculatedStartDate(lastSynchDate,endDate, startSynchDate, startDate)
        Log.e("External--API--Calories", apiDates.first.toString()+"----$"+apiDates.second.toString())
        return if(useCase.userRepository.userData?.getTracking(UserData.TRACKING_CALORIES) == UserData.TrackingOption.googlehealth && !useCase.isGoogleHealthDownloaded(context)) {
            Observable.just(listOf())
        }else {
            val provider = useCase.convertToSDKProviderValue(useCase.userRepository.userData?.getTracking(UserData.TRACKING_CALORIES))
            provider?.run {
                useCase.externalApiRepository.getCaloriesData(provider, apiDates.first, apiDates.second)
            }?: run {
                Observable.just(listOf())
            }
        }
    }
}
