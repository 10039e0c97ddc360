/*
 * Adapts an Rx subscriber into a plain Kotlin function that passes each challenge list it receives
 * to onNext.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import rx.Subscriber

internal class ChallengeDataForwarder(
    private val subscriber: Subscriber<in List<Challenge>>
) : (List<Challenge>) -> Unit {

    override operator fun invoke(it: List<Challenge>) {
        subscriber.onNext(it)
    }
}
