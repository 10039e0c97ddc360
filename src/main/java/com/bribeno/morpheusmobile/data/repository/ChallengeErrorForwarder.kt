/*
 * Adapts an Rx subscriber into a function that reports a failure by handing the throwable to
 * onError, which ends that subscriber's stream.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import rx.Subscriber

internal class ChallengeErrorForwarder(
    private val subscriber: Subscriber<in List<Challenge>>
) : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        subscriber.onError(throwable)
    }
}
