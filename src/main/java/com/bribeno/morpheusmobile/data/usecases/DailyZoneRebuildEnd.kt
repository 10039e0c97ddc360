/*
 * Runs after daily zones are rebuilt: appends the new zones to the use case's shared track, then
 * returns the learning check, which yields a LearningNewStatus.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.data.models.learning.LearningNewStatus
import io.reactivex.ObservableSource

internal class DailyZoneRebuildEnd (private val useCase: SynchronizeDataUseCase): (List<DailyZone>) -> ObservableSource<LearningNewStatus> {
    override fun invoke(dailyZoneList: List<DailyZone>): ObservableSource<LearningNewStatus> {
        Log.d(SynchronizeDataUseCase.TAG, "Daily zone rebuild end with ${dailyZoneList.size} results")

        // An empty result leaves track.dailyZones untouched, even if it is null. Otherwise stored
        // zones come first, so 3 stored plus 2 new gives 5.
        if(dailyZoneList.isNotEmpty()) {
            val list = mutableListOf<DailyZone>()
            if(useCase.track.dailyZones.isNullOrEmpty().not()) {
                list.addAll(useCase.track.dailyZones!!)
            }
            list.addAll(dailyZoneList)
            useCase.track.dailyZones = list
        }
        return useCase.lessonDataRepository.checkNewLearning()
    }
}
