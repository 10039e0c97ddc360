/*
 * Delegates both calls to DailyZonesDataRepository without changing the result. getDailyZoneByDate
 * returns the repository's DailyZone list stream for a day. getDailyZoneFromServer returns the raw
 * Retrofit response for that day, always passing 1 as the second argument.
 */
package com.bribeno.morpheusmobile.data.usecases

import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.data.repository.DailyZonesDataRepository
import com.bribeno.morpheussdk.data.responses.MorpheusDailyZoneResponse

import java.util.Date

import javax.inject.Inject

import retrofit2.Response

import rx.Observable

class ResumeWorkoutUseCase @Inject constructor(
    val dailyZonesDataRepository: DailyZonesDataRepository
) {

    fun getDailyZoneByDate(day: Date): Observable<List<DailyZone>> {
        return dailyZonesDataRepository.getDailyZoneByDay(day)
    }
    fun getDailyZoneFromServer(day: Date): Observable<Response<MorpheusDailyZoneResponse>> {
        return dailyZonesDataRepository.getDailyZoneFromServer(day, 1)
    }

}
