/*
 * Handles an error in the synchronization chain: logs the error message, then passes the throwable
 * to the shared Track emitter so the subscriber sees the failure.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheusmobile.data.screens.Track
import io.reactivex.ObservableEmitter

internal class ChainErrorHandler (private val subscriber: ObservableEmitter<Track>): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.d(SynchronizeDataUseCase.TAG, "Synchronize data chain error: ${error.message}")
        subscriber.onError(error)
        subscriber.onComplete()
    }
}
