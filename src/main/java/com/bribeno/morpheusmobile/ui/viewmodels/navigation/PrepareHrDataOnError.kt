/*
 * Passes a failure on to the heart rate sample emitter through onError and then calls onComplete,
 * so a failed load ends the observable.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample

import io.reactivex.ObservableEmitter

internal class PrepareHrDataOnError(
    private val subscriber: ObservableEmitter<List<MorpheusHeartrateSample>>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        subscriber.onError(e)
        subscriber.onComplete()
    }
}
