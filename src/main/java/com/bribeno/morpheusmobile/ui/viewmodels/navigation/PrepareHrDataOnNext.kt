/*
 * Sends one list of heart rate samples to the emitter and then completes it. The observable
 * therefore yields exactly one item per call.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample

import io.reactivex.ObservableEmitter

internal class PrepareHrDataOnNext(
    private val subscriber: ObservableEmitter<List<MorpheusHeartrateSample>>
) : (List<MorpheusHeartrateSample>) -> Unit {
    override fun invoke(list: List<MorpheusHeartrateSample>) {
        subscriber.onNext(list)
        subscriber.onComplete()
    }
}
