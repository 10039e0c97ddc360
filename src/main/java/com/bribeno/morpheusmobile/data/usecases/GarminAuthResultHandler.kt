/*
 * Receives the Garmin auth result and writes the Garmin token marker when Garmin tracking is
 * enabled. It then emits the FitBit authorization state, requesting FitBit access only when FitBit
 * tracking is on, access is not yet granted and skipFitbitAuth is false.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class GarminAuthResultHandler (private val useCase: SynchronizeDataUseCase,
                                        private val skipFitbitAuth: Boolean): (Boolean) -> ObservableSource<Boolean> {
    override fun invoke(it: Boolean): ObservableSource<Boolean> {
        Log.d(SynchronizeDataUseCase.TAG, "Garmin auth result $it")
        // The same marker is written for both true and false results, and only when Garmin is in
        // the tracking settings.
        if(useCase.isGarminTrackSettings) {
            if(it) {
                useCase.garminToken.set("success")
            }else {
                useCase.garminToken.set("success")
            }
        }

        // ==> Check Fitbit access
        Log.d(SynchronizeDataUseCase.TAG, "Check if should FitBit auth: ${useCase.isFitBitTrackSettings && !useCase.userRepository.isAuthSDKFitBitAccess}")
        return if(useCase.isFitBitTrackSettings) {
            if(useCase.userRepository.isAuthSDKFitBitAccess) {
                Observable.just(true)
            }else {
                if(skipFitbitAuth.not()) useCase.userRepository.requestFitBitAccess() else Observable.just(false)
            }
        }
        else {
            Observable.just(false)
        }
    }
}
