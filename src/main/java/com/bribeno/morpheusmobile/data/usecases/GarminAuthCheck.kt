/*
 * Receives a Boolean logged as the Google auth result and sets both tracker access flags from the
 * user's settings. It then emits whether Garmin is authorized, requesting access through the user
 * repository only when Garmin tracking is on, access is not yet granted and skipGarminAuth is
 * false.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class GarminAuthCheck (private val useCase: SynchronizeDataUseCase,
                                private val skipGarminAuth: Boolean): (Boolean) -> ObservableSource<Boolean> {
    override fun invoke(it: Boolean): ObservableSource<Boolean> {
        Log.d(SynchronizeDataUseCase.TAG, "Google auth result $it")
        Log.d(SynchronizeDataUseCase.TAG, "Check if should Garmin auth: ${useCase.isGarminTrackSettings && !useCase.userRepository.isAuthSDKGarminAccess}")

        // ==> Authorize all the trackers from the user settings
        useCase.authGarminAccess.set(useCase.isGarminTrackSettings)
        useCase.authFitBitAccess.set(useCase.isFitBitTrackSettings)

        // ==> Authorize Garmin
        return if(useCase.isGarminTrackSettings) {
            if(useCase.userRepository.isAuthSDKGarminAccess) {
                Observable.just(true)
            }else {
                // When skipGarminAuth is set, an unauthorized Garmin yields false and no request
                // is made.
                if(skipGarminAuth.not()) useCase.userRepository.requestGarminAccess() else Observable.just(false)
            }
        }else {
            Observable.just(false)
        }
    }
}
