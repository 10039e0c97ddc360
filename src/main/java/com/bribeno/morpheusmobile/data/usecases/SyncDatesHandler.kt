/*
 * Takes the sync dates response from the server and saves its first and last sync dates in
 * preferences. It emits true only when Google tracking is enabled, Google Health is downloaded and
 * the user repository reports Google Fit access; every other case emits false.
 */
package com.bribeno.morpheusmobile.data.usecases

import com.bribeno.morpheusmobile.data.preferences.LastSynchDate
import com.bribeno.morpheusmobile.data.preferences.StartSynchDate
import com.bribeno.morpheussdk.data.responses.MorpheusSyncDatesResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class SyncDatesHandler (private val lastSynchDate: LastSynchDate?,
                                 private val startSynchDate: StartSynchDate?,
                                 private val isGoogleTrackSettings: Boolean,
                                 private val isGoogleHealthDownloaded: Boolean,
                                 private val useCase: SynchronizeDataUseCase): (MorpheusSyncDatesResponse) -> ObservableSource<Boolean>  {
    override fun invoke(syncDatesResponse: MorpheusSyncDatesResponse): ObservableSource<Boolean> {
        // A null or empty date from the server leaves the stored preference unchanged, and a null
        // preference object skips the write.
        if(syncDatesResponse.lastsyncdate.isNullOrEmpty().not()) {
            lastSynchDate?.set(syncDatesResponse.lastsyncdate)
        }
        if(syncDatesResponse.firstsyncdate.isNullOrEmpty().not()) {
            startSynchDate?.set(syncDatesResponse.firstsyncdate)
        }

        return if(isGoogleTrackSettings && isGoogleHealthDownloaded) {
            if(useCase.userRepository.checkGoogleFitAccess()) {
                Observable.just(true)
            }else {
                Observable.just(false)
            }
        }else {
            Observable.just(false)
        }
    }
}
